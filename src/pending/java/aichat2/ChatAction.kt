package aichat2

import app.hallow.android.models.hallowai.HallowAIStreamResponseRecommendations
import app.hallow.android.models.hallowai.PastConversation

/**
 * Sealed, so every exhaustive `when` over ChatAction must be updated whenever a subtype is added.
 */
sealed interface ChatAction {

    /**
     * Actions with no payload are data objects: one shared instance each, equal to itself, with a
     * readable toString.
     */
    data object Back : ChatAction
    data object SignUpOrLoginIn : ChatAction
    data object OnNavigationClick : ChatAction
    data object OnSupport : ChatAction
    data object OnFeedback : ChatAction
    data object NewChat : ChatAction
    data object Send : ChatAction
    data object DismissSelectedMessage : ChatAction
    data object LoadMore : ChatAction
    data object DismissDialog : ChatAction
    data object CancelChat : ChatAction
    data class SelectMessage(val content: String) : ChatAction
    data class CopyMessage(val content: String) : ChatAction
    data class ShareMessage(val content: String) : ChatAction
    data class OnPastChatLongClick(val conversation: PastConversation) : ChatAction
    data class DeleteConversation(val conversation: PastConversation) : ChatAction
    /**
     * Here the conversation is private: it still counts in equals and hashCode but cannot be read
     * from outside.
     */
    data class OnDeleteConversation(private val conversation: PastConversation) : ChatAction
    data class RenameConversation(val newName: String, val conversation: PastConversation) : ChatAction
    data class OnPastChatClick(val conversation: PastConversation) : ChatAction
    data class OnScrollPositionAndOffset(val index: Int, val offset: Int) : ChatAction
    data class OnRecommendationClick(val recommendation: HallowAIStreamResponseRecommendations.Recommendation) : ChatAction
    data class OnViewportHeightChanged(val height: Float) : ChatAction
    data class SendSuggested(val message: String) : ChatAction

}
