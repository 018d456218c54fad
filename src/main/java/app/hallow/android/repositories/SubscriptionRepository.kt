/*
 * Connects Google Play Billing with the app's user backend. It reads stored subscription options,
 * queries billing for product details and owned purchases, and launches purchase and upgrade
 * flows. The chosen purchase token then goes to the user repository, and the purchase is
 * acknowledged once the server accepts it. The purchase, upgrade, sync and in-app message calls
 * run in an async on the application scope with the io dispatcher and are awaited, so that work is
 * not cancelled along with the caller's scope. Failures travel as ApiResult values through
 * mapCatching chains and are logged rather than thrown.
 */
package app.hallow.android.repositories

import android.app.Activity
import app.hallow.android.models.Offer
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.models.User
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.getOrThrow
import app.hallow.android.utilities.mapCatching
import app.hallow.android.utilities.onFailure
import adapters.logDebugWithTag
import adapters.logError
import adapters.logErrorWithTag
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SubscriptionRepository(
    private val userRepository: UserRepository,
    private val subscriptionOptionRepository: SubscriptionOptionRepository,
    private val tracker: dagger.Lazy<EventTracker>,
    private val billingRepo: GoogleBillingRepository,
    private val appCoroutineDispatchers: DispatcherProvider,
    private val appScope: CoroutineScope,
) {
    companion object {}

    suspend fun fetchSubscriptionOptions() =
        subscriptionOptionRepository.getSubscriptionOptions()

    /**
     * True only when the first option whose product is the old yearly product has a trial offer;
     * with no such option the result is false.
     */
    suspend fun isOldYearlyTrialEligible(): Boolean {
        val options = subscriptionOptionRepository.getSubscriptionOptions()
        return options.firstOrNull { it.product.isOldYearly() }?.getTrialOffer() != null
    }

    /** Whether billing holds a purchased subscription; billing that cannot answer counts as none. */
    suspend fun fetchOwnedPurchases(): Boolean =
        runCatching { billingRepo.querySubscriptionPurchases() }.getOrDefault(emptySet())
            .any { it.purchaseState == Purchase.PurchaseState.PURCHASED }

    /**
     * Observes the same option store that syncSubscriptionOptions writes to through saveOptions.
     */
    val subscriptionOptionsFlow
        get() = subscriptionOptionRepository.observeSubscriptionOptions()

    /**
     * Looks up billing details for the product's sku and opens the billing purchase flow with the
     * current user's id, or null when there is no user. It picks the newest purchased item from
     * the result and registers it with the server; a flow that yields no purchased item becomes a
     * failure.
     */
    suspend fun purchaseProduct(product: Product, basePlanId: String, activity: Activity): ApiResult<User> =
        appScope.async(appCoroutineDispatchers.io) {
            findSubscriptionProduct(product.sku)
                .mapCatching { details ->
                    val user = userRepository.getUser()
                    val purchaseResult = billingRepo.purchaseSubscriptionWithTokenDefaults(activity, user?.id, details, basePlanId)
                    selectLatestPurchase(purchaseResult.purchases) ?: throw Exception("Purchase unsuccessful.")
                }
                .mapCatching { validatePurchase(it).getOrThrow() }
                .onFailure { logErrorWithTag("SubscriptionRepository", "purchase(product: $product) | Error: $it", it) }
        }.await()

    /**
     * Follows the same path as purchaseProduct, but passes oldPurchaseToken to billing so the new
     * purchase replaces that existing subscription.
     */
    suspend fun upgradeSubscription(
        product: Product,
        basePlanId: String,
        oldPurchaseToken: String,
        activity: Activity,
    ): ApiResult<User> =
        appScope.async(appCoroutineDispatchers.io) {
            findSubscriptionProduct(product.sku)
                .mapCatching { details ->
                    val user = userRepository.getUser()
                    val purchaseResult = billingRepo.purchaseSubscriptionWithTokenDefaults(activity, user?.id, details, basePlanId, oldPurchaseToken)
                    selectLatestPurchase(purchaseResult.purchases) ?: throw Exception("Upgrade unsuccessful.")
                }
                .mapCatching { validatePurchase(it).getOrThrow() }
                .onFailure { logErrorWithTag("SubscriptionRepository", "upgrade(product: $product) | Error: $it") }
        }.await()

    /**
     * Acknowledges every purchased but unacknowledged subscription, then registers the most recent
     * one with subscribe; when nothing is purchased it only refreshes the user through fetchMe.
     */
    suspend fun syncSubscription(): ApiResult<User> =
        appScope.async(appCoroutineDispatchers.io) {
            val latestPurchase: ApiResult<Purchase?> = try {
                val purchases = billingRepo.querySubscriptionPurchases()
                val subscriptionPurchases = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                val unacknowledged = subscriptionPurchases.filter { !it.isAcknowledged }
                // Acknowledgement here comes before the server call, so it happens even if
                // subscribe later fails, unlike in validatePurchase.
                billingRepo.acknowledgeNonConsumables(unacknowledged)
                ApiResult.Success(subscriptionPurchases.maxByOrNull { it.purchaseTime })
            } catch (e: Throwable) {
                ApiResult.Failure(e)
            }
            latestPurchase.mapCatching { purchase ->
                (if (purchase == null) {
                    userRepository.fetchMe()
                } else {
                    // Only the purchase's first product id is sent, so a purchase that lists
                    // several products reports just one.
                    userRepository.subscribe(purchase.purchaseToken, purchase.products.first())
                }).getOrThrow()
            }.onFailure {
                logErrorWithTag("SubscriptionRepository", "syncSubscription() | Error: $it")
            }
        }.await()

    /**
     * Shows billing's in-app messages and then resyncs subscription state; if showing the messages
     * throws, the sync is skipped and the failure is returned.
     */
    suspend fun showInAppMessages(activity: Activity): ApiResult<User> =
        appScope.async(appCoroutineDispatchers.io) {
            val shown: ApiResult<Unit> = try {
                val token = billingRepo.showInAppMessages(activity)
                logDebugWithTag("SubscriptionRepository", "showInAppMessages() | Token: $token")
                tracker.get().logMessage("Subscription Status Updated")
                ApiResult.Success(Unit)
            } catch (e: Throwable) {
                ApiResult.Failure(e)
            }
            shown.mapCatching {
                // syncSubscription starts its own async on appScope, which is awaited here inside
                // this one.
                syncSubscription().getOrThrow()
            }.onFailure {
                logErrorWithTag("SubscriptionRepository", "showInAppMessages() | Error: $it")
            }
        }.await()

    /**
     * Queries details for every available subscription sku and keeps only product ids that map to
     * a known product. Each option is priced from the first pricing phase of its base plan.
     */
    suspend fun syncSubscriptionOptions(): ApiResult<List<SubscriptionOption>> =
        appScope.async(appCoroutineDispatchers.io) {
            billingRepo.querySubscriptionSkuDetails(
                Product.allAvailableSubscriptionProducts.map { it.sku }
            ).mapCatching { details ->
                details.mapNotNull { productDetails ->
                    val product = Product.getAvailableSubscriptionProduct(productDetails.productId) ?: return@mapNotNull null
                    // The base plan is the offer without an offer id
                    val base = productDetails.subscriptionOfferDetails!!.first { it.offerId == null }

                    val phase = base.pricingPhases
                        .pricingPhaseList
                        .first()

                    val options = productDetails
                        .subscriptionOfferDetails
                        ?.map { offerDetails ->
                            buildOffer(offerDetails)
                        }
                        .orEmpty()

                    // The price comes from micros divided by one million: 9_990_000 micros gives
                    // 9.99f. The offer list also holds the base plan, because every offer is
                    // mapped.
                    SubscriptionOption(
                        product,
                        phase.priceAmountMicros / 1_000_000f,
                        phase.priceCurrencyCode,
                        options,
                    )
                }
            }.onFailure {
                logErrorWithTag("SubscriptionRepository", "syncSubscriptionOptions() | fail: $it")
                tracker.get().trackEventWithValues("Sync Subscription Options Failed", "error" to it.message)
                Bugsnag.leaveBreadcrumb(
                    "Subscription Options Sync Error",
                    mapOf("Error" to it),
                    BreadcrumbType.ERROR,
                )
            }.onSuccess { options ->
                launch {
                    try {
                        val gson = Gson()

                        options.forEach {
                            logDebugWithTag("SubscriptionRepository", "Synced Option: ${gson.toJson(it)}")
                        }

                        subscriptionOptionRepository.saveOptions(options)
                    } catch (e: Throwable) {
                        logErrorWithTag("SubscriptionRepository", "syncSubscriptionOptions() | Error: $e")
                    }
                }
            }
        }.await()

    /**
     * Among purchases in the PURCHASED state, returns the one with the largest purchaseTime;
     * pending ones are ignored, and null is returned when none remain.
     */
    private fun selectLatestPurchase(purchases: List<Purchase>): Purchase? =
        purchases
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .maxByOrNull { it.purchaseTime }

    /**
     * Queries all available subscription skus and picks the one equal to sku; it fails with
     * "Product not found." when billing does not return that id.
     */
    private suspend fun findSubscriptionProduct(sku: String): ApiResult<ProductDetails> =
        appScope.async(appCoroutineDispatchers.io) {
             billingRepo.querySubscriptionSkuDetails(
                Product.allAvailableSubscriptionProducts.map { it.sku }
             ).mapCatching { products ->
                 products.firstOrNull { it.productId == sku } ?: throw Exception("Product not found.")
             }.onFailure {
                 logError("Subscription Inventory Sync Error", it)
             }
        }.await()

    /**
     * Acknowledges only after a successful server subscribe, so a purchase the server rejects
     * stays unacknowledged.
     */
    private suspend fun validatePurchase(purchase: Purchase): ApiResult<User> =
            userRepository.subscribe(
                purchase.purchaseToken,
                purchase.products.first()
            ).onSuccess {
                billingRepo.acknowledgeNonConsumables(
                    listOf(
                        purchase
                    )
                )
            }

    /**
     * Converts one billing offer into an Offer priced from its first pricing phase; with no phases
     * the price is 0 and the billing period is null. Installment counts stay null when the offer
     * has no installment plan.
     */
    private fun buildOffer(details: ProductDetails.SubscriptionOfferDetails): Offer {
        val phase = details.pricingPhases.pricingPhaseList.firstOrNull()

        return Offer(
            details.offerId,
            details.offerToken,
            (phase?.priceAmountMicros ?: 0L) / 1_000_000f,
            phase?.billingPeriod,
            installmentPlanCommitmentPaymentsCount = details.installmentPlanDetails?.installmentPlanCommitmentPaymentsCount,
            subsequentInstallmentPlanCommitmentPaymentsCount = details.installmentPlanDetails?.subsequentInstallmentPlanCommitmentPaymentsCount,
            tags = details.offerTags,
        )
    }
}
