/*
 * Gives every concrete TimestampedEvent class a fixed string name, mostly its class name with a
 * lowercase first letter; UserAllocatedEvent is the one exception and maps to userAllocated.
 */
package app.paywall.events

/**
 * Maps each [TimestampedEvent] to its event name.
 */
internal object EventNameMapper {
    /**
     * The when has no else branch, so it compiles only while it covers every subclass of the
     * sealed TimestampedEvent; any new event type must get a name here.
     */
    fun nameOf(event: TimestampedEvent): String = when (event) {
        is InitializeCalled -> "initializeCalled"
        is PaywallWebViewRendered -> "paywallWebViewRendered"
        is PaywallClose -> "paywallClose"
        is PaywallDismissed -> "paywallDismissed"
        is PaywallOpen -> "paywallOpen"
        is PaywallOpenFailed -> "paywallOpenFailed"
        is PaywallsDownloadError -> "paywallsDownloadError"
        is PaywallSkipped -> "paywallSkipped"
        is PaywallsDownloadSuccess -> "paywallsDownloadSuccess"
        is PurchaseCancelled -> "purchaseCancelled"
        is PurchaseFailed -> "purchaseFailed"
        is PurchasePending -> "purchasePending"
        is PurchasePressed -> "purchasePressed"
        is PurchaseRestored -> "purchaseRestored"
        is PurchaseRestoreFailed -> "purchaseRestoreFailed"
        is PurchaseSucceeded -> "purchaseSucceeded"
        is PaywallButtonPressed -> "paywallButtonPressed"
        is CustomPaywallAction -> "customPaywallAction"
        is UserAllocatedEvent -> "userAllocated"
    }
}
