/*
 * Immutable snapshot of the community-picking screen, which the view model replaces with a
 * modified copy on each change.
 */
package app.hallow.android.scenes.community.praywithcommunity

data class PrayWithCommunityScreenState(
    val communities: List<PrayWithCommunityListItem> = emptyList(),
    val dialogContent: DialogContent? = null,
    val loadingState: LoadingState = LoadingState.LOADING,
    val isContinueButtonLoading: Boolean = false,
) {
    enum class LoadingState {
        LOADING,
        FAILED,
        LOADED
    }

    /**
     * True when at least one row is SELECTED, and false for an empty list.
     */
    fun hasSelectedCommunity() = communities.any { it.status == PrayWithCommunityListItem.ListItemStatus.SELECTED }
}
