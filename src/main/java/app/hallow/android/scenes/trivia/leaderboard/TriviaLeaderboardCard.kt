package app.hallow.android.scenes.trivia.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.games.TriviaData
import components.NetworkImage
import theme.HallowTheme
import theme.lightPrimaryText

// The trivia card of a routine: a finished game shows the player's result (one icon per question,
// right or wrong, and the current streak) on the trivia card background; otherwise the game's image.

@Composable
fun TriviaLeaderboard(game: TriviaData?, modifier: Modifier = Modifier) {
    if (game == null) return
    Column(
        modifier = modifier.fillMaxSize().padding(HallowTheme.spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.contentPadding, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.trivia_your_score),
            color = lightPrimaryText,
            style = HallowTheme.typography.title,
        )
        TriviaGameResults(game)
    }
}

@Composable
fun TriviaLeaderboardImage(imageUrl: String, modifier: Modifier = Modifier) {
    NetworkImage(url = imageUrl, modifier = modifier.fillMaxSize(), contentDescription = null)
}
