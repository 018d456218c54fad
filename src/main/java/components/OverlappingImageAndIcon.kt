/*
 * Draws a square image clipped to a shape, with an optional icon aligned to its bottom-end. When
 * the icon is shown, the clip becomes an OverlappingIconShape built from the image and icon sizes
 * in pixels, a 2.dp gap, the base shape and the icon.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * An image (round, or with cornerRadius rounded corners) with a small icon on its bottom-end
 * corner; the image gives way around the icon (OverlappingIconShape). Without showIcon only the
 * image is drawn.
 */
@Composable
fun OverlappingImageAndIcon(
    imageUrl: String?,
    icon: ImageVector,
    imageSize: Dp,
    iconSize: DpSize,
    modifier: Modifier = Modifier,
    cornerRadius: Dp? = null,
    iconBackgroundColor: Color = Color.Unspecified,
    showIcon: Boolean = true,
) {
    // A null cornerRadius picks a circle; any value picks a rounded rectangle with that radius.
    val imageShape = if (cornerRadius != null) RoundedCornerShape(cornerRadius) else CircleShape
    val shape = if (showIcon) {
        // Size takes pixels, so the Dp sizes are converted with the current density; at density 2,
        // a 40.dp image becomes 80f by 80f.
        with(LocalDensity.current) {
            OverlappingIconShape(
                Size(imageSize.toPx(), imageSize.toPx()),
                Size(iconSize.width.toPx(), iconSize.height.toPx()),
                2.dp,
                imageShape,
                icon,
            )
        }
    } else {
        // Without the icon, the plain base shape is used and nothing is cut from the image.
        imageShape
    }
    // The Box takes imageSize, so the icon's BottomEnd alignment is measured against the image
    // bounds and flips sides in right-to-left layouts.
    Box(modifier.size(imageSize)) {
        ProfileImage(imageUrl, Modifier.fillMaxSize(), shape)
        if (showIcon) {
            // Unspecified tint keeps the icon's own colours, and the null description leaves it
            // unlabelled for accessibility.
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(iconSize)
                    .background(iconBackgroundColor, CircleShape),
                tint = Color.Unspecified,
            )
        }
    }
}
