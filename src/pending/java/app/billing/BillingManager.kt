/*
 * Wraps a single shared Google Play BillingClient and exposes suspend functions to acknowledge and
 * consume purchases, launch the purchase dialog, query products and purchases, and read the
 * billing country code. Every one of these operations first awaits ensureConnected, which connects
 * under a mutex. When connection fails, each returns a SERVICE_DISCONNECTED result, null or empty
 * data rather than throwing. The client calls then run on the IO dispatcher, except the purchase
 * dialog, which runs on Main. Purchase updates from the client fan out through notifyListeners to
 * listeners registered with addPurchaseListener. The country code is fetched once and cached.
 */
package app.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.velnelia.paywall.core.PaywallCore
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Singleton wrapper around the Google Play billing client.
 *
 * Connecting and fetching the billing config are serialized by mutexes.
 * Every query first goes through [ensureConnected].
 */
class BillingManager private constructor(context: Context) {

    /**
     * A copy-on-write list, so listeners added or removed while a callback is running do not
     * disturb the iteration in progress.
     */
    private val purchaseListeners = CopyOnWriteArrayList<PurchasesUpdatedListener>()
    /**
     * Built from the application context, so the client never retains a passed-in Activity. Every
     * purchase update it reports, including pending one-time and prepaid purchases, is routed to
     * notifyListeners.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener { billingResult, purchases -> notifyListeners(billingResult, purchases) }
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .enablePrepaidPlans()
                .build(),
        )
        .enableAutoServiceReconnection()
        .build()
    /**
     * Makes concurrent callers of ensureConnected share one startConnection attempt instead of
     * each starting their own.
     */
    private val connectionMutex = Mutex()
    /**
     * Makes concurrent getBillingConfig calls issue at most one config request at a time.
     */
    private val configMutex = Mutex()
    /**
     * Holds the cached country code; it stays null until a request succeeds, so failed requests
     * are retried on the next call.
     */
    @Volatile
    private var billingConfig: String? = null

    companion object {
        @Volatile
        private var instance: BillingManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized keeps two racing threads from building two clients.
         */
        fun getInstance(context: Context): BillingManager =
            instance ?: synchronized(this) {
                instance ?: BillingManager(context).also { instance = it }
            }

        /**
         * Ends the listener session of the current instance, if any; the instance itself and its
         * client stay in place.
         */
        internal fun reset() {
            instance?.clearListenersAndNotify()
        }
    }

    /**
     * Receives every update from the client's purchase listener and passes the same result and
     * list to each registered listener.
     */
    private fun notifyListeners(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Snapshot iteration; a throwing listener is logged and skipped so the others still run.
        for (listener in purchaseListeners) {
            try {
                listener.onPurchasesUpdated(billingResult, purchases)
            } catch (e: Exception) {
                obtainLogger().error("Exception in purchase handler: ${e.message}")
            }
        }
    }

    /**
     * Gives listeners that may still be waiting on a purchase a terminal result, so they are not
     * left without a reply.
     */
    private fun clearListenersAndNotify() {
        // Notify registered listeners before dropping them.
        if (purchaseListeners.isNotEmpty()) {
            // The SERVICE_DISCONNECTED code with the "SDK reset" message lets listeners tell this
            // reset apart from a real purchase outcome; the purchase list passed with it is null.
            val aborted = BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                .setDebugMessage("SDK reset")
                .build()
            for (listener in purchaseListeners) {
                try {
                    listener.onPurchasesUpdated(aborted, null)
                } catch (e: Exception) {
                    obtainLogger().error("Exception notifying handler during reset: ${e.message}")
                }
            }
        }
        // Cleared only after the notifications, so every listener present at reset hears about it
        // exactly once.
        purchaseListeners.clear()
    }

    /** Logger of the shared SDK core, looked up on each use. */
    private fun obtainLogger(): Logger = PaywallCore.getInstance().getLogger()

