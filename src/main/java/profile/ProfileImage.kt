package profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.HallowTheme

/** The sizes a profile image is drawn at. */
enum class ProfileImageSize(val size: Dp) {
    XL(120.dp),
}

/** A round profile image of [size] over [backgroundColor] (the theme's secondary colour when null). */
@Composable
fun ProfileImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    size: ProfileImageSize = ProfileImageSize.XL,
) = components.ProfileImage(
    url = imageUrl,
    modifier = modifier
        .size(size.size)
        .background(backgroundColor ?: HallowTheme.colors.secondary, HallowTheme.shapes.circle),
)
