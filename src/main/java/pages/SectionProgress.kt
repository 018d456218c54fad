/*
 * Draws a small progress pill. It is a clipped, surface-colored box 60dp wide with inner padding,
 * and it holds an 8dp-tall rounded linear progress bar. The caller supplies progress as a Float,
 * which the indicator reads through a lambda. The empty drawStopIndicator lambda means no stop dot
 * is drawn at the end of the track.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import theme.AppTheme

@Composable
fun SectionProgress(
    progress: Float,
    modifier: Modifier = Modifier,
) {
    // The width, clip, background and padding are added after the caller's modifier, so they wrap
    // the indicator inside whatever the caller sets.
    Box(
        modifier = modifier
            .width(60.dp)
            .clip(AppTheme.shapes.progress)
            .background(AppTheme.colors.surface)
            .padding(AppTheme.dimens.progressPadding),
    ) {
        // Progress is a fraction of the track, where 0 is empty and 1 is full. For example, 0.25
        // fills a quarter of the width left inside the padding.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp),
            color = AppTheme.colors.primary,
            trackColor = AppTheme.colors.secondary,
            strokeCap = StrokeCap.Round,
            // Negative gap lets the indicator and the track overlap
            gapSize = (-10).dp,
            drawStopIndicator = { },
        )
    }
}
