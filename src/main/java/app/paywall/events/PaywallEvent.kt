/*
 * Sealed base of trigger- and paywall-scoped events; every subclass reaches EventDispatcher's
 * onPaywallEvent.
 */
package app.paywall.events

sealed class PaywallEvent(
    override val timestamp: Long,
    open val triggerName: String,
    open val paywallName: String,
    open val isSecondTry: Boolean
) : TimestampedEvent(timestamp)
