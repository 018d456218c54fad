/*
 * Draws a small rounded pill that shows how far a collection has got: a progress caption beside a
 * short bar, or, once isComplete is true, a check icon and a completion label instead. Text and
 * icon use the inverse text color over the given background, which defaults to the theme's
 * progress background.
 */
package app.hallow.android.scenes.prayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.HallowIcons
import theme.HallowTheme

/**
 * progress is the bar's fill fraction, so 0.25 fills a quarter of the 73 dp bar.
 */
@Composable
fun CollectionProgress(
    progress: Float,
    isComplete: Boolean,
    modifier: Modifier = Modifier,
    color: Color = HallowTheme.colors.progressBackground
) {
    // background comes before padding in the chain, so the color and rounded shape cover the
    // padded area too.
    Row(
        modifier = modifier
            .background(color, HallowTheme.shapes.medium)
            .padding(horizontal = HallowTheme.spacing.small, vertical = HallowTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A completed goal swaps the bar for a check and a label, so the progress value is ignored
        // then.
        if (isComplete) {
            // The icon is decorative because the label beside it carries the meaning, so it has no
            // content description.
            Icon(
                painter = painterResource(HallowIcons.check),
                contentDescription = null,
                tint = HallowTheme.colors.textInverse
            )
            Text(
                text = stringResource(R.string.prayer_goal_complete_subtitle),
                color = HallowTheme.colors.textInverse,
                style = HallowTheme.typography.label
            )
        } else {
            Text(
                text = stringResource(R.string.general_word_progress),
                color = HallowTheme.colors.textInverse,
                style = HallowTheme.typography.caption
            )
            // progress is passed as a lambda that is read when the bar draws. The empty
            // drawStopIndicator draws no dot at the end of the track.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .width(73.dp)
                    .height(12.dp),
                color = HallowTheme.colors.textInverse,
                trackColor = HallowTheme.colors.progressTrack,
                strokeCap = StrokeCap.Round,
                gapSize = (-10).dp,
                drawStopIndicator = {}
            )
        }
    }
}
