package aichat2

import app.hallow.android.deeplink.Deeplink

/**
 * One-off things the chat view model asks the screen to do (see AIChatEffectHandler).
 */
sealed interface AIChatEffect {
    /** Opens [message] as a URL. */
    data class ShowMessage(val message: String) : AIChatEffect
    /** Copies [message] to the clipboard. */
    data class ShowError(val message: String) : AIChatEffect
    /** Shares [text]. */
    data class ShowSnackbar(val text: String) : AIChatEffect
    data object Dismiss : AIChatEffect
    data object Retry : AIChatEffect
    data class NavigateTo(val route: Deeplink) : AIChatEffect
    /** Closes the past-chats drawer. */
    data object ClearHistory : AIChatEffect
    /** Opens the past-chats drawer. */
    data object LoadMore : AIChatEffect
}
