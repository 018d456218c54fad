/*
 * Turns the callback-based Play purchase flow into a suspending call. launchPurchase registers
 * this object as a purchase listener and launches the flow on the main dispatcher. It then waits
 * on a CompletableDeferred, which onPurchasesUpdated completes. That deferred is the state shared
 * by both methods. The finally block unregisters the listener and clears the deferred on every
 * exit path, including cancellation.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Launches the Play billing purchase flow and returns the outcome.
 *
 * Concurrent flows are rejected rather than queued.
 */
internal class PurchaseFlowLauncher(
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : PurchasesUpdatedListener {

    @Volatile
    private var pendingResult: CompletableDeferred<PurchaseOutcome>? = null

    /**
     * Launches the billing flow and suspends until the purchase update for this
     * flow arrives (or the launch itself fails). Only one purchase flow may be
     * in progress at a time.
     */
    suspend fun launchPurchase(
        billingManager: BillingManager,
        activity: Activity,
        params: BillingFlowParams
    ): PurchaseOutcome {
        // If a flow is still awaiting its update, a second call fails at once with DEVELOPER_ERROR
        // instead of waiting.
        if (pendingResult?.isActive == true) {
            return PurchaseOutcome.Failure(BillingResponseCode.DEVELOPER_ERROR)
        }

        val deferred = CompletableDeferred<PurchaseOutcome>()
        pendingResult = deferred

        // The listener is registered before the launch so that an update delivered right after
        // launchBillingFlow is not missed.
        billingManager.addPurchaseListener(this)
        try {
            val launchResult = withContext(mainDispatcher) {
                billingManager.launchBillingFlow(activity, params)
            }

            // A non-OK launch returns without awaiting the deferred. The finally block still
            // unregisters the listener and resets pendingResult.
            if (launchResult.responseCode != BillingResponseCode.OK) {
                return PurchaseOutcome.Failure(launchResult.responseCode)
            }

            return deferred.await()
        } finally {
            billingManager.removePurchaseListener(this)
            pendingResult = null
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        val outcome = when (billingResult.responseCode) {
            // An OK response with a null or empty purchase list becomes Failure(ERROR) rather than
            // Purchased.
            BillingResponseCode.OK ->
                if (!purchases.isNullOrEmpty()) {
                    PurchaseOutcome.Purchased(purchases.toList())
                } else {
                    PurchaseOutcome.Failure(BillingResponseCode.ERROR)
                }

            BillingResponseCode.USER_CANCELED -> PurchaseOutcome.Cancelled

            else -> PurchaseOutcome.Failure(billingResult.responseCode)
        }

        // An update that arrives with no flow pending is dropped. Completing an already completed
        // deferred has no effect.
        pendingResult?.complete(outcome)
    }
}
