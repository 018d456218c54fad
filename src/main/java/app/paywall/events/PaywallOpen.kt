/*
 * Paywall event adding view type, nullable load time and loading budget in milliseconds, and
 * unavailable reason; dispatched to onPaywallOpen first.
 */
package app.paywall.events

data class PaywallOpen(
    override val timestamp: Long,
    override val triggerName: String,
    override val paywallName: String,
    override val isSecondTry: Boolean,
    val viewType: PaywallViewType,
    val loadTimeTakenInMs: Long?,
    val loadingBudgetInMs: Long?,
    val paywallUnavailableReason: String?
) : PaywallEvent(timestamp, triggerName, paywallName, isSecondTry)
