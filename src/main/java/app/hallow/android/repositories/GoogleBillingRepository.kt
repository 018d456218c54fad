/*
 * Wraps the Play Billing library's BillingClient to connect, query products and purchases, run
 * subscription purchase flows, acknowledge or consume purchases and show transactional in-app
 * messages. Connection state passes through a replaying shared flow: listener callbacks push
 * response codes into it, a collector started at construction retries the connection on failure
 * codes, and every public operation first waits up to three seconds for an OK status. Results from
 * the purchase and in-app message callbacks reach suspended callers through channels that are
 * recreated on each call, so a caller's receive either returns a value or throws the error the
 * channel was closed with. Depending on the method, query failures are either thrown as
 * SubscriptionError or returned as ApiResult.Failure.
 */
package app.hallow.android.repositories

import android.app.Activity
import android.app.Application

import app.hallow.android.models.SubscriptionError
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.DispatcherProvider

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import adapters.logDebug
import adapters.logError
import adapters.logInfo

/**
 * appScope hosts the long-lived connection retry collector and the fire-and-forget acknowledge and
 * consume jobs, so it must outlive this object's callers; appCoroutineDispatchers.io is where
 * those jobs and the product detail queries run.
 */
class GoogleBillingRepository(
    application: Application,
    private val appScope: CoroutineScope,
    private val appCoroutineDispatchers: DispatcherProvider,
) {

    companion object {}

    /**
     * Assigned once in init and shared by every method; its isReady flag decides whether
     * startConnection2 does anything.
     */
    private val billingClient: BillingClient

    // connectionStatus - Replays the latest status (replay 1, drop oldest) so statuses emitted from the
    //                      BillingClientStateListener callbacks with tryEmit are not lost when
    //                      no collector is active.
    private val connectionStatus: MutableSharedFlow<Int> =
        MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST)

    // purchasing
    private var purchaseChannel: Channel<PurchaseResult> =
        Channel(Integer.MAX_VALUE)
    /**
     * Only the OK branch of onPurchasesUpdated sends one of these, so a delivered result always
     * carries the OK response code; a null purchase list from the library becomes an empty list.
     */
    data class PurchaseResult(
        val responseCode: Int,
        val purchases: List<Purchase>,
    )

    /**
     * Carries the purchase token from an in-app message callback to the suspended
     * showInAppMessages caller; it is replaced by a fresh channel on every showInAppMessages call.
     */
    private var inAppMessageChannel: Channel<String> =
        Channel(Integer.MAX_VALUE)

    init {
        // The listener routes every purchase update, including those from flows started in
        // purchaseSubscriptionWithToken, into onPurchasesUpdated.
        billingClient = BillingClient
            .newBuilder(application.applicationContext)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enablePrepaidPlans().enableOneTimeProducts().build())
            .setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
            .build()
        // Seeds the replay slot with -1 so the collector below immediately sees a retry status and
        // makes the first startConnection2 call; nothing else starts the connection at
        // construction.
        connectionStatus.tryEmit(-1)
        // Setup Connection Retry Logger
        appScope.launch(appCoroutineDispatchers.io) {
            // Lives only inside this collector, so the count is shared across all statuses for the
            // life of appScope and is not reset when an OK status arrives.
            var retryCount = 0
            // collect never returns on a shared flow, so this coroutine runs until appScope is
            // cancelled.
            connectionStatus.collect { status ->
                logDebug(
                    "GoogleBillingRepository",
                    "BillingClient | status: $status"
                )
                // Retry on SERVICE_DISCONNECTED, SERVICE_UNAVAILABLE or ERROR
                if(status == -1 || status == 2 || status == 6) {
                    // Example: five -1 statuses in a row give retryCount 1, 2, 3 and 4, each with
                    // a reconnect attempt, then the fifth resets it to 0 without retrying, after
                    // which the next failure status starts the cycle again.
                    if(retryCount <= 3) {
                        retryCount += 1
                        // Does nothing if the client already reports ready, so a stale failure
                        // status does not restart a live connection.
                        startConnection2();
                    } else {
                        retryCount = 0;
                    }
                }
            }
        }
    }

    // --------------------------------- Subscription & In-App Purchasing ------------------------------------------------

    /**
     * Purchases Updated
     *
     * Receives the result from [BillingClient.launchBillingFlow].
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        // Normalises the nullable list so PurchaseResult always holds a non-null list.
        val purchases = purchases ?: emptyList()
        // A channel closed by an earlier cancel or error drops later callbacks until the next
        // purchase call installs a new channel.
        if(purchaseChannel.isClosedForSend) {
            // Already Processed - Channel
            return
        }

        // OK sends a value the caller can receive; every other code closes the channel with an
        // error, which makes the caller's receive throw that error.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // The channel is unbounded, so trySend does not fail for lack of capacity while
                // the channel is open.
                purchaseChannel.trySend(
                    PurchaseResult(
                        billingResult.responseCode,
                        purchases
                    )
                )
            }
            BillingResponseCode.USER_CANCELED -> {
                purchaseChannel.close(
                    SubscriptionError.UserCanceled()
                )
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchaseChannel.close(
                    SubscriptionError.AlreadyOwned()
                )
            }
            else -> {
                // The message keeps both the numeric response code and the library's debug message
                // for logging by the caller.
                purchaseChannel.close(
                    SubscriptionError.OtherError(
                        message = "Purchase Failed: ${billingResult.responseCode}/${billingResult.debugMessage}"
                    )
                )
            }
        }
    }

    /**
     * Returns true only after a 0 status is seen; because of the replay slot, a 0 already held
     * from an earlier connection satisfies the wait at once, and with no OK within 3000 ms it
     * returns false.
     */
    private suspend fun connectAndWait(): Boolean {
        // startConnection2 returns early when billingClient.isReady is true, so the wait then depends
        // only on the replayed status.
        startConnection2()
        // Waits up to 3 seconds for an OK (0) connection status
        return withTimeoutOrNull(3000L) {
            connectionStatus.first { it == 0 }
            true
        } ?: false
    }

    /**
     * Maps a -1 feature check to the outcome of a fresh connection attempt, so it reports true
     * whenever connecting succeeds, without repeating the feature check.
     */
    private suspend fun isSubscriptionSupported(): Boolean {
        // Check if Subscriptions are Supported by the current version of Play Store
        //   This will return -1 if the connection somehow wasn't started
        val subscriptionSupportResult = billingClient.isFeatureSupported("subscriptions")
        // 0 is OK, so only an OK feature response counts as supported; any other code gives false.
        when(subscriptionSupportResult.responseCode) {
            -1 -> {
                return connectAndWait()
            }
            0 -> {
                return true;
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Same mapping as isSubscriptionSupported but for the subscription update feature, which
     * matters only when replacing an existing purchase.
     */
    private suspend fun isSubscriptionUpdateSupported(): Boolean {
        // Check if Subscription Updates are Supported by the current version of Play Store
        //   This will return -1 if the connection somehow wasn't started
        val subscriptionUpdateSupportResult = billingClient.isFeatureSupported("subscriptionsUpdate")
        when(subscriptionUpdateSupportResult.responseCode) {
            -1 -> {
                return connectAndWait()
            }
            0 -> {
                return true;
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Public entry for a new subscription purchase; it delegates to purchaseSubscriptionWithToken
     * and returns its result or lets its errors propagate.
     */
    @Throws(SubscriptionError.NotSupported::class, SubscriptionError.OtherError::class)
    suspend fun purchaseSubscription(activity: Activity, userId: Int?,
                                     productDetails: ProductDetails, basePlanId: String? = null): PurchaseResult {
        return purchaseSubscriptionWithToken(activity, userId, productDetails, null, basePlanId);
    }

    /**
     * Runs the whole purchase: connect, check support, build the flow parameters, launch the flow,
     * then suspend until onPurchasesUpdated answers through purchaseChannel.
     */
    @Throws(SubscriptionError.NotSupported::class, SubscriptionError.OtherError::class)
    private suspend fun purchaseSubscriptionWithToken(activity: Activity, userId: Int?,
                                              productDetailsParams: ProductDetails, basePlanId: String?,
                                              offerToken: String?): PurchaseResult {
        // Each precondition below throws before any flow is launched, so a failing check never
        // leaves a purchase pending.
        if(!connectAndWait()) {
            throw SubscriptionError.OtherError("Unable to connect and start purchase flow");
        }
        if(!isSubscriptionSupported()) {
            throw SubscriptionError.NotSupported()
        }
        // Update support is required only when a non-blank old token is supplied; a plain new
        // purchase skips this requirement.
        if(!isSubscriptionUpdateSupported() && offerToken != null && !offerToken.isBlank()) {
            throw SubscriptionError.NotSupported()
        }

        val productDetailsParamsBuilder =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetailsParams)
        if(basePlanId != null) {
            // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
            // for a list of offers that are available to the user
            productDetailsParamsBuilder.setOfferToken(basePlanId)
        }
        val productDetailsParamsList =
            listOf(productDetailsParamsBuilder.build())

        // Exactly one product details entry is put in the flow parameters list.
        val builder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
        if(userId != null) {
            // Passes the numeric user id as the account identifier on the flow; with a null userId
            // the flow carries no account identifier.
            builder.setObfuscatedAccountId(userId.toString())
        }

        // offerToken is sent as the old purchase token, turning the flow into a replacement of an
        // existing subscription with the replacement mode given as the literal 1.
        if(offerToken != null) {
            val updateParams =
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(offerToken)
                    .setSubscriptionReplacementMode(1)
                    .build()
            builder.setSubscriptionUpdateParams(updateParams)
        }

        val billingFlowParams =
            builder.build()

        // Launch Flow - Result handled by PurchasesUpdatedListener
        billingClient.launchBillingFlow(activity, billingFlowParams)

        // Purchase Handler - OK, USER_CANCELED, or ITEM_ALREADY_OWNED
        purchaseChannel = Channel(Integer.MAX_VALUE)
        // Suspends until onPurchasesUpdated acts: OK returns a PurchaseResult, while
        // USER_CANCELED, ITEM_ALREADY_OWNED or any other code throws UserCanceled, AlreadyOwned or
        // OtherError, so callers also see errors beyond the two declared in @Throws.
        return purchaseChannel.receive()
    }

    /**
     * Public variant that lets the caller pass an old purchase token for a subscription
     * replacement; with the default null token it launches a plain purchase.
     */
    @Throws(SubscriptionError.NotSupported::class, SubscriptionError.OtherError::class)
    suspend fun purchaseSubscriptionWithTokenDefaults(activity: Activity, userId: Int?,
                                              productDetailsParams: ProductDetails, basePlanId: String?,
                                              offerToken: String? = null): PurchaseResult {
        return purchaseSubscriptionWithToken(activity, userId, productDetailsParams, basePlanId, offerToken);
    }

    /**
     * Fire-and-forget: returns immediately, and the caller gets no signal of success, failure or
     * skipped work.
     */
    fun acknowledgeNonConsumables(nonConsumables: List<Purchase>) {
        appScope.launch(appCoroutineDispatchers.io) {
            try {
                // If no OK status arrives within three seconds, nothing is acknowledged and the
                // purchases stay unacknowledged.
                if(!connectAndWait()) {
                    // Not Connected So Don't Acknowledge
                    return@launch
                }
                val acknowledgePurchaseParamsList =
                    nonConsumables.map {
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(it.purchaseToken)
                            .build()
                    }
                acknowledgePurchaseParamsList.forEach {
                    // The completion listener discards each result, so a failed acknowledgement is
                    // not retried or reported.
                    billingClient.acknowledgePurchase(it) { _ -> }
                }
            } catch (e: Exception) {
                // Errors are ignored
            }
        }
    }

    /**
     * Fire-and-forget like acknowledgeNonConsumables, but consumes the purchases so the same
     * products can be bought again.
     */
    fun consumePurchases(consumables: List<Purchase>) {
        appScope.launch(appCoroutineDispatchers.io) {
            try {
                if(!connectAndWait()) {
                    // Not Connected So Don't Consume
                    return@launch
                }
                val consumeParamsList =
                    consumables.map {
                        ConsumeParams.newBuilder()
                            .setPurchaseToken(it.purchaseToken)
                            .build()
                    }
                // consumePurchase suspends, so consumptions run one after another in list order;
                // an exception stops the remaining ones and is then swallowed by the catch below.
                consumeParamsList.forEach {
                    billingClient.consumePurchase(
                        it,
                    )
                }
            } catch (e: Exception) {
                // Errors are ignored
            }
        }
    }

    /**
     * Lists one-time product purchases; the subscription support check below must also pass,
     * otherwise NotSupported is thrown even though no subscriptions are queried.
     */
    @Throws(SubscriptionError.NotSupported::class, SubscriptionError.OtherError::class)
    suspend fun queryInAppPurchases(): Set<Purchase> {
        if(!connectAndWait()) {
            throw SubscriptionError.OtherError("Unable to connect and query purchases");
        }
        if(!isSubscriptionSupported()) {
            throw SubscriptionError.NotSupported()
        }

        // Collecting into a HashSet drops entries that Purchase.equals treats as duplicates before
        // returning a read-only copy.
        val purchaseSet: HashSet<Purchase> = HashSet()
        val params =
            QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build()
        val response =
            billingClient.queryPurchasesAsync(
                params
            )
        purchaseSet.addAll(response.purchasesList)
        return purchaseSet.toSet();
    }

    /**
     * Never throws for a connect or query failure: every Throwable, including the OtherError
     * raised inside the try, is returned as ApiResult.Failure.
     */
    suspend fun querySkuDetails(productIds: List<String>): ApiResult<List<ProductDetails>> {
        return try {
            if(!connectAndWait()) {
                throw SubscriptionError.OtherError("Unable to connect and query products");
            }

            val products =
                productIds.map {
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId(it)
                        .setProductType("inapp")
                        .build()
                }

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(products)
                    .build()

            // The query runs on the io dispatcher whatever dispatcher the caller uses.
            val result = withContext(appCoroutineDispatchers.io) {
                billingClient.queryProductDetails(queryProductDetailsParams)
            }
            val productDetailsResult = result.billingResult
            val productDetailsList: List<ProductDetails>? = result.productDetailsList

            logDebug(
                "GoogleBillingRepository",
                "querySkuDetails | result: ${productDetailsResult.responseCode}, ${productDetailsResult.debugMessage}"
            )
            // Logging runs before the response code check, so the details are logged even for a
            // result that is then turned into a failure.
            if(productDetailsList != null) {
                for (pdl in productDetailsList) {
                    logDebug(
                        "GoogleBillingRepository",
                        "querySkuDetails: ${pdl.productId}..."
                    )
                    val oneTimeOffer = pdl.oneTimePurchaseOfferDetails
                    logDebug(
                        "GoogleBillingRepository",
                        "querySkuDetails: ------------------ formattedPrice: ${oneTimeOffer?.formattedPrice}, priceAmountMicros: ${oneTimeOffer?.priceAmountMicros}"
                    )
                }
            }

            // A non-OK code becomes a Failure even if a product list came back.
            if(productDetailsResult.responseCode != BillingResponseCode.OK) {
                throw SubscriptionError.OtherError("Unable to query products: ${productDetailsResult.responseCode}/${productDetailsResult.debugMessage}");
            }

            // An OK response with a null list is reported as success with an empty list.
            ApiResult.Success(
                productDetailsList ?: emptyList()
            )
        } catch (e: Throwable) {
            ApiResult.Failure(e)
        }
    }

    /**
     * Same flow as queryInAppPurchases but for the subscription product type.
     */
    @Throws(SubscriptionError.NotSupported::class, SubscriptionError.OtherError::class)
    suspend fun querySubscriptionPurchases(): Set<Purchase> {
        if(!connectAndWait()) {
            throw SubscriptionError.OtherError("Unable to connect and query purchases");
        }
        if(!isSubscriptionSupported()) {
            throw SubscriptionError.NotSupported()
        }

        val purchaseSet: HashSet<Purchase> = HashSet()
        val params =
            QueryPurchasesParams.newBuilder()
                .setProductType("subs")
                .build()
        val response =
            billingClient.queryPurchasesAsync(
                params
            )
        purchaseSet.addAll(response.purchasesList)
        return purchaseSet.toSet();
    }

    /**
     * Subscription counterpart of querySkuDetails; errors are returned as ApiResult.Failure
     * instead of thrown.
     */
    suspend fun querySubscriptionSkuDetails(productIds: List<String>): ApiResult<List<ProductDetails>> {
        return try {
            if(!connectAndWait()) {
                throw SubscriptionError.OtherError("Unable to connect and query products");
            }

            val products = productIds.map {
                QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(it)
                    .setProductType("subs")
                    .build()
            }

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(products)
                    .build()

            val result = withContext(appCoroutineDispatchers.io) {
                billingClient.queryProductDetails(queryProductDetailsParams)
            }
            val productDetailsResult = result.billingResult
            val productDetailsList: List<ProductDetails>? = result.productDetailsList

            logDebug(
                "GoogleBillingRepository",
                "querySubscriptionSkuDetails | result: ${productDetailsResult.responseCode}, ${productDetailsResult.debugMessage}"
            )
            if(productDetailsList != null) {
                for (pdl in productDetailsList) {
                    logDebug(
                        "GoogleBillingRepository",
                        "querySubscriptionSkuDetails: ${pdl.productId}..."
                    )
                    // Subscription products may carry several offers, each with its own pricing
                    // phases, so logging walks product, then offer, then phase.
                    val offerDetailsList = pdl.subscriptionOfferDetails
                    if(offerDetailsList != null) {
                        for(sodl in offerDetailsList) {
                            logDebug(
                                "GoogleBillingRepository",
                                "querySubscriptionSkuDetails: ------ basePlanId: ${sodl.basePlanId}, offerId: ${sodl.offerId}, offerToken: ${sodl.offerToken}, pricingPhaseList:"
                            )
                            for(ppl in sodl.pricingPhases.pricingPhaseList) {
                                logDebug(
                                    "GoogleBillingRepository",
                                    "querySubscriptionSkuDetails: ------------------ billingPeriod: ${ppl.billingPeriod}, formattedPrice: ${ppl.formattedPrice}, billingCycleCount: ${ppl.billingCycleCount}"
                                )
                            }
                        }
                    }
                }
            }

            // As in querySkuDetails, a non-OK code wins over any list that was returned.
            if(productDetailsResult.responseCode != BillingResponseCode.OK) {
                throw SubscriptionError.OtherError("Unable to query products: ${productDetailsResult.responseCode}/${productDetailsResult.debugMessage}");
            }

            ApiResult.Success(
                productDetailsList ?: emptyList()
            )
        } catch (e: Throwable) {
            ApiResult.Failure(e)
        }
    }

    // In-App Messaging
    @Throws(SubscriptionError.OtherError::class)
    suspend fun showInAppMessages(activity: Activity): String {
        // Only transactional messages are requested; the call returns the purchase token reported
        // by the message callback.
        if(!connectAndWait()) {
            throw SubscriptionError.OtherError("Unable to connect and show in-app messages");
        }

        val inAppMessageParams = InAppMessageParams
            .newBuilder()
            .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
            .build()

        // The callback may run after the channel swap below, which is why the result is routed
        // through inAppMessageChannel and not returned from here.
        billingClient.showInAppMessages(activity, inAppMessageParams) { result ->
            onInAppMessageResult(result)
        }

        inAppMessageChannel = Channel(Integer.MAX_VALUE)
        // Returns a token on a status update, or throws OtherError when no action was needed or no
        // token was given.
        return inAppMessageChannel.receive()
    }

    /**
     * Response codes other than the two handled below neither send nor close the channel.
     */
    private fun onInAppMessageResult(result: InAppMessageResult) {
        logInfo(
            "GoogleBillingRepository",
            "BillingClient | showInAppMessages() responseCode: ${result.responseCode}"
        )

        // Callbacks that arrive after the current channel was closed are ignored.
        if(inAppMessageChannel.isClosedForSend) {
            // Already Processed - Channel
            return
        }

        when (result.responseCode) {
            InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED -> {
                // Not Currently Needed
                inAppMessageChannel.close(
                    SubscriptionError.OtherError("Not Needed")
                )
                return
            }
            InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED -> {
                // User Updated Subscription Status
                val purchasesToken = result.purchaseToken;
                // Only the token's length is logged, never the token itself; a null token is
                // logged as length 0.
                BaseApplication.instance.tracker.get().logEventWithProperties(
                    "BillingClient | showInAppMessages()",
                    mapOf(
                        "responseCode" to result.responseCode.toString(),
                        "tokenLength" to (purchasesToken?.length ?: 0).toString(),
                    ),
                )
                if(purchasesToken != null) {
                    // Sending without closing keeps the channel open, so later callbacks for the
                    // same call could still send into it.
                    inAppMessageChannel.trySend(purchasesToken)
                } else {
                    inAppMessageChannel.close(
                        SubscriptionError.OtherError("No Token Provided")
                    )
                }
                return
            }
        }
    }

    // --------------------------------- Connection Starters -------------------------------------------------------------

    /**
     * Connect To PlayBilling
     *
     * Connects to play billing.
     */
    private fun startConnection2() {
        // Skips starting a new connection when billingClient.isReady is true; callers then rely on the
        // last replayed status.
        if(billingClient.isReady) return
        // Reached only when the client is not ready; each call registers a new state listener on
        // the client.
        logDebug("GoogleBillingRepository", "BillingClient | startConnection()")
        // An exception here is only logged, no status is emitted, so callers in connectAndWait
        // wait out the full three seconds.
        try {
            billingClient.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Any setup code goes to the collector in init, which retries on 2 or 6
                        // and lets connectAndWait finish on 0.
                        connectionStatus.tryEmit(billingResult.responseCode)
                    }

                    override fun onBillingServiceDisconnected() {
                        // A lost service connection publishes -1, which makes the init collector
                        // attempt a reconnect within its retry budget.
                        connectionStatus.tryEmit(-1)
                    }
                },
            )
        } catch (e: Exception) {
            logError(
                this,
                "BillingClient | Error Starting Connection",
                e,
            )
        }
    }

}
