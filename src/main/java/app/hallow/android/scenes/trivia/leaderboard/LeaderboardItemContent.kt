/*
 * Renders one row of a lazy leaderboard list by looking up the item at the given index and passing
 * it to showLeaderboardItem, together with the state's community-onboarded flag, the action
 * callback and horizontal theme padding.
 */
package app.hallow.android.scenes.trivia.leaderboard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.HallowTheme
import leaderboard.LeaderboardItem

// Renders the leaderboard entry at the given index.
class LeaderboardItemContent(
    private val items: List<LeaderboardItem>,
    private val state: TriviaLeaderboardScreenState,
    private val onAction: (LeaderboardAction2) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val leaderboardItem = items[index]
        showLeaderboardItem(
            leaderboardItem,
            state.isCommunityOnboarded,
            onAction,
            Modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding)
        )
    }
}
