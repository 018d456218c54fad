/*
 * Renders the lazy-list row at one index. It picks communities[index], builds a remembered click
 * handler for the row and passes CommunityJoinButtonContent as the row's trailing content.
 */
package community.viewmodel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.hallow.android.models.community.Community

class LazyCommunityItemRenderer(
    private val communities: List<Community>,
    private val onClick: (Community) -> Unit,
    private val uiState: SmallGroupsUiState,
    private val membershipAction: (Community) -> Unit,
    private val leaveAction: (Community) -> Unit,
    private val joinAction: (Community) -> Unit
) {

    @Composable
    public fun renderItem(scope: LazyItemScope, index: Int) {
        val community = communities[index]
        val onRowClick = remember(onClick, community) {
            CommunityClickHandler(onClick, community)
        }
        // animateItem needs the LazyItemScope receiver, hence with(scope); it lets the row animate
        // when the list changes.
        SmallGroupRow(community, onRowClick, with(scope) { Modifier.animateItem() }) {
            CommunityJoinButtonContent(uiState, membershipAction, community, leaveAction, joinAction)
                .renderContent()
        }
    }
}
