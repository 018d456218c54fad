/*
 * Paywall event with only the shared fields; dispatched to onPaywallClose, then onPaywallEvent.
 */
package app.paywall.events

data class PaywallClose(
    override val timestamp: Long,
    override val triggerName: String,
    override val paywallName: String,
    override val isSecondTry: Boolean
) : PaywallEvent(timestamp, triggerName, paywallName, isSecondTry)
