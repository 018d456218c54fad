/*
 * Decides for each purchase whether to consume or acknowledge it, and reports the outcome as a
 * PurchaseResult. handlePurchase chooses the path: only "inapp" purchases holding at least one
 * configured consumable product id take the consume path, and everything else is acknowledged.
 * Both paths build params from the purchase token, call the BillingManager, and map the returned
 * BillingResult through toPurchaseResult.
 */
package app.billing

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.AcknowledgePurchaseParams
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
                // A purchase with several products takes the consume path if any one of them is
                // consumable, e.g. products [a, b] with consumables {b} is consumed.
                if (purchase.products.any { it in consumableProductIds }) {
                    consumePurchase(purchase)
                } else {
                    acknowledgePurchase(purchase)
                }
            }
            else -> acknowledgePurchase(purchase)
        }
    }

    private suspend fun acknowledgePurchase(purchase: Purchase): PurchaseResult {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val result = billingClientManager.acknowledgePurchase(params)
        return result.toPurchaseResult()
    }

    private suspend fun consumePurchase(purchase: Purchase): PurchaseResult {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val result = billingClientManager.queryProductDetails(params)
        return result.toPurchaseResult()
    }

    private fun BillingResult.toPurchaseResult(): PurchaseResult {
        // Response code 0 yields Success, and every other code yields Failure whatever its debug
        // message.
        return if (this.responseCode == 0) {
            PurchaseResult.Success
        } else {
            PurchaseResult.Failure
        }
    }
}
