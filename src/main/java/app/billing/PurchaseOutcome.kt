package app.billing

import com.android.billingclient.api.Purchase

/**
 * Outcome of launching the Play billing purchase flow.
 */
internal sealed class PurchaseOutcome {
    data class Purchased(val purchases: List<Purchase>) : PurchaseOutcome()
    data object Cancelled : PurchaseOutcome()
    /**
     * Holds the Play response code, or ERROR when OK came with no purchases.
     */
    data class Failure(val responseCode: Int) : PurchaseOutcome()
}
