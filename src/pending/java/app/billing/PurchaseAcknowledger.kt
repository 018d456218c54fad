package app.billing

import billingparams.ConsumeParams
import billingparams.FlagRecordReasonAction
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Acknowledges or consumes a purchase based on the configured consumable product IDs.
 */
class PurchaseAcknowledger(
    private val billingClientManager: BillingManager,
    private val consumableProductIds: Set<String>?
) : PurchaseHandling {

    override suspend fun handlePurchase(purchase: Purchase, productType: String): PurchaseResult {
        // Without configured consumable product ids, every purchase is acknowledged
        if (consumableProductIds.isNullOrEmpty()) {
            return acknowledgePurchase(purchase)
        }

        return when (productType) {
            "inapp" -> {
                if (purchase.d().any { it in consumableProductIds }) {
                    consumePurchase(purchase)
                } else {
                    acknowledgePurchase(purchase)
                }
            }
            else -> acknowledgePurchase(purchase)
        }
    }

    private suspend fun acknowledgePurchase(purchase: Purchase): PurchaseResult {
        val params = FlagRecordReasonAction.b().b(purchase.g()).a()
        val result = billingClientManager.acknowledgePurchase(params)
        return result.toPurchaseResult()
    }

    private suspend fun consumePurchase(purchase: Purchase): PurchaseResult {
        val params = ConsumeParams.b().b(purchase.g()).a()
        val result = billingClientManager.queryProductDetails(params)
        return result.toPurchaseResult()
    }

    private fun BillingResult.toPurchaseResult(): PurchaseResult {
        return if (this.c() == 0) {
            PurchaseResult.Success
        } else {
            PurchaseResult.Failure
        }
    }
}
