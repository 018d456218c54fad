/*
 * Draws an empty single-line text row inside a dashed, rounded outline. One bottom corner takes
 * the smaller tail radius, on the right when isSent is true and on the left otherwise. The path
 * and stroke are built inside drawWithCache and drawn behind the text. Padding is applied after
 * the drawing modifier, so it insets the text but not the outline, which spans the full padded
 * bounds.
 */
package dm.thread.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.HallowShapes
import theme.HallowTheme

@Composable
fun DeletedRootMessage(
    isSent: Boolean,
    modifier: Modifier = Modifier,
    color: Color = HallowTheme.colors.border,
    strokeWidth: Dp = HallowTheme.dimens.borderWidth,
    ) {
    val shapes = HallowShapes
    val cornerRadius = shapes.lSize
    val tailCornerRadius = shapes.xxsSize
    // The same length is used for the dash and the gap, so the outline alternates 4dp drawn and
    // 4dp blank.
    val dashLength = 4.dp

    val textStyle = HallowTheme.typography.body

    Text(
        text = "",
        modifier = modifier
            .fillMaxWidth()
            .drawWithCache {
                // Dashed bubble outline; the bottom corner on the sender's side uses the tail radius.
                val path = Path()
                // The rectangle covers the whole measured size including the padding. For isSent
                // true the corners are large, large, large and tail with tail at bottom right, and
                // for isSent false the tail moves to bottom left.
                path.addRoundRect(
                    RoundRect(
                        rect = Rect(Offset.Zero, size),
                        topLeft = CornerRadius(cornerRadius.toPx()),
                        topRight = CornerRadius(cornerRadius.toPx()),
                        bottomLeft = CornerRadius(if (isSent) cornerRadius.toPx() else tailCornerRadius.toPx()),
                        bottomRight = CornerRadius(if (isSent) tailCornerRadius.toPx() else cornerRadius.toPx()),
                    )
                )
                // A stroke straddles the path, so half of its width falls outside the measured
                // bounds.
                val stroke = Stroke(
                    width = strokeWidth.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), dashLength.toPx())),
                )

                // Drawing behind the content keeps the text above the outline.
                onDrawBehind {
                    drawPath(path, color, style = stroke)
                }
            }
            .padding(
                vertical = HallowTheme.dimens.verticalPadding,
                horizontal = HallowTheme.dimens.horizontalPadding,
            ),
        maxLines = 1,
        style = textStyle,
    )
}
