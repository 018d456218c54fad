/*
 * Paywall event with nullable render time in milliseconds and unavailable reason; EventDispatcher
 * forwards it only to onPaywallEvent.
 */
package app.paywall.events

data class PaywallWebViewRendered(
    override val timestamp: Long,
    override val triggerName: String,
    override val paywallName: String,
    override val isSecondTry: Boolean,
    val webviewRenderTimeTakenMS: Long?,
    val paywallUnavailableReason: String?
) : PaywallEvent(timestamp, triggerName, paywallName, isSecondTry) {}
