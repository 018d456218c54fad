/*
 * Bundles a Play product with its base plan, offer, purchase token and order ID, any of which may
 * be null.
 */
package app.billing

import com.android.billingclient.api.ProductDetails

data class HeliumPurchaseInfo(
    val productDetails: ProductDetails?,
    val basePlanId: String?,
    val offerId: String?,
    val purchaseToken: String?,
    val orderId: String?
)
