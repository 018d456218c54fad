package ui.textfields.composables

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * A progress indicator that draws a ring with a hole in the center. The [indicatorColor] progress is drawn relative
 * to the total ring which consists of track plus indicator.
 *
 * @param progress from 0.0 to 1.0
 * @param indicatorColor progress indicator color
 * @param trackColor progress track color
 * @param strokeWidth stroke width
 * @param modifier The modifier to be applied to the progress indicator layout. This can be used to set size.
 * @param onDraw additional drawing performed on top of the indicator
 */
@Composable
fun HallowCircularProgressIndicator(
    progress: Float,
    indicatorColor: Color,
    trackColor: Color,
    strokeWidth: Dp,
    modifier: Modifier = Modifier,
    onDraw: DrawScope.() -> Unit = {}
) {
    Canvas(
        modifier = modifier,
        onDraw = {
            drawCircularProgress(
                strokeWidth = strokeWidth,
                trackColor = trackColor,
                indicatorColor = indicatorColor,
                progress = progress,
                onDraw = onDraw
            )
        }
    )
}

private fun DrawScope.drawCircularProgress(
    strokeWidth: Dp,
    trackColor: Color,
    indicatorColor: Color,
    progress: Float,
    onDraw: DrawScope.() -> Unit
) {
    val strokeWidthPx = strokeWidth.toPx()
    val stroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
    val radius = size.minDimension / 2f
    // The stroke is centred on its path, so pulling the radius in by half the stroke keeps the
    // outer edge inside the canvas: 100px canvas, 10px stroke gives radius 45, stroke spanning 40
    // to 50.
    val inset = strokeWidthPx / 2f
    val innerRadius = radius - inset

    drawCircle(
        color = trackColor,
        radius = innerRadius,
        style = stroke
    )

    // Arc bounds at (inset, inset) with side minDimension minus stroke match the track in a square
    // canvas: 100 - 10 = 90 at (5, 5), radius 45.
    val squareSize = size.minDimension - strokeWidthPx

    // -90 starts at twelve o'clock; progress 0.25 sweeps 90 degrees clockwise. Progress is not
    // clamped here.
    drawArc(
        color = indicatorColor,
        startAngle = -90f,
        sweepAngle = 360f * progress,
        useCenter = false,
        topLeft = Offset(inset, inset),
        size = Size(squareSize, squareSize),
        style = stroke
    )

    // Runs last so caller drawing lands on top of the ring.
    onDraw(this)
}
