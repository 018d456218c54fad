package paywall

import app.paywall.events.PaywallUnavailableReason

/**
 * Result of checking if a paywall can be shown.
 */
internal data class CanShowPaywallResult(
    val canShow: Boolean,
    val isFallback: Boolean? = null,
    val paywallUnavailableReason: PaywallUnavailableReason? = null
)
