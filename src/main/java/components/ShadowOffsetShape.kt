/*
 * Builds an outline that joins an image shape with an enlarged, shifted copy of it. createOutline
 * takes the image shape's own outline and, only when that shape is a RoundedCornerShape, adds a
 * copy grown by the offset on every side, placed by calculateOffset. The two paths are merged by a
 * union, so any other shape yields just the image outline.
 */
package components

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape


import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.unit.Dp

// The shape of an image with an enlarged copy of its outline shifted toward [offsetDirection].
class ShadowOffsetShape(
    private val size: Size,
    private val offset: Dp,
    private val imageShape: Shape,
    private val offsetDirection: OffsetDirection
) : Shape {

    /**
     * Here size is the parameter Compose passes, which shadows the constructor's size property;
     * calculateOffset reads the property instead.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            addOutline(
                imageShape.createOutline(size, layoutDirection, density)
            )
        }

        val offsetPath = Path()
        val pixelOffset = with(density) { offset.toPx() }
        val doubledOffset = 2 * pixelOffset
        // The copy grows by the offset on each side: a 100×60 px outline with an 8 px offset gives
        // 116×76 px.
        val expandedSize = Size(size.width + doubledOffset, size.height + doubledOffset)

        // Only rounded image shapes get an enlarged copy placed at the offset
        val cornerShape = imageShape as? RoundedCornerShape
        if (cornerShape != null) {
            val firstRadius = cornerShape.topStart.toPx(size, density)
            val secondRadius = cornerShape.topEnd.toPx(size, density)
            val thirdRadius = cornerShape.bottomStart.toPx(size, density)
            val fourthRadius = cornerShape.bottomEnd.toPx(size, density)
            // Each radius grows by the same offset so the copy's corners stay parallel to the
            // original's; coerceAtLeast keeps a negative offset from giving a negative radius.
            val firstCorner = CornerSize((firstRadius + pixelOffset).coerceAtLeast(0f))
            val secondCorner = CornerSize((secondRadius + pixelOffset).coerceAtLeast(0f))
            val thirdCorner = CornerSize((thirdRadius + pixelOffset).coerceAtLeast(0f))
            val fourthCorner = CornerSize((fourthRadius + pixelOffset).coerceAtLeast(0f))
            // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, hence fourth
            // before third.
            val offsetShape = RoundedCornerShape(firstCorner, secondCorner, fourthCorner, thirdCorner)
            val shiftedPath = Path()
            shiftedPath.addOutline(offsetShape.createOutline(expandedSize, layoutDirection, density))
            offsetPath.addPath(shiftedPath, calculateOffset(size, layoutDirection, density))
        }

        val result = Path()
        result.op(path, offsetPath, PathOperation.Union)

        return Outline.Generic(result)
    }

    /**
     * Returns the pixel offset of the enlarged copy relative to the outline.
     */
    private fun calculateOffset(
        outlineSize: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Offset {

        val offsetInPx = with(density) { offset.toPx() }
        val dx: Float
        val dy: Float

        // Subtracting the offset centres the copy on the outline when both sizes match; any extra
        // constructor width or height then pushes it outward. With a 110×110 constructor size, a
        // 100×100 outline and 8 px, End gives dx = 2, dy = -8.
        when (offsetDirection) {
            OffsetDirection.End -> {
                dx = size.width - outlineSize.width - offsetInPx
                dy = -offsetInPx
            }

            OffsetDirection.BottomEnd -> {
                dx = size.width - outlineSize.width - offsetInPx
                dy = size.height - outlineSize.height - offsetInPx
            }

            OffsetDirection.BottomStart -> {
                dx = -(size.width - outlineSize.width) - offsetInPx
                dy = size.height - outlineSize.height - offsetInPx
            }

        }

        // In right-to-left layouts only the horizontal shift is mirrored.
        return when (layoutDirection) {
            LayoutDirection.Ltr -> Offset(dx, dy)
            LayoutDirection.Rtl -> Offset(-dx, dy)
        }
    }

    enum class OffsetDirection {
        End, BottomEnd, BottomStart
    }
}
