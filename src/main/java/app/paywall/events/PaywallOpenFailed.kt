/*
 * Failed-open paywall event with nullable load time and budget in milliseconds, error text and
 * unavailable reason; dispatched to onPaywallOpenFailed first.
 */
package app.paywall.events

data class PaywallOpenFailed(
    override val timestamp: Long,
    override val triggerName: String,
    override val paywallName: String,
    override val isSecondTry: Boolean,
    val loadTimeTakenInMs: Long?,
    val loadingBudgetInMs: Long?,
    val error: String?,
    val paywallUnavailableReason: String?
) : PaywallEvent(timestamp, triggerName, paywallName, isSecondTry) {}
