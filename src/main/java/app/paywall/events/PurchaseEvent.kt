/*
 * Sealed base adding an overridable productId to PaywallEvent, letting a when over purchase events
 * be exhaustive.
 */
package app.paywall.events

sealed class PurchaseEvent(
    timestamp: Long,
    override val triggerName: String,
    paywallName: String,
    isSecondTry: Boolean,
    open val productId: String
) : PaywallEvent(timestamp, triggerName, paywallName, isSecondTry)
