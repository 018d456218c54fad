package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon

/**
 * An image and icon are overlapped, with the icon aligned to the bottom end of the image; while the icon is shown,
 * the image is drawn with a shape built from the image size, the icon size and a configurable offset.
 *
 * @param imageUrl the image to load into this view
 * @param icon icon drawn over the image
 * @param imageSize width/height of the image
 * @param iconSize size of the icon
 * @param modifier modifier to apply to this layout node
 * @param iconToImageOffset spacing between the icon and image
 * @param imageShape the shape of the image
 * @param iconTint the tint to be applied to [icon]. If [Color.Unspecified] is provided, then no tint is applied
 * @param showRelationship whether or not to render [icon]
 */
@Composable
fun OverlappingProfileImageAndIcon(
    imageUrl: String?,
    icon: ImageVector,
    imageSize: Dp,
    iconSize: DpSize,
    modifier: Modifier = Modifier,
    iconToImageOffset: Dp = 2.dp,
    imageShape: Shape = CircleShape,
    iconTint: Color = Color.Unspecified,
    showRelationship: Boolean = true
) {
    //Draw the profile image and overlap the Relationship Icon
    Box(modifier.size(imageSize)) {
        // The shape works in pixels, so Dp sizes are converted with the current density. For
        // example, 40dp at density 2.0 gives an 80×80 px image size.
        val density = LocalDensity.current
        val imagePixelSize = with(density) { Size(imageSize.toPx(), imageSize.toPx()) }
        val iconPixelSize = with(density) { iconSize.toSize() }
        // The image gets the shape built from both sizes only while the icon is shown. Otherwise
        // imageShape is used unchanged.
        val shape = if (showRelationship) {
            OverlappingIconShape(imagePixelSize, iconPixelSize, iconToImageOffset, imageShape, icon)
        } else {
            imageShape
        }
        // The image is placed first in the Box, so the icon placed after it is drawn above it.
        ProfileImage(
            imageUrl,
            modifier = Modifier.size(imageSize),
            shape
        )
        if (showRelationship) {
            // The Box is exactly imageSize, so BottomEnd puts the icon over the image's corner.
            // The null contentDescription leaves the icon out of accessibility.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize).align(Alignment.BottomEnd),
                tint = iconTint
            )
        }
    }
}
