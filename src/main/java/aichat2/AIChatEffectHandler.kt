/*
 * Turns each chat effect collected from a flow into a side effect. Three effect types hand their
 * text to Context helpers that open a URL, copy to the clipboard or share text. Three call the
 * dismiss, retry or navigate callbacks, and two animate the drawer closed or open. The handler
 * keeps no state of its own, so all behaviour comes from its constructor arguments.
 */
package aichat2

import adapters.copyToClipboard
import adapters.openUrl
import adapters.shareText
import android.content.Context
import app.hallow.android.deeplink.Deeplink
import components.DrawerState
import kotlinx.coroutines.flow.FlowCollector

class AIChatEffectHandler(
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val onRetry: () -> Unit,
    private val onNavigate: (Deeplink) -> Unit,
    private val drawerState: DrawerState,
) : FlowCollector<AIChatEffect> {

    override suspend fun emit(value: AIChatEffect) {
        when (value) {
            is AIChatEffect.ShowMessage -> context.openUrl(value.message)
            is AIChatEffect.ShowError -> context.copyToClipboard(value.message)
            is AIChatEffect.ShowSnackbar -> context.shareText(text = value.text)
            // Dismiss is matched by equality rather than with is, so it is a single object value
            // and not a class with fields.
            AIChatEffect.Dismiss -> onDismiss()
            is AIChatEffect.Retry -> onRetry()
            is AIChatEffect.NavigateTo -> onNavigate(value.route)
            is AIChatEffect.ClearHistory -> drawerState.animateClose()
            is AIChatEffect.LoadMore -> drawerState.animateOpen()
        }
    }
}
