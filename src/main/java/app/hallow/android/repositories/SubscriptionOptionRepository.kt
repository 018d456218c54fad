/*
 * Bridges stored subscription option records and SubscriptionOption models, converting with
 * fromDbModel on reads and toDbModel on writes. Reads come either as a one-shot suspend list on
 * the io dispatcher or as a Flow remapped on every emission. saveOptions launches on the app scope
 * and returns at once, so a read made right after it may not yet see the inserted options.
 */
package app.hallow.android.repositories

import app.hallow.android.models.SubscriptionOption
import app.hallow.android.utilities.DispatcherProvider
import app.database.event.SyncOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapters.logDebug

class SubscriptionOptionRepository(
    private val subscriptionOptionDao: SyncOperation,
    private val appCoroutineDispatchers: DispatcherProvider,
    private val appScope: CoroutineScope
) {
    suspend fun getSubscriptionOptions(): List<SubscriptionOption> =
        withContext(appCoroutineDispatchers.io) {
            subscriptionOptionDao.getAll().map { SubscriptionOption.fromDbModel(it) }
        }

    suspend fun clearOptions() = subscriptionOptionDao.deleteAll()

    /** The subscription screen has something to offer only when options are stored. */
    suspend fun shouldShowSubscriptionDialog(): Boolean = getSubscriptionOptions().isNotEmpty()

    /**
     * No flowOn is applied, so the per-emission mapping runs in the collector's context.
     */
    fun observeSubscriptionOptions(): Flow<List<SubscriptionOption>> =
        subscriptionOptionDao.observeAll().map { options ->
            options.map { SubscriptionOption.fromDbModel(it) }
        }

    fun saveOptions(options: List<SubscriptionOption>) {
        appScope.launch(appCoroutineDispatchers.io) {
            // Logging comes before the empty check, so an empty save still writes a log line.
            logDebug(TAG, "saveOptions(): " + options.joinToString("") { "\n" + it.product.sku })
            // Nothing to store for an empty list
            if (options.isEmpty()) return@launch
            subscriptionOptionDao.insertAll(options.map { it.toDbModel() })
        }
    }

    companion object {
        private const val TAG = "SubscriptionOptionRepo"
    }
}
