/*
 * Reports completed Google Play purchases to an analytics tracker and remembers which order ids
 * were already reported, so repeated scans and update callbacks skip them. On construction the
 * manager registers as a purchase listener and launches a scan of subscriptions and in-app
 * purchases, while later updates arrive through onPurchasesUpdated. Both paths check a map of
 * order id to purchase time under a mutex, then uploadPurchases tracks the batch and records its
 * ids. The map is loaded from SharedPreferences as JSON and rewritten, pruned by age and size,
 * after each upload. One shared instance is made by initialize and torn down by reset.
 */
package app.purchases.sync

import android.content.Context
import android.content.SharedPreferences
import app.billing.BillingManager
import app.support.DateFormatter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.segment.analytics.kotlin.android.Analytics
import com.velnelia.paywall.core.HeliumApi
import com.velnelia.paywall.core.HeliumIdentity
import com.velnelia.paywall.core.transaction.SyncedTransactionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import com.android.billingclient.api.PurchasesUpdatedListener

class PurchaseSyncManager private constructor(
    private val analyticsTracker: PurchaseTracker,
    private val preferences: SharedPreferences,
    private val billingClientManager: BillingManager,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
) : PurchasesUpdatedListener {

    /**
     * Guards syncedTransactionIds, which coroutines on Dispatchers.Default read and which pruning
     * replaces with a new map, so every read and write goes through this lock.
     */
    private val mutex = Mutex()
    /**
     * Order id to purchaseTime in milliseconds. Property initializers run before the init block,
     * so the first scan already sees the persisted ids.
     */
    private var syncedTransactionIds: MutableMap<String, Long> = loadSyncedTransactionIds()

    private val logger get() = HeliumApi.getInstance().logger

    init {
        billingClientManager.addPurchaseListener(this)
        // Runs in the background so the constructor returns at once. The SupervisorJob keeps a
        // failed sync from cancelling later launches on the same scope.
        scope.launch { syncPurchases() }
    }

    private suspend fun syncPurchases() {
        // Only purchases from the last two years are synced
        val twoYearsAgo = System.currentTimeMillis() - 63072000000L
        val purchasesToSync = mutableListOf<Purchase>()

        val subsResult = billingClientManager.queryPurchases("subs")
        for (purchase in subsResult.purchasesList) {
            // State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases are left out until
            // a later scan or update.
            if (purchase.purchaseState == 1 && purchase.purchaseTime >= twoYearsAgo) {
                // orderId is the map key, so purchases without it cannot be tracked and are skipped.
                val orderId = purchase.orderId ?: continue
                mutex.withLock {
                    if (!syncedTransactionIds.containsKey(orderId)) {
                        purchasesToSync.add(purchase)
                    }
                }
            }
        }

        val inappResult = billingClientManager.queryPurchases("inapp")
        for (purchase in inappResult.purchasesList) {
            if (purchase.purchaseState == 1 && purchase.purchaseTime >= twoYearsAgo) {
                val orderId = purchase.orderId ?: continue
                mutex.withLock {
                    if (!syncedTransactionIds.containsKey(orderId)) {
                        purchasesToSync.add(purchase)
                    }
                }
            }
        }

        if (purchasesToSync.isNotEmpty()) {
            // Subscriptions and in-app purchases go out together in one batch.
            uploadPurchases(purchasesToSync)
        }
    }

    private fun loadSyncedTransactionIds(): MutableMap<String, Long> {
        // With no stored value every recent purchase counts as unsynced and is reported again.
        val raw = preferences.getString("syncedTransactionIds", null) ?: return mutableMapOf()
        return try {
            val syncedTransactionData = Json.decodeFromString<SyncedTransactionData>(raw)
            syncedTransactionData.ids.toMutableMap()
        } catch (e: Exception) {
            logger.log("Failed to load synced transaction IDs: ${e.message}")
            mutableMapOf()
        }
    }

    /**
     * Checks order ids against the map and uploads whatever is still missing.
     */
    private suspend fun filterUnsynced(purchases: List<Purchase>) {
        val unsynced = mutableListOf<Purchase>()
        mutex.withLock {
            for (purchase in purchases) {
                val orderId = purchase.orderId ?: continue
                if (!syncedTransactionIds.containsKey(orderId)) {
                    unsynced.add(purchase)
                }
            }
        }
        if (unsynced.isNotEmpty()) {
            uploadPurchases(unsynced)
        }
    }

    private fun pruneSyncedTransactionIds() {
        val twoYearsAgo = System.currentTimeMillis() - 63072000000L
        // Example: after dropping entries older than the cutoff, 1,200 remain; they are sorted
        // newest first and the first 1,000 are kept.
        val filtered = syncedTransactionIds.filterValues { it >= twoYearsAgo }.toMutableMap()
        // Keep at most the 1000 most recent transaction ids
        syncedTransactionIds = if (filtered.size > 1000) {
            val sortedEntries = filtered.entries.sortedWith(
                compareByDescending<MutableMap.MutableEntry<String, Long>> { it.value }
            )
            sortedEntries.take(1000).associate { (key, value) -> key to value }.toMutableMap()
        } else {
            filtered
        }
        val data = SyncedTransactionData(syncedTransactionIds)
        // apply() writes to disk asynchronously; the in-memory map is already updated.
        preferences.edit()
            .putString("syncedTransactionIds", Json.encodeToString(data))
            .apply()
    }

    private fun shutdown() {
        billingClientManager.removePurchaseListener(this)
        scope.cancel()
    }

    private suspend fun uploadPurchases(purchases: List<Purchase>) {
        val billingConfig = billingClientManager.getBillingConfig()
        // Falls back to an empty organization id when the identity has none.
        val organizationId = HeliumIdentity.getInstance().organizationId ?: ""

        // Tracking comes before recording, so if trackPurchases throws, the ids stay unrecorded
        // and are offered again on a later sync.
        analyticsTracker.trackPurchases(purchases, billingConfig, organizationId)

        mutex.withLock {
            for (purchase in purchases) {
                val orderId = purchase.orderId ?: continue
                syncedTransactionIds[orderId] = purchase.purchaseTime
            }
            // Pruning replaces the map, so it must run while the same lock is held.
            pruneSyncedTransactionIds()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A non-zero responseCode or a null list is ignored; nothing is uploaded.
        if (billingResult.responseCode != 0 || purchases == null) return
        // Unlike syncPurchases, no two-year age cutoff is applied here.
        val valid = purchases.filter { it.orderId != null && it.purchaseState == 1 }
        if (valid.isNotEmpty()) {
            // This callback cannot suspend, so the locked check and upload move onto the manager's
            // scope.
            scope.launch { filterUnsynced(valid) }
        }
    }

    companion object {
        @Volatile
        private var instance: PurchaseSyncManager? = null

        fun initialize(context: Context, billingClientManager: BillingManager) {
            // Double-checked locking. @Volatile makes this unlocked read see a finished instance.
            // Later calls, even with another BillingManager, are ignored.
            if (instance != null) return

            synchronized(this) {
                if (instance != null) return
                val appContext = context.applicationContext
                val analytics = Analytics(
                    "YOUR_WRITE_KEY",
                    appContext,
                ) {
                    apiHost = "analytics.example"
                    cdnHost = "analytics.example"
                    trackApplicationLifecycleEvents = false
                }
                val analyticsBridge = AnalyticsBridge(analytics, DateFormatter.getInstance())
                val preferences = appContext.getSharedPreferences("com.velnelia.sdk.transactions", Context.MODE_PRIVATE)
                val manager = PurchaseSyncManager(analyticsBridge, preferences, billingClientManager)
                instance = manager
            }
        }

        fun reset() {
            // Cancelling the scope also cancels uploads still in flight. A later initialize builds
            // a new instance that reloads the persisted map.
            instance?.shutdown()
            instance = null
        }
    }
}
