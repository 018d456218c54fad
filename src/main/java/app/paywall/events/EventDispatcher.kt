package app.paywall.events

/**
 * Callback-based [EventListener] with optional handlers for selected event types.
 *
 * @param onPaywallOpen Called for [PaywallOpen] events.
 * @param onPaywallClose Called for [PaywallClose] events.
 * @param onPaywallDismissed Called for [PaywallDismissed] events.
 * @param onPurchaseSucceeded Called for [PurchaseSucceeded] events.
 * @param onPaywallOpenFailed Called for [PaywallOpenFailed] events.
 * @param onCustomPaywallAction Called for [CustomPaywallAction] events.
 * @param onPaywallEvent Called for every [PaywallEvent] (any subclass).
 */
class EventDispatcher(
    private val onPaywallOpen: ((PaywallOpen) -> Unit)? = null,
    private val onPaywallClose: ((PaywallClose) -> Unit)? = null,
    private val onPaywallDismissed: ((PaywallDismissed) -> Unit)? = null,
    private val onPurchaseSucceeded: ((PurchaseSucceeded) -> Unit)? = null,
    private val onPaywallOpenFailed: ((PaywallOpenFailed) -> Unit)? = null,
    private val onCustomPaywallAction: ((CustomPaywallAction) -> Unit)? = null,
    private val onPaywallEvent: ((PaywallEvent) -> Unit)? = null,
) : EventListener {
    /**
     * Null handlers are skipped, so callers register only the callbacks they need.
     */
    override fun onEvent(event: TimestampedEvent) {
        // At most one type-specific handler runs, and types without one fall into the else branch.
        when (event) {
            is PaywallOpen -> onPaywallOpen?.invoke(event)
            is PaywallClose -> onPaywallClose?.invoke(event)
            is PaywallDismissed -> onPaywallDismissed?.invoke(event)
            is PurchaseSucceeded -> onPurchaseSucceeded?.invoke(event)
            is PaywallOpenFailed -> onPaywallOpenFailed?.invoke(event)
            is CustomPaywallAction -> onCustomPaywallAction?.invoke(event)
            else -> {}
        }
        // Runs after any type-specific handler, so a PaywallOpen calls onPaywallOpen and then
        // onPaywallEvent. Events outside PaywallEvent, such as InitializeCalled, skip this step.
        if (event is PaywallEvent) {
            onPaywallEvent?.invoke(event)
        }
    }
}
