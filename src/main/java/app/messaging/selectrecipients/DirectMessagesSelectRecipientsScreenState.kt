/*
 * Immutable screen state for choosing direct message recipients, with derived properties that are
 * computed once when each instance is built. Because `copy()` builds a new instance, the derived
 * values are recomputed on every state update. They reflect the search text as it was at that
 * moment, even though `TextFieldState` itself is mutable.
 */
package app.messaging.selectrecipients

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Stable
import app.hallow.android.models.community.UserProfile

@Stable
data class DirectMessagesSelectRecipientsScreenState(
    val searchTextFieldState: TextFieldState = TextFieldState(),
    val isSearching: Boolean = false,
    val isLoadingSuggested: Boolean = false,
    val results: List<UserProfile> = listOf(),
    val selectedRecipients: List<UserProfile> = listOf(),
    val highlightedRecipient: UserProfile? = null,
    val isScrollToBottom: Boolean = false,
    val recipientsScrollState: ScrollState = ScrollState(0),
    val suggestedUsers: List<UserProfile> = listOf(),
) {
    /**
     * These derived values are plain initialized vals, not getters, so they stay fixed for this
     * instance.
     */
    val hasSelectedRecipients: Boolean = selectedRecipients.isNotEmpty()
    val selectedRecipientIds: List<Int> = selectedRecipients.map { it.id }

    // Search results while a query is typed, suggestions otherwise
    val displayedUsers: List<UserProfile> =
        if (searchTextFieldState.text.isBlank().not()) {
            results
        } else {
            suggestedUsers
        }
    /**
     * True while either the user search or the suggestions request is in flight, so the screen can
     * show a single busy indicator.
     */
    val isBusy: Boolean = isSearching || isLoadingSuggested
}
