/*
 * Shows one network image, or two images of the same size in opposite corners of a box twice that
 * size. When there is a second image, the first is clipped with an offset shape built from the box
 * width. The direction picks where each of the two images is placed.
 */
package components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun OverlappingImages(
    image: String?,
    overlayImage: String?,
    size: Dp,
    modifier: Modifier = Modifier,
    padding: Dp = 2.dp,
    shape: Shape = CircleShape,
    direction: ShadowOffsetShape.OffsetDirection = ShadowOffsetShape.OffsetDirection.End
) {
    // For a 40 dp size with an overlay, the box is 80 dp square, so with End the images sit at 0
    // to 40 dp and 40 to 80 dp across.
    BoxWithConstraints(
        modifier = modifier.size(if (overlayImage == null) size else size * 2),
    ) {
        // With an overlay, the main image gets a shape that leaves room around the overlapping one.
        val mainImageShape = if (overlayImage != null) {
            ShadowOffsetShape(
                Size(constraints.maxWidth.toFloat(), constraints.maxWidth.toFloat()),
                padding,
                shape,
                direction
            )
        } else {
            shape
        }

        // Both when expressions must cover every direction, so a new direction needs a case in
        // each.
        val mainImageAlignment = when (direction) {
            ShadowOffsetShape.OffsetDirection.End -> Alignment.CenterStart
            ShadowOffsetShape.OffsetDirection.BottomEnd -> Alignment.TopStart
            ShadowOffsetShape.OffsetDirection.BottomStart -> Alignment.TopEnd
        }
        val overlayedImageAlignment = when (direction) {
            ShadowOffsetShape.OffsetDirection.End -> Alignment.CenterEnd
            ShadowOffsetShape.OffsetDirection.BottomEnd -> Alignment.BottomEnd
            ShadowOffsetShape.OffsetDirection.BottomStart -> Alignment.BottomStart
        }

        // The main image is composed first, so the overlay drawn after it appears on top.
        NetworkImage(
            image,
            modifier = Modifier
                .align(mainImageAlignment)
                .size(size)
                .clip(mainImageShape)
        )
        if (overlayImage != null) {
            NetworkImage(
                overlayImage,
                modifier = Modifier
                    .align(overlayedImageAlignment)
                    .size(size)
                    .clip(shape)
            )
        }
    }
}
