package norvitra

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** A secondary button with a leading icon: SecondaryMediumButton with the icon painter. */
@Composable
fun SecondaryIconButton(
    text: String,
    iconPainter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = SecondaryMediumButton(text = text, modifier = modifier, contentModifier = iconPainter, onClick = onClick)
