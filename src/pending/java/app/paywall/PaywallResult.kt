package app.paywall

import app.paywall.events.PaywallUnavailableReason
import paywall.PaywallEntityAndContent
import paywall.webview.ScriptDataInput

/**
 * Represents the result of a paywall load attempt.
 */
sealed class PaywallResult {

    /**
     * Indicates that the paywall was loaded successfully.
     * @param webviewScriptDataInput Data to be injected into the WebView.
     * @param paywallEntityAndContent The entity and content of the loaded paywall.
     */
    data class Success(
        val webviewScriptDataInput: ScriptDataInput?,
        val paywallEntityAndContent: PaywallEntityAndContent,
        val shouldEnableScroll: Boolean
    ) : PaywallResult()

    /**
     * Indicates that the paywall load failed.
     * @param reason The reason for the failure.
     * @param error An optional error message.
     */
    data class Failure(
        val reason: PaywallUnavailableReason,
        val error: String? = null
    ) : PaywallResult()

    /**
     * Indicates that the paywall was skipped.
     */
    data object Skipped : PaywallResult()
}
