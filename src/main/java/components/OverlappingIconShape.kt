package components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * The image's shape with a round bite out of its bottom-end corner, where OverlappingImageAndIcon
 * puts the icon: the icon's circle widened by the gap, so the icon stands clear of the image.
 */
class OverlappingIconShape(
    private val imageSize: Size,
    private val iconSize: Size,
    private val gap: Dp,
    private val imageShape: Shape,
    private val icon: ImageVector,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val image = Path().apply { addOutline(imageShape.createOutline(size, layoutDirection, density)) }
        val x = if (layoutDirection == LayoutDirection.Ltr) imageSize.width - iconSize.width / 2 else iconSize.width / 2
        val center = Offset(x, imageSize.height - iconSize.height / 2)
        val bite = Path().apply { addOval(Rect(center, iconSize.width / 2 + with(density) { gap.toPx() })) }
        return Outline.Generic(Path.combine(PathOperation.Difference, image, bite))
    }
}
