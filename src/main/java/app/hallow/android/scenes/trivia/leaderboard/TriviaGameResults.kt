/*
 * Lays out a TriviaData as a full-width centered column. A row of 36 dp icons, one for each index
 * of game.questions and each chosen by getQuestionIcon, sits above a line showing the streak from
 * game.summary.
 */
package app.hallow.android.scenes.trivia.leaderboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.games.TriviaData
import theme.HallowTheme
import theme.lightPrimaryText

// A finished trivia game's result under the leaderboard card's title (the routine's card and the home's game card): one icon per question, right
// or wrong, and the current streak.

@Composable
fun TriviaGameResults(game: TriviaData, modifier: Modifier = Modifier) {
    // fillMaxWidth makes the horizontal centering span the whole available width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Icons follow question order. With no questions the row is empty and only the streak
            // line shows.
            for (index in game.questions.indices) {
                Image(
                    painter = painterResource(game.getQuestionIcon(index)),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                )
            }
        }
        // The label and the number are joined with a colon, so a streak of 4 reads as the
        // localized label followed by ": 4".
        Text(
            text = "${stringResource(R.string.trivia_current_streak)}: ${game.summary.streak}",
            color = lightPrimaryText,
            style = HallowTheme.typography.subtitle,
        )
    }
}
