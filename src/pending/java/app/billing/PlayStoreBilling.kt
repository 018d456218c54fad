/*
 * Runs Google Play Billing purchases and restores for a paywall and reports outcomes as paywall
 * results. purchase() picks an offer token, builds flow params carrying account and profile ids
 * from the shared identity instance, and launches the flow on the current activity. On success it
 * records the purchase and, if autoAcknowledge is set, acknowledges it before mapping the result.
 * restorePurchases() runs the subscription and in-app queries concurrently on coroutineScope. The
 * billing client, restorer and acknowledger are built lazily on first use, and the latter two
 * share that one client.
 */
package app.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velnelia.paywall.core.HeliumIdentity
import logging.Logger
import paywall.PurchaseResult as PaywallPurchaseResult
import paywall.ActivityProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * activityProvider is called at purchase time, so the activity is looked up anew for each purchase
 * rather than captured once. productIds has no default here and is passed only to the
 * acknowledger.
 */
open class PlayStoreBilling(
    private val activityProvider: () -> ActivityProvider?,
    private val context: Context,
    private val logger: Logger = Logger.default(),
    private val autoAcknowledge: Boolean = true,
    private val productIds: Set<String>?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) : BillingDelegate, StripeCheckoutDelegate {

    /**
     * Wraps a fixed Activity in a provider lambda and also uses it as the Context; productIds
     * defaults to null.
     */
    constructor(
        activity: Activity,
        logger: Logger = Logger.default(),
        autoAcknowledge: Boolean = true,
        productIds: Set<String>? = null,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    ) : this(
        activityProvider = { ActivityProvider.from(activity) },
        context = activity,
        logger = logger,
        autoAcknowledge = autoAcknowledge,
        productIds = productIds,
        coroutineScope = coroutineScope,
    )

    /**
     * BillingManager.create is not called until the first purchase, restore or acknowledgment
     * needs the client.
     */
    private val billingClient by lazy { BillingManager.create(context) }
    private val purchaseFlowLauncher = PurchaseFlowLauncher()
    /**
     * Both helpers reach the client through getBillingClient, so they share the one lazily created
     * instance.
     */
    private val purchaseRestorer: PurchaseRestorer by lazy { DefaultPurchaseRestorer(getBillingClient(), logger, coroutineScope) }
    private val purchaseAcknowledger: PurchaseAcknowledger by lazy { DefaultPurchaseAcknowledger(getBillingClient(), productIds) }

    override val activeProductId: String = "h_playstore"

    /**
     * Written only after a successful purchase and never cleared, so a later cancelled or failed
     * purchase leaves the previous value in place.
     */
    private var lastPurchaseInfo: HeliumPurchaseInfo? = null

    override val lastPurchase: HeliumPurchaseInfo?
        get() = lastPurchaseInfo

    override suspend fun purchase(
        productDetails: ProductDetails,
        basePlanId: String?,
        offerId: String?,
    ): PaywallPurchaseResult {
        val offerToken = findOfferToken(
            productDetails,
            basePlanId,
            offerId,
        )

        // Only subscriptions need a token; an in-app product with no token goes ahead without
        // setOfferToken.
        if (offerToken == null && productDetails.productType == BillingClient.ProductType.SUBS) {
            val errorMessage = "No offer token found for subscription product ${productDetails.productId}. Cannot proceed."
            logger.error(errorMessage)
            return PaywallPurchaseResult.Failed(IllegalStateException(errorMessage))
        }

        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)

        offerToken?.let {
            productDetailsParamsBuilder.setOfferToken(it)
        }

        val productDetailsParams = productDetailsParamsBuilder.build()

        val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))

        // Set the obfuscated account and profile ids from the user's identity
        val heliumIdentity = HeliumIdentity.getInstance()
        // The account id comes from getRcAppUserId and the profile id from
        // getThirdPartyAnalyticsId.
        var obfuscatedAccountId = heliumIdentity.getRcAppUserId()
        val obfuscatedProfileId = heliumIdentity.getThirdPartyAnalyticsId()

        // Fall back to effectiveUserId if neither RC nor 3P ID is present
        if (obfuscatedAccountId == null && obfuscatedProfileId == null) {
            // The fallback applies only when both are null; if just the profile id exists, no
            // account id is set.
            obfuscatedAccountId = heliumIdentity.getEffectiveUserId()
        }

        obfuscatedAccountId?.let {
            billingFlowParamsBuilder.setObfuscatedAccountId(it)
        }
        obfuscatedProfileId?.let {
            billingFlowParamsBuilder.setObfuscatedProfileId(it)
        }

        val billingFlowParams = billingFlowParamsBuilder.build()
        // The activity is resolved only after the params are built. If the provider or its
        // activity is null, this returns Failed without launching, and lastPurchaseInfo is
        // unchanged.
        val currentActivity = activityProvider()?.activity
            ?: return PaywallPurchaseResult.Failed(IllegalStateException("No activity available for purchase"))

        val purchaseResult = purchaseFlowLauncher.launchPurchase(billingClient, currentActivity, billingFlowParams)

        val productType = productDetails.productType
        if (purchaseResult is PurchaseResult.Success) {
            // Takes the first returned purchase whose products include this product id; if none
            // matches, the recorded token and order id are null.
            val purchase = purchaseResult.purchases.firstOrNull { it.products.contains(productDetails.productId) }
            lastPurchaseInfo = HeliumPurchaseInfo(productDetails, basePlanId, offerId, purchase?.purchaseToken, purchase?.orderId)
            if (autoAcknowledge) {
                // Acknowledgment is awaited here, so purchase() returns only after it finishes.
                // Its outcome does not change the returned result.
                acknowledgePurchases(purchaseResult.purchases, productType)
            }
        }

        return mapPurchaseResult(purchaseResult)
    }

    private fun mapPurchaseResult(purchaseResult: PurchaseResult): PaywallPurchaseResult {
        return when (purchaseResult) {
            PurchaseResult.Cancelled -> PaywallPurchaseResult.Cancelled

            is PurchaseResult.Error -> {
                // For ITEM_ALREADY_OWNED the message reads "Play Store billing failed: Item
                // Already Owned (Response Code: " followed by the raw code.
                val errorMessage = "Play Store billing failed: ${BillingResponses.getMessage(purchaseResult.responseCode)} (Response Code: ${purchaseResult.responseCode})"
                PaywallPurchaseResult.Failed(IllegalStateException(errorMessage))
            }

            is PurchaseResult.Success -> PaywallPurchaseResult.Purchased
        }
    }

    // Picks the offer token that matches the requested base plan and offer
    private fun findOfferToken(productDetails: ProductDetails, basePlanId: String?, offerId: String?): String? {
        return if (productDetails.productType == BillingClient.ProductType.INAPP) {
            // For one-time products, find compares offerId with equality, so a null offerId
            // matches an offer whose offerId is null. If nothing matches, the token of the default
            // one-time offer is used.
            val matchingOffer = productDetails.oneTimePurchaseOfferDetailsList?.find { it.offerId == offerId }
            if (matchingOffer != null) {
                matchingOffer.offerToken
            } else {
                productDetails.oneTimePurchaseOfferDetails?.offerToken
            }
        } else {
            // A missing subscription offer list yields null, which purchase() turns into Failed.
            val offers = productDetails.subscriptionOfferDetails ?: return null

            // find returns the first match in list order. With basePlanId "monthly" and a null
            // offerId, it takes the first offer on that base plan, whether or not it carries an
            // offer id. With both arguments null, it takes the first offer.
            val bestOffer = offers.find { offerDetail ->
                when {
                    basePlanId != null && offerId != null -> offerDetail.basePlanId == basePlanId && offerId == offerDetail.offerId
                    offerId != null -> offerDetail.offerId == offerId
                    basePlanId != null -> offerDetail.basePlanId == basePlanId
                    else -> true
                }
            }

            bestOffer?.offerToken
        }
    }

    private fun getBillingClient(): BillingManager {
        return billingClient
    }

    private fun getRestorer(): PurchaseRestorer {
        return purchaseRestorer
    }

    private fun getAcknowledger(): PurchaseAcknowledger {
        return purchaseAcknowledger
    }

    /**
     * Both queries start at once in coroutineScope. Any exception, including one raised by either
     * query, makes this return false instead of throwing.
     */
    override suspend fun restorePurchases(): Boolean {
        logger.info("Attempting to restore purchases...")
        return try {
            val results = listOf(
                coroutineScope.async { getRestorer().queryAllSubs() },
                coroutineScope.async { getRestorer().queryAllInApps() },
            ).awaitAll()

            // Indexes follow the listOf order: 0 holds the subscription result and 1 the in-app
            // result.
            val hasSubs: Boolean = results[0]
            val hasInApps: Boolean = results[1]
            val restored = hasSubs || hasInApps

            if (restored) {
                logger.info("Restore successful. Found active purchases.")
            } else {
                logger.info("Restore complete. No active purchases found.")
            }
            restored
        } catch (e: Exception) {
            logger.error("An exception occurred during restorePurchases ${e.localizedMessage}")
            false
        }
    }

    private suspend fun acknowledgePurchases(purchases: List<Purchase>, productType: String) {
        logger.info("Going to try to acknowledged the purchase")
        val eventList = mutableListOf<PurchaseEvent>()
        // Only purchased, not yet acknowledged purchases are acknowledged, each in its own
        // concurrent coroutine.
        purchases
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
            .map { purchase ->
                coroutineScope.async {
                    getAcknowledger().handlePurchase(purchase, productType)
                }
            }
            .awaitAll()
            .also { eventList.addAll(it) }

        // Successes are compared with the unfiltered list size. For example, with two purchases
        // where one was already acknowledged and the other succeeds, the count is 1 against 2, and
        // the log reports "1 purchases acknowledgment failed".
        if (eventList.count { it is PurchaseEvent.Success } == purchases.size) {
            logger.info("Purchases acknowledged successfully!")
        } else {
            logger.info("${purchases.size - eventList.count { it is PurchaseEvent.Success }} purchases acknowledgment failed")
        }
    }
}

/**
 * Turns billing response codes into readable text for error messages; any code not listed gets a
 * generic text.
 */
private object BillingResponses {

    fun getMessage(responseCode: Int): String {
        return when (responseCode) {
            BillingClient.BillingResponseCode.OK -> "OK"
            BillingClient.BillingResponseCode.USER_CANCELED -> "User Canceled"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "Service Unavailable"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "Billing Unavailable"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "Item Unavailable"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "Developer Error"
            BillingClient.BillingResponseCode.ERROR -> "Fatal Error"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "Item Already Owned"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "Item Not Owned"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "Service Disconnected"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "Feature Not Supported"
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "Service Timeout"
            BillingClient.BillingResponseCode.NETWORK_ERROR -> "Network error"
            else -> "Unknown Billing Response Code"
        }
    }
}
