/*
 * Shows one statistic as a centered column: the value in the caller's style, title by default,
 * over a body-styled label in the secondary text color.
 */
package app.hallow.android.scenes.trivia.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import theme.HallowTheme

/**
 * One statistic of a game summary: the value above, its label below.
 */
@Composable
fun LeaderboardStat(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    style: TextStyle = HallowTheme.typography.title,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Callers can change only the value's style; the label's style and both colors are fixed.
        Text(text = value, style = style, color = HallowTheme.colors.textPrimary)
        Text(text = label, style = HallowTheme.typography.body, color = HallowTheme.colors.textSecondary)
    }
}
