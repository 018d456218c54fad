/*
 * Adds a thin vertical scrollbar along the right edge of content driven by a ScrollState. The bar
 * appears while a scroll is in progress and fades out through an animated alpha once scrolling
 * stops.
 */
package components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun Modifier.drawScrollbar(
    state: ScrollState,
    thickness: Dp = 2.dp,
    color: Color = AppTheme.colors.scrollbar,
): Modifier {
    // Animates towards 1 while scrolling and back to 0 afterwards, using the default tween.
    val alpha = animateFloatAsState(
        if (state.isScrollInProgress) 1f else 0f,
        animationSpec = tween(),
    )

    return then(
        Modifier.drawWithContent {
            drawContent()

            // Alpha is checked as well as the scroll flag, so the bar keeps drawing while it fades
            // out.
            if (state.isScrollInProgress || alpha.getScrollbarAlpha() > 0f) {
                val scrollbarHeight = size.height
                // With a viewport of 500 px and a maxValue of 1500, the total is 2000. The thumb
                // is 500/2000 × 500 = 125 px long, and at a scroll value of 750 it starts at 187.5
                // px.
                val totalHeight = state.maxValue + scrollbarHeight
                val scrollbarLength = scrollbarHeight.div(totalHeight) * scrollbarHeight
                // The thumb never gets shorter than 16dp, which keeps it visible on very long
                // content.
                val length = scrollbarLength.coerceAtLeast(16.dp.toPx())

                val offset = state.value.div(totalHeight) * scrollbarHeight
                val thicknessPx = thickness.toPx()

                drawRoundRect(
                    color = color,
                    topLeft = Offset(x = size.width - thicknessPx, y = offset),
                    size = Size(thicknessPx, length),
                    cornerRadius = CornerRadius(thicknessPx),
                    alpha = alpha.getScrollbarAlpha(),
                )
            }
        },
    )
}

private fun State<Float>.getScrollbarAlpha() = value
