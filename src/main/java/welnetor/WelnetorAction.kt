package welnetor

import app.hallow.android.api.responses.WelnetorCitation

/** What the Welnetor screen asks its view model to do (WelnetorViewModel.dispatch). */
sealed interface WelnetorAction {
    /** Leaves the chat. */
    data object ClearChat : WelnetorAction
    /** Sends the composer's text. */
    data object Send : WelnetorAction
    /** Stops the answer being streamed. */
    data object CancelStream : WelnetorAction
    /** Sends [text] as a message (a suggested follow-up question). */
    data class SendMessage(val text: String) : WelnetorAction
    /** Opens the citation [text] of an answer. */
    data class ComposerText(val text: WelnetorCitation) : WelnetorAction
    /** Opens the AI options (about, feedback). */
    data object CheckFeatureFlags : WelnetorAction
    data class CopyText(val text: String) : WelnetorAction
    data class ShareText(val text: String) : WelnetorAction
    /** Opens the copy/share menu of [message]. */
    data class OpenMenu(val message: String) : WelnetorAction
    data object CloseMenu : WelnetorAction
}
