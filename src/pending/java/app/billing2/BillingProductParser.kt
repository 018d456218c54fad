/*
 * Turns colon-separated product strings into ProductRef values and checks Play Billing
 * ProductDetails against an optional product id and offer id. In-app strings are read as a sku
 * plus an optional offer; subscription strings are read as a sku with an optional base plan and
 * offer. For subscriptions, the productId argument is compared with base plan ids. For in-app
 * products, only one-time offer ids are compared.
 */
package app.billing2

import app.paywall.actions.ProductRef
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

class BillingProductParser : ProductParser {

    /** Parses "sku:offerId" */
    private fun parseInApp(product: String): ProductRef {
        // For "a:b:c" this gives sku "a" and offerId "b"; any part after the second is ignored.
        val parts = product.split(":").map { it.trim() }
        return ProductRef(sku = parts.first(), offerId = parts.getOrNull(1))
    }

    /** Parses "sku", "sku:basePlanId" or "sku:basePlanId:offerId" */
    private fun parseSubscription(product: String): ProductRef {
        val parts = product.split(":").map { it.trim() }
        // split always returns at least one element, so one part is the smallest case; four or
        // more parts fall to else, which keeps the whole untrimmed string as the sku.
        return when (parts.size) {
            3 -> ProductRef(sku = parts[0], basePlanId = parts[1], offerId = parts[2])
            2 -> ProductRef(sku = parts[0], basePlanId = parts[1])
            1 -> ProductRef(sku = parts[0])
            else -> ProductRef(sku = product)
        }
    }

    override fun parseProduct(productType: String, product: String): ProductRef {
        // Every type other than INAPP, including unknown ones, is parsed as a subscription.
        return if (productType == BillingClient.ProductType.INAPP) {
            parseInApp(product)
        } else {
            parseSubscription(product)
        }
    }

    override fun isSupported(productDetails: ProductDetails, productId: String?): Boolean {
        return when (productDetails.productType) {
            BillingClient.ProductType.INAPP -> true
            // A subscription is supported only when productId is null or equals one of its base
            // plan ids.
            BillingClient.ProductType.SUBS -> matchesIdentifiers(productDetails, productId, null)
            else -> false
        }
    }

    override fun getProductId(product: String): String {
        // Unlike the parse methods, this does not trim, so " sku :x" yields " sku ".
        return product.split(":").first()
    }

    override fun matchesProduct(
        productDetails: ProductDetails,
        productId: String?,
        offerId: String?
    ): Boolean {
        // With both ids null, this returns true even for product types that would otherwise return
        // false.
        if (productId == null && offerId == null) return true
        return when (productDetails.productType) {
            BillingClient.ProductType.INAPP -> matchesOffer(productDetails, offerId)
            BillingClient.ProductType.SUBS -> matchesIdentifiers(productDetails, productId, offerId)
            else -> false
        }
    }


    private fun matchesIdentifiers(productDetails: ProductDetails, productId: String?, offerId: String?): Boolean {
        // The base plan and offer checks look at the entries separately, so a match can pair a
        // base plan from one entry with an offer id from another.
        val matchFound = if (productId != null && productDetails.subscriptionOfferDetails?.any { it.basePlanId == productId } != true) {
            false
        } else {
            offerId == null || productDetails.subscriptionOfferDetails?.any { it.offerId == offerId } == true
        }
        return matchFound
    }

    private fun matchesOffer(productDetails: ProductDetails, offerId: String?): Boolean {
        // A null offer matches any in-app product, even one with no one-time offers.
        if (offerId == null) return true
        return productDetails.oneTimePurchaseOfferDetailsList?.any { it.offerId == offerId } == true
    }
}
