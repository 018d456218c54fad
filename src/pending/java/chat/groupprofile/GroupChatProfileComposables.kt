/*
 * Renders the group chat profile content with a fixed channel name and three fixed users, and
 * passes only empty handlers, so taps do nothing and no view model or navigation is involved.
 * toolbarLambda gives an empty body for a centered toolbar.
 */
package chat.groupprofile

import androidx.compose.runtime.Composable
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import toolbar.CenteredToolbarScope

object GroupChatProfileComposables {

    val toolbarLambda: @Composable CenteredToolbarScope.() -> Unit = {}

    /**
     * The state object is rebuilt each time this lambda runs, because it is created inline.
     */
    private val contentLambda: @Composable () -> Unit = @Composable {
        // The three users share a username and bio. They differ only in userId, lastName and
        // membershipDetails, which is "Friend" for one user, "A Community" for another and null
        // for the third, so both filled and missing membership text appear.
        GroupChatProfileScreenContent(
            state = GroupChatProfileScreenState(
                channelName = "Group Chat Name",
                users = listOf(
                    UserProfile(
                        userId = 1,
                        firstName = "Some",
                        lastName = "Guy1",
                        username = "someguy123",
                        bio = "",
                        avatarUrl = "https://cdn.example/avatars/5.png",
                        isVerified = false,
                        relationship = RelationshipState.NONE,
                        membershipDetails = "Friend",
                    ),
                    UserProfile(
                        userId = 2,
                        firstName = "Some",
                        lastName = "Guy2",
                        username = "someguy123",
                        bio = "",
                        avatarUrl = "https://cdn.example/avatars/5.png",
                        isVerified = false,
                        relationship = RelationshipState.NONE,
                        membershipDetails = "A Community",
                    ),
                    UserProfile(
                        userId = 3,
                        firstName = "Some",
                        lastName = "Guy3",
                        username = "someguy123",
                        bio = "",
                        avatarUrl = "https://cdn.example/avatars/5.png",
                        isVerified = false,
                        relationship = RelationshipState.NONE,
                        membershipDetails = null,
                    ),
                ),
            ),
            onBackClick = ::onBackClick,
            onEmptyAction = ::onEmptyAction,
            onProfileClick = ::onProfileClick,
            onIndexClick = ::onIndexClick,
        )
    }

    /**
     * Receives a FriendEvent and ignores it, like the other empty handlers below.
     */
    private fun onBackClick(friendEvent: FriendEvent) {}

    private fun onEmptyAction() {}

    private fun onProfileClick(userProfile: UserProfile) {}

    private fun onIndexClick(index: Int) {}
}
