/*
 * Zero-argument click callback that sends OnPastChatClickAction through onAction for the
 * conversation it was built with.
 */
package aichat2

import app.hallow.android.models.hallowai.PastConversation

class DeleteConversationClick(
    private val onAction: (ChatAction) -> Unit,
    private val conversation: PastConversation,
) : () -> Unit {

    override operator fun invoke() {
        onAction(ChatAction.OnPastChatClickAction(conversation))
    }
}
