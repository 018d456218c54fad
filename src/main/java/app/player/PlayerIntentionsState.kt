/*
 * Holds the intentions panel's UI state for the player. It tracks the current and new intentions,
 * styling, user info and which content state is shown, and derives visibility from these.
 */
package app.player

import androidx.compose.ui.graphics.Color
import app.hallow.android.models.SessionIntention

data class PlayerIntentionsState(
    val sessionIntention: SessionIntention? = null,
    val newIntentions: List<SessionIntention> = emptyList(),
    val backgroundColor: Color = Color.Transparent,
    val currentUserImageUrl: String? = null,
    val currentUserId: Int = -1,
    val content: ContentState = ContentState.AutoDismissed,
    val previousContent: ContentState = content,
    val useSharedElement: Boolean = true,
    val isVideoSelected: Boolean = false,
) {
    /**
     * Declared in the class body, so it is left out of equals and copy arguments and is recomputed
     * for each instance. For example, Collapsed with no intention and an empty list gives false.
     */
    val isVisible = content != ContentState.Dismissed && content != ContentState.AutoDismissed && (sessionIntention != null || newIntentions.isNotEmpty())

    enum class ContentState {
        Collapsed,
        Selection,
        AutoDismissed,
        Dismissed,
        PrayedFor
    }
}