    /**
     * Acknowledges a purchase asynchronously.
     */
    suspend fun acknowledgePurchase(
        params: AcknowledgePurchaseParams,
    ): BillingResult {
        // Returns a synthesized SERVICE_DISCONNECTED result instead of calling the client when
        // setup did not succeed.
        if (!ensureConnected()) {
            return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                .setDebugMessage("BillingClient not connected")
                .build()
        }
        return withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(params)
        }
    }

    /**
     * Consumes the purchase described by params through consumePurchase on the IO dispatcher. It
     * returns only the BillingResult and discards the rest of the consume response.
     */
    suspend fun queryProductDetails(
        params: ConsumeParams,
    ): BillingResult {
        if (!ensureConnected()) {
            return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                .setDebugMessage("BillingClient not connected")
                .build()
        }
        return withContext(Dispatchers.IO) {
            billingClient.consumePurchase(params).billingResult
        }
    }

    /**
     * Returns true when the client is ready, either at once or after a connection attempt
     * completes. It returns false when setup reports any non-OK code.
     */
    suspend fun ensureConnected(): Boolean {
        // Lock-free fast path for the common already-connected case.
        if (billingClient.isReady) {
            return true
        }

        return connectionMutex.withLock {
            // Rechecked under the lock because a caller that waited on the mutex may find that the
            // previous holder already connected.
            if (billingClient.isReady) {
                return@withLock true
            }

            obtainLogger().info("BillingClient not connected. Connecting...")
            // Suspends until the setup callback resumes it with the outcome; the lock stays held
            // meanwhile, so later callers wait for this attempt.
            suspendCancellableCoroutine { cont ->
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Guards against resuming a continuation that was cancelled, or already
                        // resumed, before the callback arrived.
                        if (cont.isActive) {
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                obtainLogger().info("BillingClient connected successfully")
                                cont.resume(true)
                            } else {
                                obtainLogger().error("BillingClient connection failed: ${billingResult.debugMessage}")
                                cont.resume(false)
                            }
                        }
                    }

                    // Only logs. The next call that finds isReady false goes back through the
                    // connect path.
                    override fun onBillingServiceDisconnected() {
                        obtainLogger().warn("BillingClient service disconnected")
                    }
                })
            }
        }
    }

    /**
     * Gets billing config with caching.
     */
    suspend fun getBillingConfig(): String? {
        // Return cached config if available
        billingConfig?.let { return it }

        // Both returns of the cached value inside withLock are non-local and leave the function
        // directly with the lock released.
        return configMutex.withLock {
            // Double-check after acquiring lock
            billingConfig?.let { return it }

            // Reuses the connection lock inside the config lock. The order is always config first,
            // then connection.
            if (!ensureConnected()) {
                obtainLogger().error("Could not get billing config: BillingClient not connected")
                return null
            }

            suspendCancellableCoroutine { cont ->
                billingClient.getBillingConfigAsync(
                    GetBillingConfigParams.newBuilder().build(),
                    object : BillingConfigResponseListener {
                        override fun onBillingConfigResponse(
                            billingResult: BillingResult,
                            config: BillingConfig?
                        ) {
                            if (cont.isActive) {
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && config != null) {
                                    // Only the country code of the config is kept. It is cached
                                    // only on OK with a non-null config, so a later call after a
                                    // failure asks again.
                                    billingConfig = config.countryCode
                                    cont.resume(config.countryCode)
                                } else {
                                    obtainLogger().error("Failed to get billing config: ${billingResult.debugMessage}")
                                    cont.resume(null)
                                }
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * Launches the Google Play billing flow to purchase a product.
     * This will show the native Google Play purchase dialog.
     */
    suspend fun launchBillingFlow(
        activity: Activity,
        params: BillingFlowParams,
    ): BillingResult {
        if (!ensureConnected()) {
            return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                .setDebugMessage("BillingClient not connected")
                .build()
        }
        // The purchase dialog needs an Activity on the UI thread, so this call switches to Main
        // rather than IO.
        return withContext(Dispatchers.Main) {
            billingClient.launchBillingFlow(activity, params)
        }
    }

    /**
     * Queries available in-app products from Google Play.
     */
    suspend fun queryInAppProducts(productIds: List<String>): List<ProductDetails> {
        if (!ensureConnected()) {
            obtainLogger().error("Could not query in-app products: BillingClient not connected")
            return emptyList()
        }
        // Each id becomes one product of type "inapp". For example, ["a", "b"] yields a single
        // request listing both.
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("inapp")
                .build()
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // A null productDetailsList, as well as an unknown id list, comes back as an empty list,
        // so callers cannot tell a failed query from no matches.
        return withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams)
        }.productDetailsList ?: emptyList()
    }

    /**
     * Queries active purchases for the given product type.
     */
    suspend fun queryPurchases(productType: String): QueryPurchasesResult {
        if (!ensureConnected()) {
            obtainLogger().error("Could not query purchases ($productType): BillingClient not connected")
            // A null billingResult marks the not-connected case, which is distinct from a query
            // that ran and failed.
            return QueryPurchasesResult(null, emptyList())
        }
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        val result = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(params)
        }
        // A non-OK query keeps its BillingResult but reports no purchases, so callers should check
        // the code before trusting an empty list.
        return QueryPurchasesResult(
            billingResult = result.billingResult,
            purchases = if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) result.purchasesList else emptyList(),
        )
    }

    /**
     * Queries available subscription products from Google Play.
     */
    suspend fun querySubscriptionProducts(productIds: List<String>): List<ProductDetails> {
        if (!ensureConnected()) {
            obtainLogger().error("Could not query subscription products: BillingClient not connected")
            return emptyList()
        }
        // Same shape as the in-app query, but every product is typed "subs".
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("subs")
                .build()
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        return withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams)
        }.productDetailsList ?: emptyList()
    }

    /**
     * Adds a purchase listener.
     */
    fun addPurchaseListener(listener: PurchasesUpdatedListener) {
        // Duplicates are ignored, so a listener registered twice is still notified once per
        // update.
        purchaseListeners.addIfAbsent(listener)
    }

    /**
     * Removes a purchase listener.
     */
    fun removePurchaseListener(listener: PurchasesUpdatedListener) {
        // Has no effect if the listener was never added or was already cleared by reset.
        purchaseListeners.remove(listener)
    }
}
