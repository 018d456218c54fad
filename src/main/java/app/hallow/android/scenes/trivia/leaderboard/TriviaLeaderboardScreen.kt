/*
 * Renders the trivia leaderboard from the view model's currentState and turns taps into view-model
 * actions. Each composition merges the ranked items into one list and feeds it to a LazyColumn.
 * The first item is the title with the week's date range, and each later row is drawn by
 * LeaderboardItemContent. Row events are LeaderboardAction2 values, which one onAction lambda
 * translates into LeaderboardAction before they reach the view model. showLeaderboardItem draws a
 * single LeaderboardItem: a ranked row or the share prompt.
 */
package app.hallow.android.scenes.trivia.leaderboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import components.HallowScaffold
import java.time.format.DateTimeFormatter
import leaderboard.LeaderboardItem
import leaderboard.RankedResult
import leaderboard.ShareScoresPrompt
import theme.HallowTheme

/**
 * The weekly trivia leaderboard of the user's friends: the week's dates, the ranked scores before the
 * user, the user's own, and those after. A tapped friend opens their profile; the share prompt asks
 * the view model to share (or to sign up or onboard first).
 */
@Composable
fun TriviaLeaderboardScreen(viewModel: TriviaLeaderboardViewModel = viewModel()) {
    val state = viewModel.currentState
    // The first load (a later refresh of the scene forces another).
    LaunchedEffect(Unit) { viewModel.onAction(LeaderboardAction.AuthRequested) }
    // Only OpenUserProfile maps to its own action, UserTapped. Every other event, the share
    // prompt's MoreMenuClick included, is sent as LeaderboardAction.Closed.
    val onAction: (LeaderboardAction2) -> Unit = { event ->
        when (event) {
            is LeaderboardAction2.OpenUserProfile -> viewModel.onAction(LeaderboardAction.UserTapped(event.userProfile))
            else -> viewModel.onAction(LeaderboardAction.Closed)
        }
    }
    // Rows run before-user, then the user, then after-user, and a null current result is left out.
    // With 2 before, the user and 3 after there are 6 rows, with the user at index 2; with no user
    // result there are 5.
    val items = state.itemsBeforeUser + listOfNotNull(state.currentUserResult) + state.itemsAfterUser
    // The pattern comes from a localized string, and ofPattern throws IllegalArgumentException if
    // it is not a valid pattern.
    val dates = DateTimeFormatter.ofPattern(stringResource(R.string.date_format_trivia_leaderboard))
    HallowScaffold { padding ->
        LazyColumn(modifier = Modifier.padding(padding), verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacing)) {
            item {
                Text(
                    text = stringResource(R.string.trivia_leaderboard_title) + "\n" + state.startDate.format(dates) + " - " + state.endDate.format(dates),
                    modifier = Modifier.padding(HallowTheme.dimens.horizontalPadding),
                    style = HallowTheme.typography.title,
                    color = HallowTheme.colors.text,
                )
            }
            // Rows are given by count with no key, so they are identified only by their position
            // in the merged list.
            items(items.size) { index -> LeaderboardItemContent(items, state, onAction)(this, index) }
        }
    }
}

/** One leaderboard row: rank, name (or "You") and points; or the prompt to share scores. */
@Composable
fun showLeaderboardItem(item: LeaderboardItem, isCommunityOnboarded: Boolean, onAction: (LeaderboardAction2) -> Unit, modifier: Modifier = Modifier) {
    when (item) {
        is RankedResult -> Row(
            modifier = modifier.fillMaxWidth().clickable { onAction(LeaderboardAction2.OpenUserProfile(item.result.user)) },
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
        ) {
            Text("${item.rank}", style = HallowTheme.typography.body, color = HallowTheme.colors.textSecondary)
            // weight(1f) gives the name all leftover width, which pushes the points text to the
            // end of the row.
            Text(
                text = if (item.result.user.isSelf) stringResource(R.string.trivia_leaderboard_current_user) else item.result.user.name,
                modifier = Modifier.weight(1f),
                style = HallowTheme.typography.body,
                color = HallowTheme.colors.text,
            )
            // score both picks the plural form and fills the format argument, so a score of 1
            // takes the singular wording.
            Text(pluralStringResource(R.plurals.trivia_leaderboard_points, item.result.score, item.result.score), style = HallowTheme.typography.body, color = HallowTheme.colors.text)
        }
        // Onboarded users see the share wording and others see the join wording; either way a tap
        // sends MoreMenuClick.
        ShareScoresPrompt -> Text(
            text = stringResource(if (isCommunityOnboarded) R.string.trivia_leaderboard_share_prompt else R.string.trivia_leaderboard_join_prompt),
            modifier = modifier.fillMaxWidth().clickable { onAction(LeaderboardAction2.MoreMenuClick) },
            style = HallowTheme.typography.body,
            color = HallowTheme.colors.textSecondary,
        )
    }
}
