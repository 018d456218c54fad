/*
 * Builds an annotated string by cutting the text at each <em> and then the next </em>, styling the
 * cut-out parts as emphasis and everything between them as plain text.
 */
package adapters

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.withStyle

/**
 * [text] in [style] and [color], with each <em>…</em> part in [emphasisStyle] and [emphasisColor]
 * (the tags dropped).
 */
fun styledAnnotatedString(
    text: String,
    color: Color,
    emphasisColor: Color,
    style: TextStyle,
    emphasisStyle: TextStyle,
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    var rest = text
    while (rest.contains("<em>")) {
        builder.withStyle(style.toSpanStyle().copy(color = color)) { append(rest.substringBefore("<em>")) }
        val emphasized = rest.substringAfter("<em>")
        builder.withStyle(emphasisStyle.toSpanStyle().copy(color = emphasisColor)) { append(emphasized.substringBefore("</em>")) }
        // With no closing tag the rest becomes empty, so the emphasis runs to the end and the loop
        // stops: "a <em>b" gives plain "a" and emphasised "b".
        rest = emphasized.substringAfter("</em>", "")
    }
    builder.withStyle(style.toSpanStyle().copy(color = color)) { append(rest) }
    return builder.toAnnotatedString()
}
