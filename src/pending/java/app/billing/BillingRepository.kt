/*
 * Loads Play Billing product details and tracks purchases for the paywall, translating caller
 * product ids into store ids through the ProductParser. A product lookup first checks an in-memory
 * cache. It then runs a subscription query, an in-app query for whatever is left, and per-id
 * matching with offer-token selection. Purchases arrive through onPurchasesUpdated, are kept in
 * memory and are written to the PurchaseRecordCache in launched coroutines. Construction also
 * launches a full refresh of that cache. completionCallback runs after each successful refresh or
 * update pass, so it can run more than once and on the repository's coroutine scope.
 */
package app.billing

import app.billing2.BillingProductParser
import app.billing2.ProductParser
import app.logging.Logger
import app.paywall.actions.ProductInfo
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velnelia.paywall.delegate.CachedPurchaseRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registers itself as purchase listener during construction, so the BillingManager must accept
 * listeners before this object exists. The default scope pairs Dispatchers.IO with a
 * SupervisorJob, so one failing launched coroutine does not cancel the others.
 */
internal class BillingRepository(
    private val billingClientManager: BillingManager,
    private val entitlementsCache: PurchaseRecordCache,
    private val logger: Logger = Logger.create(),
    private val productLoaderMapper: ProductParser = BillingProductParser(),
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob(null))
) : ProductLoader, PurchasesUpdatedListener {
    /**
     * Invoked with a safe call from coroutines, so a pass that finishes before this is assigned
     * simply skips it.
     */
    var completionCallback: (() -> Unit)? = null
    /**
     * Keyed by the caller's product id, not the store id, and never cleared here, so a product
     * loads from the store at most once per id while it stays cached.
     */
    private val productDetailsCache = ConcurrentHashMap<String, ProductInfo>()
    /**
     * Only grows, from successful purchase updates; the copy-on-write list lets
     * getPurchaseForProduct read while the listener appends.
     */
    private val purchases = CopyOnWriteArrayList<Purchase>()

    init {
        billingClientManager.addPurchaseListener(this)

        // Runs concurrently with the caller; nothing waits for this first refresh.
        coroutineScope.launch { restoreCachedPurchases() }
    }

    override suspend fun getProductDetails(heliumProductId: String): ProductInfo? {
        // Uses the batch path with a single id, so caching and matching rules are identical;
        // returns null when that id fails to load.
        return loadProductDetails(listOf(heliumProductId))[heliumProductId]
    }

    override fun getPurchaseForProduct(heliumProductId: String): Purchase? {
        // Purchase.products holds store ids, so the caller id must be translated first.
        val googleProductId = productLoaderMapper.getProductId(heliumProductId)

        // Returns the most recently appended purchase that includes the product, since updates are
        // appended in arrival order.
        return purchases.lastOrNull {
            it.products.contains(googleProductId)
        }
    }

    override fun hasPurchasedProducts(products: List<String>): Boolean {
        // Answers from the record cache rather than the in-memory list, so purchases restored by a
        // refresh count too.
        return entitlementsCache.getRecords().containsPurchasedProduct(products)
    }

    override suspend fun loadProductDetails(productIds: List<String>): Map<String, ProductInfo> {
        val result = mutableMapOf<String, ProductInfo>()
        val remainingProductIds = productIds.toMutableList()

        for (productId in productIds) {
            try {
                if (productDetailsCache.containsKey(productId)) {
                    result[productId] = productDetailsCache.getValue(productId)
                    // removeAll drops every copy of a cached id, so repeated cached ids in the
                    // input are not queried.
                    remainingProductIds.removeAll { it == productId }
                }
            } catch (_: Exception) { }
        }

        // Skips the store entirely when every id is cached, e.g. ["a","b"] both cached returns
        // both without a query.
        if (remainingProductIds.isEmpty()) return result

        val normalizedProductIds = remainingProductIds.map { productLoaderMapper.getProductId(it) }
        // One batch query covers all remaining ids; if it fails it yields an empty list, so every
        // remaining id is logged as failed and left out of the result.
        val products = queryProductDetails(normalizedProductIds)
        
        for (productId in remainingProductIds) {
            val normalizedProductId = productLoaderMapper.getProductId(productId)
            // Several ProductDetails can share a store id, so all candidates are kept for the
            // matching below.
            val candidateProducts = products.filter { it.productId == normalizedProductId }

            if (candidateProducts.isEmpty()) {
                logger.error("Failed to fetch $productId.")
                continue
            }

            // The type of the first candidate decides how the caller id is parsed into product and
            // plan.
            val type = candidateProducts.first().productType
            val product = productLoaderMapper.parseProduct(type, productId)
            val normalizedProduct = product.productId
            var normalizedPlan = product.offerToken
            // First preference is a candidate that matches both the parsed product and the parsed
            // plan.
            var details = candidateProducts.firstOrNull { productLoaderMapper.matchesProduct(it, normalizedProduct, normalizedPlan) }
            if (details == null) {
                // Fallback order is a candidate the parser supports for this product, then simply
                // the first candidate.
                details = candidateProducts.firstOrNull { productLoaderMapper.isSupported(it, normalizedProduct) }
                    ?: candidateProducts.firstOrNull()
                // The parsed plan only applies to an exact match
                normalizedPlan = null
            }
            
            if (details == null) {
                logger.error("Failed to fetch $productId (no product details).")
                continue
            }

            // An exact match keeps the parsed plan as the offer token; otherwise the token is
            // chosen from the details' offers by type.
            val offerToken = normalizedPlan ?: getOfferToken(details, normalizedProduct)
            val productDetails = ProductInfo(details, normalizedProduct, offerToken)

            // Only successful loads are cached, so a failed id is queried again on the next call.
            productDetailsCache[productId] = productDetails
            result[productId] = productDetails
        }
        
        return result
    }

    private fun List<CachedPurchaseRecord>.containsPurchasedProduct(productIds: List<String>): Boolean {
        val googleProductIds = productIds.map { productLoaderMapper.getProductId(it) }

        // A record counts only when its state is PURCHASED and it lists at least one requested
        // store id, so pending purchases do not count.
        return any {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.any { product ->
                googleProductIds.contains(product)
            }
        }
    }

    private suspend fun queryProductDetails(
        productIds: List<String>
    ): List<ProductDetails> {
        try {
            // Subscriptions are queried first and ids not found there are retried as in-app
            // products; e.g. ids ["s","i"] where only "s" is a subscription leads to a second
            // query for ["i"].
            val products = billingClientManager.querySubscriptionProducts(productIds).toMutableList()
            val nonSubs = productIds.filter { id -> products.none { it.productId == id } }

            // No other products to query
            if (nonSubs.isEmpty()) return products

            // Query for in-app purchases instead
            products.addAll(billingClientManager.queryInAppProducts(nonSubs))
            return products
        } catch (e: Exception) {
            // An exception from either query discards any results already obtained and returns an
            // empty list.
            logger.error("An exception occurred while trying to fetch products ${e.localizedMessage}")
            return emptyList()
        }
    }

    private suspend fun queryPurchases(productType: String): List<Purchase> {
        val result = billingClientManager.queryPurchases(productType)

        // A null or non-OK result is only logged; purchasesList is still returned as given.
        if (result.billingResult == null || result.billingResult.responseCode != BillingResponseCode.OK) {
            logger.error("Could not query purchases. Response: ${result.billingResult?.debugMessage}")
        }

        return result.purchasesList
    }

    private suspend fun restoreCachedPurchases() {
        try {
            // Subscriptions are replaced before in-app purchases; if any step throws, the error is
            // logged, the callback is skipped and replacements already made stay in place.
            val subs = queryPurchases(ProductType.SUBS)
            entitlementsCache.replacePurchases(subs, ProductType.SUBS)

            val inapp = queryPurchases(ProductType.INAPP)
            entitlementsCache.replacePurchases(inapp, ProductType.INAPP)

            completionCallback?.invoke()
        } catch (e: Exception) {
            logger.error("⚠️ Cached purchases failed. ${e.localizedMessage}")
        }
    }

    private fun getOfferToken(details: ProductDetails, productId: String): String? {
        // A product type other than INAPP or SUBS gets no offer token.
        return when (details.productType) {
            ProductType.INAPP -> OfferHelper.oneTimeOfferToken(details)
            ProductType.SUBS -> OfferHelper.subscriptionOfferToken(details, productId)
            else -> null
        }
    }

    suspend fun getPurchaseType(purchase: Purchase): String? {
        val productId = purchase.products

        // The type is decided by which query returns anything, subscriptions first, each sent the
        // purchase's full product list; null means the purchase is not recorded.
        if (billingClientManager.querySubscriptionProducts(productId).isNotEmpty()) {
            return ProductType.SUBS
        } else if (billingClientManager.queryInAppProducts(productId).isNotEmpty()) {
            return ProductType.INAPP
        }

        return null
    }

    /**
     * Only an OK result with a non-null list is handled; other response codes, such as a user
     * cancel, are ignored here.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // Always restore cached purchases on every purchase update.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            val list = mutableListOf<Purchase>()

            for (purchase in purchases) {
                if (purchase == null) continue
                list.add(purchase)
            }

            // Appended before the coroutine work so getPurchaseForProduct sees them immediately.
            this.purchases.addAll(list)

            // Finding each purchase's type needs store queries, so recording happens in a
            // coroutine and a purchase with no found type is skipped.
            coroutineScope.launch {
                for (purchase in list) {
                    val purchaseType = getPurchaseType(purchase) ?: continue
                    entitlementsCache.addPurchased(listOf(purchase), purchaseType)
                }
                // Fires once after the whole batch has been recorded.
                completionCallback?.invoke()
            }
            coroutineScope.launch {
                // Thirty seconds after an update, a full refresh replaces the cached records with
                // what the store reports, running independently of the coroutine above.
                delay(30000)
                restoreCachedPurchases()
            }
        }
    }

    companion object OfferHelper {
        private fun oneTimeOfferToken(details: ProductDetails): String? {
            val offer = details.oneTimePurchaseOfferDetails
            // Null when the product has no one-time offer details.
            return offer?.b()
        }

        /**
         * The offer that we should get the offer token from is preferably the "free trial" offer.
         * This is an offer with no cost for customers.
         *
         * If we don't find any such offers, we look for any offers that are not free
         */
        private fun subscriptionOfferToken(details: ProductDetails, productId: String?): String? {
            // A null base plan id yields no token.
            if (productId == null) return null

            // Only offers whose basePlanId equals productId are considered; missing offer details
            // or no such offers give null.
            val subscriptionOffers = details.subscriptionOfferDetails?.filter { it.basePlanId == productId } ?: return null
            if (subscriptionOffers.isEmpty()) return null

            // An offer counts as a free trial when any of its phases, not only the first, has a
            // zero price.
            val freeTrialSubscriptionOffers = subscriptionOffers.filter { offer ->
                offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
            }
            if (freeTrialSubscriptionOffers.isNotEmpty()) {
                // Picks the offer whose first zero-priceAmountMicros phase is longest in days. Example: "P7D"
                // gives 7 and "P1M" gives 30, so the "P1M" offer wins.
                val longestZeroPriceOffer = freeTrialSubscriptionOffers.maxByOrNull { offer ->
                    val zeroPriceCycle = offer.pricingPhases.pricingPhaseList.first { it.priceAmountMicros == 0L }
                    periodDays(zeroPriceCycle.billingPeriod)
                }
                if (longestZeroPriceOffer != null) return longestZeroPriceOffer.offerId
            }


            // Offers with no phases, or with a zero-price first phase, are left out here.
            val offersWithCost = subscriptionOffers.filter { offer ->
                val pricingPhases = offer.pricingPhases.pricingPhaseList

                val firstBillingCycle = pricingPhases.firstOrNull() ?: return@filter false
                firstBillingCycle.priceAmountMicros > 0L
            }

            // Cheapest by the priceAmountMicros of the first pricing phase.
            val cheapestOfferWithTokenWithCost = offersWithCost.minByOrNull {
                // first() cannot throw here because the filter above kept only offers with a first
                // phase.
                it.pricingPhases.pricingPhaseList.first().priceAmountMicros
            }

            if (cheapestOfferWithTokenWithCost != null) return cheapestOfferWithTokenWithCost.offerId

            // Used when no offer has a zero-priceAmountMicros phase and none has a positive first phase.
            return subscriptionOffers.firstOrNull()?.offerId
        }

        /**
         * Converts a billing period to approximate days at 7 per week, 30 per month and 365 per
         * year; text not starting with P, or with none of D, W, M or Y, gives 0.
         */
        private fun periodDays(iso8601Period: String): Int {
            if (!iso8601Period.startsWith("P")) return 0

            val durationPart = iso8601Period.substring(1)

            try {
                return when {
                    // Letters are checked in the order D, W, M, Y and the text before the first
                    // matching letter must be a plain number, e.g. "P2W" gives 14 and "P1Y" gives
                    // 365.
                    durationPart.contains("D") -> durationPart.substringBefore("D").toInt()
                    durationPart.contains("W") -> durationPart.substringBefore("W").toInt() * 7
                    durationPart.contains("M") -> durationPart.substringBefore("M").toInt() * 30
                    durationPart.contains("Y") -> durationPart.substringBefore("Y").toInt() * 365
                    else -> 0
                }
            } catch (e: NumberFormatException) {
                // A non-numeric prefix counts as zero days, so that offer ranks lowest among the
                // free trials.
                return 0
            }
        }
    }
}
