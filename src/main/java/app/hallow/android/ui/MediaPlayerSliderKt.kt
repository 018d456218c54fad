/*
 * Composable media seek bar: a slider sits above a row with the elapsed time on the left, the
 * remaining time on the right and an optional spinner between them. Progress, buffered progress
 * and every callback pass straight through to HallowSlider, so the caller owns the position state
 * and must feed each new value back in as progress. One animated value from 0 to 1 follows
 * isHighlighted. It widens the gap under the slider from small to medium spacing and blends both
 * time labels from the secondary to the primary text colour, so the two effects always move
 * together.
 */
package app.hallow.android.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import components.HallowSlider
import theme.HallowTheme

@Composable
internal fun MediaPlayerSlider(
    progress: Float,
    secondaryProgress: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    elapsedText: String,
    remainingText: String,
    onDraggingChange: (Boolean) -> Unit,
    isEnabled: Boolean,
    showMiddleContent: Boolean,
    isHighlighted: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // secondaryValue carries the buffered position. Interaction changes from the slider go to
        // onDraggingChange.
        HallowSlider(
            value = progress,
            onValueChange = onValueChange,
            valueRange = valueRange,
            activeTrackColor = HallowTheme.colors.textPrimary,
            enabled = isEnabled,
            secondaryValue = secondaryProgress,
            onValueChangeFinished = onValueChangeFinished,
            onInteractionChange = onDraggingChange,
        )

        // Animates toward 1 while highlighted and toward 0 otherwise. Halfway through, the gap
        // sits midway between small and medium spacing and the label colour is an even mix.
        val highlightProgress by animateFloatAsState(
            targetValue = if (isHighlighted) 1f else 0f,
            label = "progress"
        )

        Spacer(
            Modifier.height(
                lerp(HallowTheme.spacing.small, HallowTheme.spacing.medium, highlightProgress)
            )
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both labels share this colour, so they fade together.
            val textColor = lerp(HallowTheme.colors.textSecondary, HallowTheme.colors.textPrimary, highlightProgress)

            // Tabular figures keep the time labels from jumping while they change
            Text(
                text = elapsedText,
                color = textColor,
                letterSpacing = 1.sp,
                style = HallowTheme.typography.caption.copy(fontFeatureSettings = "tnum")
            )

            // Fades the spinner in and out. With sizeTransform set to null the size change isn't
            // animated, and when showMiddleContent is false nothing is drawn.
            AnimatedContent(
                targetState = showMiddleContent,
                transitionSpec = { ContentTransform(fadeIn(), fadeOut(), sizeTransform = null) },
                label = "middle_content"
            ) { showContent ->
                if (showContent) {
                    CircularProgressIndicator()
                }
            }

            // Arrangement.SpaceBetween pins this label to the right edge, opposite the elapsed
            // time.
            Text(
                text = remainingText,
                color = textColor,
                letterSpacing = 1.sp,
                style = HallowTheme.typography.caption.copy(fontFeatureSettings = "tnum")
            )
        }
    }
}
