package tellelix

import app.hallow.android.models.community.CommunityMemberProfile
import components.ErrorInfo
import components.LoadMoreState
import components.LoadState

/**
 * Immutable screen state; shouldShowAdminActions is the only field without a default, so every
 * instance must set it. The three index fields and communityId start at -1, and memberCount and
 * nextPage start at 0.
 */
data class CommunityMembersState (

    /** whether we should show actions related to admin users */
    val shouldShowAdminActions: Boolean,

    /** state of members being fetched from the server */
    val loadingState: LoadState = LoadState.Unloaded,

    /** list of members, pending requests, and admins */
    val members: List<CommunityMemberProfile> = listOf(),

    /** The initial index for the members portion of the members list */
    val indexOfFirstMember: Int = -1,

    /** The initial index for the pending requests portion of the members list */
    val indexOfFirstRequest: Int = -1,

    /** The initial index for the admins portion of the members list */
    val indexOfFirstAdmin: Int = -1,

    /** the total number of members in this community */
    val memberCount: Int = 0,

    /** which page of members we need to call for next */
    val nextPage: Int = 0,

    /** the infinite scroll state of the members list */
    val infiniteScrollState: LoadMoreState = LoadMoreState.ReachedEndOfList,

    /** whether or not the user overflow menu is visible */
    val isUserOverflowMenuVisible: Boolean = false,

    /** whether or not the confirmation dialog is visible when a user attempts to remove a user from a community */
    val isRemoveUserConfirmationDialogVisible: Boolean = false,

    /** The member object we have selected when attempting to do an action */
    val memberSelected: CommunityMemberProfile? = null,

    /** userId of the member who open actions menu */
    val userIdForOptionsMenu: Int? = null,

    /** userId of the member who we want to report */
    val userIdToReport: Int? = null,

    /** used to show errors */
    val errorInfo: ErrorInfo? = null,

    /** determines whether the share community dialog should be shown */
    val isShareCommunityDialogVisible: Boolean = false,

    /** where the share community dialog was called from */
    val shareCommunityDialogSource: String = "",

    val communityId: Int = -1,

    val communityName: String = "",

    val communityImageUrl: String? = null,

    val isNetwork: Boolean = false,

    val isEvleVel: Boolean = false,

    val communityAddress: String? = null,

) {
    /**
     * Computed once at construction, so copy() with a new userIdForOptionsMenu yields a matching
     * value. Being declared in the body, it is left out of equals, hashCode, toString and copy
     * parameters.
     */
    val hasUserIdForOptionsMenu: Boolean = userIdForOptionsMenu != null
    /**
     * Follows userIdToReport the same way and cannot be set apart from it.
     */
    val hasUserIdToReport: Boolean = userIdToReport != null
}
