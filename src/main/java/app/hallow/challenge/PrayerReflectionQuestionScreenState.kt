/*
 * Immutable UI state for one prayer reflection question screen: the question's title, image and
 * text, its responses with paging state, and flags for the day picker, post dialog and delete
 * confirmation.
 */
package app.hallow.challenge

import app.hallow.android.models.community.PrayerReflectionResponsePost
import components.LoadMoreState

data class PrayerReflectionQuestionScreenState(
    val order: Int = 0,
    val showDayPicker: Boolean = false,
    val imageUrl: String? = null,
    val title: String = "",
    val reflectionQuestion: String = "",
    val loadingState: LoadingState = LoadingState.NONE,
    val responses: List<PrayerReflectionResponseUI> = emptyList(),
    val infiniteScrollState: LoadMoreState = LoadMoreState.ReachedEndOfList,
    val showPostDialog: Boolean = false,
    val showDeletePostConfirmationDialog: Boolean = false,
    val selectedPost: PrayerReflectionResponsePost? = null
) {
    /**
     * True when at least one response has isNew set; an empty list gives false.
     */
    fun hasAnySelectedResponse(): Boolean =
        responses.any { it.isNew }
}
