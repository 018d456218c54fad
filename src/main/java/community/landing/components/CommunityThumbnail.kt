/*
 * Draws a community's image centred on a coloured, shaped backdrop. One overload takes an explicit
 * size, padding and shape. The other looks these up from a ThumbnailSize preset and forwards them
 * to the first.
 */
package community.landing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.currentComposer
import components.NetworkImage
import theme.HallowTheme as PadlockTheme

@Composable
fun CommunityThumbnail(
    imageUrl: String?,
    color: Color?,
    size: Dp,
    padding: Dp,
    backgroundShape: Shape,
    modifier: Modifier = Modifier
) {
    // Padding comes after background in the chain, so the backdrop fills the padded area and shows
    // as a border around the image. With size 40.dp and padding 4.dp, the box is 48.dp across. A
    // null color falls back to the theme's primary colour.
    Box(
        modifier = modifier
            .wrapContentSize()
            .background(
                color = color ?: PadlockTheme.colors.primary,
                shape = backgroundShape
            )
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        // The image is sized exactly to size and clipped to the theme's image shape, independent
        // of backgroundShape.
        NetworkImage(
            imageUrl,
            modifier = Modifier
                .size(size)
                .clip(PadlockTheme.shapes.image)
        )
    }
}
@Composable
fun CommunityThumbnail(
    imageUrl: String?,
    color: Color?,
    thumbnailSize: ThumbnailSize,
    modifier: Modifier = Modifier
) {
    // The preset's size and padding getters return raw numbers, which are wrapped as Dp here. All
    // three values are read through the current composer.
    CommunityThumbnail(
        imageUrl = imageUrl,
        color = color,
        size = Dp(thumbnailSize.getSize(currentComposer, 0)),
        padding = Dp(thumbnailSize.getPadding(currentComposer, 0)),
        backgroundShape = thumbnailSize.getShape(currentComposer, 0),
        modifier = modifier
    )
}
