/*
 * Shows an avatar as a square tile, loading its image from the avatar's URL and clipping it to the
 * theme's medium shape. A click reports the avatar to the caller. When the tile is selected, a
 * theme overlay and a centred icon are drawn over the image.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.hallow.android.models.Avatar
import theme.AppTheme

@Composable
fun GalleryAvatar(
    avatar: Avatar,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: (Avatar) -> Unit = {},
) {
    // Clicks are off both when the tile is disabled and when it is already selected, so the
    // current choice cannot be reported again.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.surface)
            .clickable(enabled = !selected && enabled) { onClick(avatar) },
    ) {
        NetworkImage(
            url = avatar.url,
            modifier = Modifier.fillMaxSize(),
            contentDescription = avatar.name,
        )

        // The overlay box comes after the image inside the outer box, so it is drawn on top and
        // tints the whole image.
        if (selected) {
            Box(
                modifier = Modifier.fillMaxSize().background(AppTheme.colors.overlay),
            ) {
                Icon(
                    painter = painterResource(AppIcons.selectedIcon),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = AppTheme.colors.onPrimary,
                )
            }
        }
    }
}
