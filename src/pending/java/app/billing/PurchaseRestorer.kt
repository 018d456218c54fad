/*
 * Re-queries purchases of one product type, acknowledges those not yet acknowledged and reports
 * whether anything was restored. Both public methods query through BillingManager. If the response
 * code isn't 0 or the BillingResult is null, they log an error and return false; otherwise they
 * pass the list to processPurchases. That method runs each purchase as its own async task in the
 * injected scope and waits for all of them.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Logger

/**
 * Restores purchases by querying and acknowledging unacknowledged purchases.
 */
class PurchaseRestorer(
    private val billingClientManager: BillingManager,
    private val logger: Logger,
    private val coroutineScope: CoroutineScope
) : PurchaseRestoring {

    override suspend fun restoreSubscriptions(): Boolean {
        val result = billingClientManager.queryPurchases("subs")
        return if (result.billingResult?.responseCode == 0) {
            processPurchases(result.purchasesList)
        } else {
            logger.error("Failed to query subscriptions: ${result.billingResult?.debugMessage}")
            false
        }
    }

    override suspend fun restoreInAppPurchases(): Boolean {
        val result = billingClientManager.queryPurchases("inapp")
        return if (result.billingResult?.responseCode == 0) {
            processPurchases(result.purchasesList)
        } else {
            logger.error("Failed to query in-app products: ${result.billingResult?.debugMessage}")
            false
        }
    }

    private suspend fun processPurchases(purchases: List<Purchase>): Boolean {
        // An empty list returns false, the same value as a failed query, so callers can't tell the
        // two apart.
        if (purchases.isEmpty()) return false

        val results = purchases.map { purchase ->
            coroutineScope.async { processPurchase(purchase) }
        }
        // The result is true when at least one purchase reached the restored branch, e.g. states
        // [1, 2] give [true, false] and so true.
        return results.awaitAll().any { it }
    }

    private suspend fun processPurchase(purchase: Purchase): Boolean {
        // Only purchases in state 1 are processed
        if (purchase.purchaseState != 1) {
            logger.info("Cannot process state: ${purchase.purchaseState}")
            return false
        }

        // A failed acknowledgement is only logged, and the purchase still counts as restored and
        // returns true.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            val acknowledgeResult = billingClientManager.acknowledgePurchase(params)

            if (acknowledgeResult.responseCode == 0) {
                logger.info("Successfully acknowledged purchase: ${purchase.orderId}")
            } else {
                logger.error("Failed to acknowledge purchase: ${acknowledgeResult.debugMessage}")
            }
        }

        logger.info("Restored access to products: ${purchase.products}")
        return true
    }
}
