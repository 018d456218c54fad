/*
 * Holds the whole UI state of the small-groups screen as one immutable value, with flags for each
 * dialog, the list and its paging state, loading status and the selected group. The rules that
 * read several fields at once are computed here: whether groups can be edited, the localized
 * screen title, and a screen identifier string. The title can only be read inside a composition.
 */
package community.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.community.Community
import components.LoadMoreState

data class CommunitySmallGroupsScreenState(
    val isInManageMode: Boolean = false,
    val isInManageModeInitially: Boolean = false,
    val smallGroups: List<Community> = listOf(),
    val smallGroupsInfiniteScrollState: LoadMoreState = LoadMoreState.ReachedEndOfList,
    val showOptionsDialog: Boolean = false,
    val showRemoveConfirmationDialog: Boolean = false,
    val showDeleteConfirmationDialog: Boolean = false,
    val showUnableToDeleteDialog: Boolean = false,
    val justJoinedCommunity: Community? = null,
    val isErrorToastVisible: Boolean = false,
    val loadingState: LoadingState = LoadingState.Unloaded,
    val canAddSmallGroups: Boolean = false,
    val selectedSmallGroup: Community? = null,
    val isAdmin: Boolean = false,
    val parentCommunityType: Community.Type = Community.Type.SMALL_GROUP,
    val communityType: Community.Type = Community.Type.SMALL_GROUP
) {
    /**
     * All four conditions must pass. For example, an admin, with a BASIC parent, not in manage
     * mode and with 3 groups, gets true. A NETWORK parent gives false whatever the other fields
     * hold.
     */
    val canEditGroups: Boolean get() {
        if (parentCommunityType == Community.Type.NETWORK || !isAdmin || isInManageMode || smallGroups.isEmpty()) {
            return false
        }
        return true
    }

    // True while the groups are being (re)loaded, e.g. after a change in manage mode.
    fun isSaving(): Boolean = loadingState == LoadingState.Loading

    /**
     * This uses stringResource, so it can only run inside a composable. Of all the types, only
     * SMALL_GROUP changes with the live manage-mode flag.
     */
    @Composable
    fun title() : String {
        return when (communityType) {
            Community.Type.PARISH -> stringResource(R.string.community_detail_churches_screen_title)
            Community.Type.BASIC -> stringResource(R.string.community_detail_groups_screen_title)
            Community.Type.SMALL_GROUP -> if (isInManageMode) stringResource(R.string.community_settings_manage_groups) else stringResource(R.string.community_small_groups_title)
            else -> stringResource(R.string.community_small_groups_title)
        }
    }

    // Identifier of the screen for the current community type
    fun getTitle() : String {
        // This reads isInManageModeInitially and not isInManageMode. The identifier therefore
        // stays the same when the user switches mode on the screen.
        return when (communityType) {
            Community.Type.PARISH -> "network_churches"
            Community.Type.BASIC -> "network_groups"
            Community.Type.SMALL_GROUP -> if (isInManageModeInitially) "manage_small_groups" else "small_groups"
            else -> "small_groups"
        }
    }

    /**
     * Only Loading makes isSaving return true; Unloaded, Loaded and FailedToLoad all count as not
     * saving.
     */
    enum class LoadingState {
        Unloaded,
        Loaded,
        Loading,
        FailedToLoad,
    }
}
