package extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

/**
 * Appends [text] with the parts between <a> and </a> drawn as a link ([linkColor], [linkStyle],
 * underlined when [underline]) and the rest in [textColor] and [textStyle]. A text without
 * markers is all link.
 */
fun AnnotatedString.Builder.appendLink(
    text: String,
    textColor: Color,
    linkColor: Color,
    textStyle: TextStyle,
    linkStyle: TextStyle,
    underline: Boolean
) {
    val parts = if ("<a>" in text) text.split("<a>", "</a>") else listOf("", text)
    parts.forEachIndexed { index, part ->
        val isLink = index % 2 == 1
        val style = if (isLink) {
            linkStyle.toSpanStyle().copy(color = linkColor, textDecoration = if (underline) TextDecoration.Underline else null)
        } else {
            textStyle.toSpanStyle().copy(color = textColor)
        }
        withStyle(style) { append(part) }
    }
}
