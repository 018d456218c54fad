/*
 * Draws a themed circular progress ring with a rounded stop square at its centre, and makes the
 * whole control clickable to stop the timer. The square is drawn in the indicator's draw callback,
 * so it sits inside the ring and grows or shrinks with the indicator's size.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import theme.HallowTheme
import ui.textfields.composables.HallowCircularProgressIndicator

@Composable
fun StopButton(
    progress: Float,
    onStopTimer: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The square reuses the track colour, so it matches the unfilled part of the ring.
    val backgroundColor = HallowTheme.colors.progressTrack
    val trackColor = HallowTheme.colors.progressTrack
    val progressColor = HallowTheme.colors.progressIndicator

    HallowCircularProgressIndicator(
        progress = progress,
        trackColor = trackColor,
        indicatorColor = progressColor,
        strokeWidth = HallowTheme.dimens.strokeWidth,
        modifier = modifier.clickable(
            onClickLabel = stringResource(id = R.string.general_word_cancel),
            onClick = onStopTimer
        ),
        onDraw = {
            // Draws a rounded stop square, scaled relative to a 64dp indicator.
            val dpSize = 64.dp
            val scale = size.minDimension / dpSize.toPx()
            val pivot = center
            withTransform({
                // Scaling about the centre keeps the square centred at any size; a 128dp indicator
                // gives scale 2, so the 20dp square draws 40dp wide.
                scale(
                    scaleX = scale,
                    scaleY = scale,
                    pivot = pivot
                )
            }) {
                val squareSize = 20.dp.toPx()
                val cornerRadius = 4.dp.toPx()
                // The top-left offset centres the unscaled square in the draw area, and the
                // transform then scales it about that same centre.
                drawRoundRect(
                    color = backgroundColor,
                    topLeft = Offset((size.width - squareSize) / 2, (size.height - squareSize) / 2),
                    size = Size(squareSize, squareSize),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                )
            }
        }
    )
}
