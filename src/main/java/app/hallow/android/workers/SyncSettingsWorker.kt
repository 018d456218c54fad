/*
 * Fetches the settings with SettingsStore.getSettingsForKey and asks WorkManager to retry until
 * the fetch succeeds. The request is one-time and waits for a connected network. A nested factory
 * gives each worker the store, which WorkManager's context and parameters do not supply.
 */
package app.hallow.android.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.utilities.ApiResult
import factories.AppWorkerFactory

/** Fetches the settings again once the network is back, after a fetch on sign-in failed. */
class SyncSettingsWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val settingsStore: SettingsStore,
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Any result other than ApiResult.Success returns retry, so WorkManager reschedules the work
     * with its backoff, and the network constraint applies again.
     */
    override suspend fun doWork(): Result =
        if (settingsStore.getSettingsForKey() is ApiResult.Success<*>) Result.success() else Result.retry()

    class SyncSettingsWorkerFactory(private val settingsStore: SettingsStore) : AppWorkerFactory {
        // Every worker this factory builds shares the one SettingsStore the factory was given.
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
            SyncSettingsWorker(appContext, params, settingsStore)
    }

    companion object {
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequestBuilder<SyncSettingsWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // Under the fixed unique name with KEEP, a call made while a request of that name is
            // pending or running is dropped, so repeated calls queue at most one sync.
            WorkManager.getInstance(context).enqueueUniqueWork("SyncSettingsWorker", ExistingWorkPolicy.KEEP, request)
        }
    }
}
