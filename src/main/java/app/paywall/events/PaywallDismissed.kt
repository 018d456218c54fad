/*
 * Paywall event adding a dismissAll flag; dispatched to onPaywallDismissed, then onPaywallEvent.
 */
package app.paywall.events

data class PaywallDismissed(
    override val timestamp: Long,
    override val triggerName: String,
    override val paywallName: String,
    override val isSecondTry: Boolean,
    val dismissAll: Boolean
) : PaywallEvent(timestamp, triggerName, paywallName, isSecondTry) {}
