package paywall

import app.paywall.events.PaywallUnavailableReason

/**
 * Internal wrapper for entity and content result.
 */
internal data class PaywallEntityAndContentResult(
    val entityAndContent: EntityAndContent?,
    val paywallUnavailableReason: PaywallUnavailableReason?
)
