/*
 * Paywall event carrying a pressed button's name; EventDispatcher has no dedicated callback, only
 * onPaywallEvent.
 */
package app.paywall.events

data class PaywallButtonPressed(
    override val timestamp: Long,
    override val triggerName: String,
    override val paywallName: String,
    override val isSecondTry: Boolean,
    val buttonName: String
) : PaywallEvent(timestamp, triggerName, paywallName, isSecondTry) {}
