package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import norvitra.HallowIconButton
import norvitra.IconButtonStyle

/** The icon button a screen's top bar leads with (close or back), in the look [style] names. */
@Composable
fun NavigationIconButton(
    iconId: Int,
    onClick: () -> Unit,
    contentDescription: String?,
    style: IconButtonStyle,
    modifier: Modifier = Modifier,
) = HallowIconButton(icon = iconId, style = style, contentDescription = contentDescription, modifier = modifier, onClick = onClick)
