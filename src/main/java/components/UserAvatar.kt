package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import theme.HallowTheme

/** The app's own avatar art for users without a picture. */
object ProfileImages {
    val placeholder: Int = R.drawable.ic_profile_placeholder
}

/**
 * A user's round avatar of [size]: their picture when [imageUrl] is given, else [placeholder] drawn
 * at [placeholderSize] in the middle; a selected avatar gets a ring in the selection colour.
 */
@Composable
fun UserAvatar(
    imageUrl: String?,
    placeholder: ImageVector,
    size: Dp,
    placeholderSize: DpSize,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
) {
    Box(
        modifier = modifier
            .size(size)
            .clip(HallowTheme.shapes.circle)
            .background(HallowTheme.colors.imagePlaceholder)
            .then(if (isSelected) Modifier.border(2.dp, HallowTheme.colors.borderSelected, HallowTheme.shapes.circle) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        if (imageUrl.isNullOrEmpty()) {
            Icon(placeholder, contentDescription = null, modifier = Modifier.size(placeholderSize), tint = HallowTheme.colors.textSecondary)
        } else {
            NetworkImage(url = imageUrl, modifier = Modifier.fillMaxSize())
        }
    }
}
