package norvitra

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The icon button looks the screens pick by name: a colour family and a size (the icon with the
 * padding on each side). Small and Compact are the small transparent buttons; the others are
 * medium-sized.
 */
enum class IconButtonStyle(val padding: Dp, val iconSize: Dp) {
    Default(8.dp, 24.dp), Plain(8.dp, 24.dp), Transparent(8.dp, 24.dp), TransparentWhite(8.dp, 24.dp),
    Primary(8.dp, 24.dp), Filled(8.dp, 24.dp), Secondary(8.dp, 24.dp), Neutral(8.dp, 24.dp), Ghost(8.dp, 24.dp),
    TopBar(8.dp, 24.dp), Small(8.dp, 20.dp), Compact(6.dp, 20.dp);

    val size: IconButtonSize get() = IconButtonSize.OneOff(padding, iconSize)
}

/** The icon button in the look its style names. */
@Composable
fun HallowIconButton(
    icon: Int, style: IconButtonStyle, contentDescription: String? = null, modifier: Modifier = Modifier,
    enabled: Boolean = true, onClick: () -> Unit,
) {
    val source = remember { MutableInteractionSource() }
    if (style == IconButtonStyle.TransparentWhite) {
        return TransparentWhiteIconButton(icon, style.size, modifier, enabled, contentDescription = contentDescription,
            interactionSource = source, onClick = onClick)
    }
    val colors = when (style) {
        IconButtonStyle.Primary, IconButtonStyle.Filled -> primaryButtonColors(source)
        IconButtonStyle.Secondary -> secondaryButtonColors(source)
        IconButtonStyle.Neutral -> neutralButtonColors(source)
        else -> transparentNeutralsButtonColors(source)
    }
    HallowIconButton(icon, style.size, colors, onClick, modifier, enabled, interactionSource = source,
        contentDescription = contentDescription)
}
