/*
 * Defines the closed set of chat screen events as one sealed interface, so a when over ChatAction
 * can be exhaustive without an else branch. Events with no data are singleton objects. Events
 * carrying message text, a past conversation, a recommendation, or scroll and size values are data
 * classes compared by their fields.
 */
package aichat2

import app.hallow.android.models.hallowai.HallowAIStreamResponseRecommendations
import app.hallow.android.models.hallowai.PastConversation

sealed interface ChatAction {

    data object BackAction : ChatAction
    data object SignUpOrLoginInAction : ChatAction
    data object OnNavigationClickAction : ChatAction
    data object OnSupportAction : ChatAction
    data object OnFeedbackAction : ChatAction
    data object NewChatAction : ChatAction
    data object SendAction : ChatAction
    data object DismissSelectedMessageAction : ChatAction
    data object LoadMoreAction : ChatAction
    data object DismissDialogAction : ChatAction
    data object CancelChatAction : ChatAction
    data class SelectMessageAction(val content: String) : ChatAction
    data class CopyMessageAction(val content: String) : ChatAction
    data class ShareMessageAction(val content: String) : ChatAction
    data class OnPastChatLongClickAction(val conversation: PastConversation) : ChatAction
    data class DeleteConversationAction(val conversation: PastConversation) : ChatAction
    /**
     * The conversation property is private, so code outside this class cannot read it back, yet it
     * still takes part in equals, hashCode and toString.
     */
    data class OnDeleteConversationAction(private val conversation: PastConversation) : ChatAction
    data class RenameConversationAction(val newName: String, val conversation: PastConversation) : ChatAction
    data class OnPastChatClickAction(val conversation: PastConversation) : ChatAction
    /**
     * Two instances are equal only when both index and offset match.
     */
    data class OnScrollPositionAndOffsetAction(val index: Int, val offset: Int) : ChatAction
    data class OnRecommendationClickAction(val recommendation: HallowAIStreamResponseRecommendations.Recommendation) : ChatAction
    data class OnViewportHeightChangedAction(val height: Float) : ChatAction
    data class SendSuggestedAction(val message: String) : ChatAction

}
