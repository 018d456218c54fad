/*
 * Renders the suggested-friend row for one lazy-list index; the row reports profile taps and shows
 * a friend action button wired to the add and requested callbacks.
 */
package contacts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.hallow.android.models.community.UserProfile
import components.UserProfileRow

// Item content for the suggested friends rows in LazyListScope.items
class LazyItemsRenderer(
    private val users: List<UserProfile>,
    private val onProfileClick: (UserProfile) -> Unit,
    private val onAddFriend: (UserProfile) -> Unit,
    private val onRequestedClick: (UserProfile) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val user = users[index]
        // Null profiles from the row's click are ignored, so onProfileClick only ever receives a
        // non-null user.
        UserProfileRow(
            userProfile = user,
            onUserClick = { it?.let(onProfileClick) },
            trailingContent = {
                FriendActionButton(
                    profile = user,
                    onAddFriend = onAddFriend,
                    onRequestedClick = onRequestedClick,
                )
            },
        )
    }
}
