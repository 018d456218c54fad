package paywall

/**
 * Result of a purchase attempt.
 */
public sealed class PurchaseResult {
    /** Purchase completed successfully */
    public data object Purchased : PurchaseResult()

    /** Purchase was cancelled */
    public data object Cancelled : PurchaseResult()

    /** Purchase is pending */
    public data object Pending : PurchaseResult()

    /** Purchase failed with an error */
    public data class Failed(val exception: Exception) : PurchaseResult()
}
