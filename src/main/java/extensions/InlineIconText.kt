package extensions

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import adapters.prependIcon

/**
 * [text] (none reads as empty) with [icon] in [iconTint] placed inline when [displayIcon], for a
 * Text's inlineContent: adapters' prependIcon in the words of the player card.
 */
@Composable
fun textWithInlineIcon(
    text: String?,
    displayIcon: Boolean,
    iconTint: Color,
    icon: Int,
    iconSize: Dp = 16.dp,
    iconSpacing: Dp = 12.dp,
): Pair<AnnotatedString, Map<String, InlineTextContent>> =
    prependIcon(text.orEmpty(), displayIcon, iconTint, icon, iconSize, iconSpacing)
