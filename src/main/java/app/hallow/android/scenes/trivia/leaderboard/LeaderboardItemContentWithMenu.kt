/*
 * Draws a single lazy-list leaderboard row. It takes the item at the index and hands it to
 * showLeaderboardItem, along with the onboarding flag from the screen state, the action callback
 * and themed horizontal padding.
 */
package app.hallow.android.scenes.trivia.leaderboard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.HallowTheme
import leaderboard.LeaderboardItem

// Renders the leaderboard entry at the given index.
class LeaderboardItemContentWithMenu(
    private val items: List<LeaderboardItem>,
    private val state: TriviaLeaderboardScreenState,
    private val onAction: (LeaderboardAction2) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must fall within items, or the lookup throws.
        val leaderboardItem = items[index]
        showLeaderboardItem(
            leaderboardItem,
            state.isCommunityOnboarded,
            onAction,
            Modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding)
        )
    }
}
