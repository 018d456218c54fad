/*
 * Pairs a title's annotated text with the inline content map a Text needs to draw the lock icon;
 * both halves use the same id for the icon, so they must be passed to Text together.
 */
package adapters

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.em
import components.HallowIcons

/**
 * A title for a Text with inlineContent: when locked, a lock icon in iconColor follows the title
 * after a space.
 */
fun titleWithLockIcon(title: String, isLocked: Boolean, iconColor: Color): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    val text = buildAnnotatedString {
        append(title)
        if (isLocked) {
            append(" ")
            appendInlineContent(LOCK_ICON_ID)
        }
    }
    val inlineContent = if (isLocked) {
        mapOf(
            LOCK_ICON_ID to InlineTextContent(Placeholder(1.em, 1.em, PlaceholderVerticalAlign.TextCenter)) {
                Icon(painterResource(HallowIcons.lock), contentDescription = null, tint = iconColor)
            }
        )
    } else {
        // An unlocked title has no placeholder, so an empty map is enough.
        emptyMap()
    }
    return text to inlineContent
}

private const val LOCK_ICON_ID = "lockIcon"
