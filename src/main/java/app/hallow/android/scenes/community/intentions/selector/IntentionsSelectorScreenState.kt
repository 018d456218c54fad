/*
 * Immutable state for the intention selector screen, with a selected count and content flags
 * computed from the fields each time a copy is built.
 */
package app.hallow.android.scenes.community.intentions.selector

import app.hallow.android.models.community.IntentionStory
import androidx.compose.ui.graphics.Color

data class IntentionsSelectorScreenState(
    val loadingState: LoadingState = LoadingState.Unloaded,
    val pages: List<IntentionListItem> = emptyList(),
    val initialPage: Int = 0,
    val currentPage: Int = 0,
    val showAddIntentionScreen: Boolean = false,
    val isFilterButtonVisible: Boolean = false,
    val isFilterSheetShown: Boolean = false,
    val isFiltered: Boolean = false,
    val communities: List<Any> = emptyList(),
    val isUsingNewExperience: Boolean = false,
    val backgroundColor: Color? = null,
    val intentions: List<IntentionStory> = emptyList(),
    val selectedIntentionIds: Set<Int> = emptySet(),
    val indexToScrollTo: Int? = null,
    val showSaveIfNoSelectedIntentions: Boolean = false,
) {
    /**
     * Counts only selected ids that match a present intention, so ids {1, 9} with intentions 1 and
     * 2 give 1.
     */
    val selectedCount = intentions.count { it.id in selectedIntentionIds }
    /**
     * Checks only the first page, and an empty list yields null, which fails both type checks.
     */
    val hasPageContent = pages.firstOrNull()
        .let { it is IntentionListItem.Intention || it is IntentionListItem.AddIntentionItem }
    /**
     * A first page that is only an AddIntentionItem still gives false, since an Intention page is
     * also required.
     */
    val hasLoadedContent = hasPageContent
            && loadingState == LoadingState.Loaded
            && pages.any { it is IntentionListItem.Intention }

    enum class LoadingState {
        Unloaded, Loading, Loaded, FailedToLoad
    }
}
