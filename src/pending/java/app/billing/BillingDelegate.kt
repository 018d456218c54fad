package app.billing

import app.paywall.events.EventListener
import app.paywall.events.TimestampedEvent
import com.android.billingclient.api.ProductDetails
import paywall.PurchaseResult

/**
 * onEvent defaults to a no-op, so implementers need only supply the billing methods.
 */
interface BillingDelegate : EventListener {
    /**
     * Establishes the billing connection.
     */
    suspend fun connectBilling(): BillingClientResult?

    /**
     * Returns the user's current active product ID.
     */
    fun getActiveProductId(): String?

    /**
     * Launches the purchase flow for the given product.
     *
     * @param productDetails The product to purchase
     * @param basePlanId The base plan ID
     * @param offerId The offer ID
     * @return PurchaseResult indicating success or failure
     */
    suspend fun purchase(productDetails: ProductDetails, basePlanId: String, offerId: String): PurchaseResult

    /**
     * Purchases a product by its ID. The default implementation reports the operation as unsupported.
     */
    suspend fun makePurchaseByProductId(productId: String): PurchaseResult {
        // Returns a failed result instead of throwing, so callers need no catch.
        return PurchaseResult.Failed(UnsupportedOperationException("makePurchaseByProductId not implemented"))
    }

    /**
     * Check if a product ID is supported by the delegate. The default implementation supports none.
     */
    fun isProductSupported(productId: String): Boolean {
        // Overrides that return true should also override makePurchaseByProductId, whose default
        // always fails.
        return false
    }

    /**
     * Does nothing by default; override to release what connectBilling set up.
     */
    fun endConnection() {}

    /**
     * Called when an SDK event occurs. Ignored by default.
     *
     * @param event The TimestampedEvent with all event details wrapped in metadata
     */
    override fun onEvent(event: TimestampedEvent) {}
}
