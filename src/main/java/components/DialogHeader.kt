package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import theme.AppTheme

/**
 * The image at the top of a dialog: [image] loaded from the network into a square of [size],
 * with the [placeholder] drawable shown while it loads or when it fails.
 */
@Composable
fun DialogHeader(image: String?, @DrawableRes placeholder: Int, size: Dp) {
    val placeholderPainter = painterResource(placeholder)
    NetworkImage(
        model = image,
        modifier = Modifier.size(size).clip(AppTheme.shapes.medium),
        placeholder = placeholderPainter,
        error = placeholderPainter,
    )
}
