/*
 * Holds one immutable snapshot of a group chat profile screen: the chat name, a paged member list
 * with its total count and next page number, mute and leave flags, two optional image URLs, the
 * user whose options menu is open, and any error.
 */
package chat.groupprofile

import app.hallow.android.models.community.UserProfile
import components.ErrorInfo
import components.LoadMoreState
import components.LoadState

data class GroupChatProfileScreenState(
    val chatName: String,
    val users: List<UserProfile> = listOf(),
    val totalUsers: Int = 0,
    val isChatMuted: Boolean = false,
    val profileImageUrl1: String? = null,
    val profileImageUrl2: String? = null,
    val infiniteScrollState: LoadMoreState = LoadMoreState.ReachedEndOfList,
    val userProfileListLoadingState: LoadState = LoadState.Unloaded,
    val nextPage: Int = 0,
    val userIdForOptionsMenu: Int? = null,
    val errorInfo: ErrorInfo? = null,
    val hasLeftChannel: Boolean = false,
    val isLeaveConfirmationDialogVisible: Boolean = false,
)
