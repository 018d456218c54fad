package app.billing

import billingparams.FlagRecordReasonAction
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
        return if (result.billingResult?.c() == 0) {
            processPurchases(result.purchasesList)
        } else {
            logger.error("Failed to query subscriptions: ${result.billingResult?.a()}")
            false
        }
    }

    override suspend fun restoreInAppPurchases(): Boolean {
        val result = billingClientManager.queryPurchases("inapp")
        return if (result.billingResult?.c() == 0) {
            processPurchases(result.purchasesList)
        } else {
            logger.error("Failed to query in-app products: ${result.billingResult?.a()}")
            false
        }
    }

    private suspend fun processPurchases(purchases: List<Purchase>): Boolean {
        if (purchases.isEmpty()) return false

        val results = purchases.map { purchase ->
            coroutineScope.async { processPurchase(purchase) }
        }
        return results.awaitAll().any { it }
    }

    private suspend fun processPurchase(purchase: Purchase): Boolean {
        // Only purchases in state 1 are processed
        if (purchase.e() != 1) {
            logger.info("Cannot process state: ${purchase.e()}")
            return false
        }

        if (!purchase.j()) {
            val params = FlagRecordReasonAction.b().b(purchase.g()).a()
            val acknowledgeResult = billingClientManager.acknowledgePurchase(params)

            if (acknowledgeResult.c() == 0) {
                logger.info("Successfully acknowledged purchase: ${purchase.b()}")
            } else {
                logger.error("Failed to acknowledge purchase: ${acknowledgeResult.a()}")
            }
        }

        logger.info("Restored access to products: ${purchase.d()}")
        return true
    }
}
