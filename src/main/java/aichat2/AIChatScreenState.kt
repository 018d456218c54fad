/*
 * Holds the whole chat screen UI state as one immutable value. Each new default instance gets a
 * fresh random conversation UUID and its own empty text field state, and starts in LOADING.
 */
package aichat2

import app.hallow.android.models.hallowai.HallowAIChatMessage
import app.hallow.android.models.hallowai.PastConversation
import components.LoadMoreState
import java.util.UUID
import androidx.compose.foundation.text.input.TextFieldState

/**
 * copy() is shallow, so copies share the same mutable TextFieldState and edits to the text show up
 * in every copy.
 */
data class AIChatScreenState(
    val conversationUuid: String = UUID.randomUUID().toString(),
    val messageText: TextFieldState = TextFieldState(),
    val loadingState: LoadingState = LoadingState.LOADING,
    val error: Throwable? = null,
    val messages: List<HallowAIChatMessage> = emptyList(),
    val hasSignedUp: Boolean = false,
    val selectedMessage: String? = null,
    val pastMessagesLoaded: Boolean = false,
    val pastConversations: List<PastConversation> = emptyList(),
    val infiniteScrollState: LoadMoreState = LoadMoreState.CanLoadMore,
    val conversationToEdit: PastConversation? = null,
    val conversationDialog: ConversationDialog = ConversationDialog.NONE,
    val animateSuggestedPrompts: Boolean = true,
    val hasSubscription: Boolean = false,
    val isSearchMode: Boolean = false,
    val query: String = "",
    val searchSuggestions: List<String> = emptyList(),
    val firstVisibleIndex: Int = 0,
    val firstVisibleOffset: Int = 0,
    val viewportHeight: Float = 0f
) {
    /**
     * NONE means no conversation dialog is open.
     */
    enum class ConversationDialog {
        NONE, OPTIONS, CONFIRM
    }

    /**
     * NONE is the idle value, while LOADING is the default for a fresh state.
     */
    enum class LoadingState {
        NONE, LOADING, SENDING, STREAMING
    }
}
