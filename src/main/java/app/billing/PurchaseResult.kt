package app.billing

/**
 * Result of a purchase attempt: success or failure.
 */
sealed class PurchaseResult {
    /**
     * Neither case carries details; callers learn only whether it succeeded.
     */
    data object Success : PurchaseResult()

    data object Failure : PurchaseResult()
}
