/*
 * Immutable state for the sharing settings screen: which of three selector sheets is open, the
 * selectable items for each kind of sharing, and a loading flag that starts true.
 */
package sharing

import community.selector.CommunitySelectorItem

data class SharingAndActivityScreenState(
    val isShowingPrayerCompletionsSelectorSheet: Boolean = false,
    val isShowingReflectionsSelectorSheet: Boolean = false,
    val isShowingTriviaSelectorSheet: Boolean = false,

    val sharingPrayerCompletionsCommunities: List<CommunitySelectorItem> = listOf(),
    val sharingReflectionsCommunities: List<CommunitySelectorItem> = listOf(),
    val sharingTriviaCommunities: List<CommunitySelectorItem> = listOf(),

    val isLoading: Boolean = true,
)
