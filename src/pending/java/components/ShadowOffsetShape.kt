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
import x3.v3_2

// Sizes and offsets are packed as two float bit patterns in one Long (x/width high, y/height low).
class ShadowOffsetShape(
    private val size: Long,
    private val offset: Float,
    private val imageShape: Shape,
    private val offsetDirection: OffsetDirection
) : Shape {

    override fun createOutline_Pq9zytI(
        l: Long,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            addOutline(
                imageShape.createOutline_Pq9zytI(l, layoutDirection, density)
            )
        }

        val offsetPath = Path()
        val pixelOffset = density.y1(offset)
        val doubledOffset = 2 * pixelOffset
        // Expanded size adds the offset on both sides, so a 100x60 px outline with a 4 px offset
        // becomes 108x68.
        val expandedWidth = Float.fromBits((l shr 32).toInt()) + doubledOffset
        val expandedHeight = Float.fromBits((l and 0xffffffffL).toInt()) + doubledOffset
        val expandedSize = Size.d(
            (expandedWidth.toRawBits().toLong() shl 32) or (expandedHeight.toRawBits().toLong() and 0xffffffffL)
        )

        // Only rounded image shapes get an enlarged copy placed at the offset
        val cornerShape = imageShape as? RoundedCornerShape
        // When the image shape is not rounded, offsetPath stays empty and only the image outline
        // is combined.
        if (cornerShape != null) {
            val firstRadius = cornerShape.h().a(l, density)
            val secondRadius = cornerShape.g().a(l, density)
            val thirdRadius = cornerShape.f().a(l, density)
            val fourthRadius = cornerShape.e().a(l, density)
            // Each radius grows by the offset so the enlarged outline keeps its corners around the
            // original ones.
            val firstCorner = CornerSize((firstRadius + pixelOffset).coerceAtLeast(0f))
            val secondCorner = CornerSize((secondRadius + pixelOffset).coerceAtLeast(0f))
            val thirdCorner = CornerSize((thirdRadius + pixelOffset).coerceAtLeast(0f))
            val fourthCorner = CornerSize((fourthRadius + pixelOffset).coerceAtLeast(0f))
            val offsetShape = RoundedCornerShape(firstCorner, secondCorner, fourthCorner, thirdCorner)
            val shiftedPath = Path()
            shiftedPath.addOutline(offsetShape.createOutline_Pq9zytI(expandedSize, layoutDirection, density))
            offsetPath.n(shiftedPath, calculateOffset(l, layoutDirection, density))
        }

        val result = Path()
        result.d(path, offsetPath, v3_2.a.a())

        return Outline.a_2(result)
    }

    /**
     * Returns a packed pixel offset (x high, y low) for the enlarged copy relative to the outline.
     */
    private fun calculateOffset(
        outlineSize: Long,
        layoutDirection: LayoutDirection,
        density: Density
    ): Long {

        val offsetInPx = density.y1(offset)
        val dx: Float
        val dy: Float

        when (offsetDirection) {
            OffsetDirection.End -> {
                // With a size 120 wide, an outline 100 wide and a 4 px offset, dx is 120 - 100 - 4
                // = 16 and dy is -4.
                dx = Float.fromBits((size shr 32).toInt()) - Float.fromBits((outlineSize shr 32).toInt()) - offsetInPx
                dy = -offsetInPx
            }

            OffsetDirection.BottomEnd -> {
                dx = Float.fromBits((size shr 32).toInt()) - Float.fromBits((outlineSize shr 32).toInt()) - offsetInPx
                dy = Float.fromBits((size and 0xffffffffL).toInt()) -
                    Float.fromBits((outlineSize and 0xffffffffL).toInt()) - offsetInPx
            }

            OffsetDirection.BottomStart -> {
                // BottomStart negates the horizontal gap so the copy moves toward the start edge.
                dx = -(Float.fromBits((size shr 32).toInt()) - Float.fromBits((outlineSize shr 32).toInt())) - offsetInPx
                dy = Float.fromBits((size and 0xffffffffL).toInt()) -
                    Float.fromBits((outlineSize and 0xffffffffL).toInt()) - offsetInPx
            }

        }

        return when (layoutDirection) {
            LayoutDirection.Ltr -> Offset.e((dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL))
            // In right-to-left layouts dx is negated so End and Start swap sides while dy stays
            // the same.
            LayoutDirection.Rtl -> Offset.e(((-dx).toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL))
        }
    }

    enum class OffsetDirection {
        End, BottomEnd, BottomStart
    }
}
