/*
 * Models the label showing where an intention will be posted, resolved to a string during
 * composition. Fixed cases use a string resource, MultipleGroups formats the group count into its
 * resource, and OneCommunity returns the community name unchanged.
 */
package app.hallow.android.scenes.community.intentions.add

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R

sealed class PostingCommunitiesText(
    private val textResId: Int? = null,
    private vararg val formatArgs: Any,
) {

    open val text: String
        @Composable
        get() {
            // With no resource id, as in the base constructor's default, the label falls back to
            // the empty string.
            return textResId?.let {
                stringResource(it, *formatArgs)
            } ?: ""
        }

    data object Private : PostingCommunitiesText(R.string.add_intention_private)

    data object AllGroups : PostingCommunitiesText(R.string.add_intention_all_groups)

    data object FriendsOnly : PostingCommunitiesText(R.string.add_intention_friends_only)

    class OneCommunity(private val name: String) : PostingCommunitiesText() {
        override val text: String
            @Composable
            get() = name
    }

    class MultipleGroups(size: Int) : PostingCommunitiesText(R.string.add_intention_multiple_groups, size)
}
