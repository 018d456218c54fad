package paywall

/**
 * Paywall template name and whether the paywall should be shown.
 */
public data class PaywallInfo(
    val paywallTemplateName: String,
    val shouldShow: Boolean
)
