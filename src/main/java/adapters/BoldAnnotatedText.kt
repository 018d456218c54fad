package adapters

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

private val boldMarkup = Regex("""\*\*(.+?)\*\*|<b>(.+?)</b>""")

/**
 * The text with its bold parts (marked **like this** or <b>like this</b>) in boldStyle and
 * boldTextColor, the rest in regStyle and regTextColor; the marks themselves are dropped.
 */
fun String.buildBoldAnnotated(
    boldTextColor: Color,
    regTextColor: Color,
    regStyle: TextStyle,
    boldStyle: TextStyle,
): AnnotatedString = buildAnnotatedString {
    val regular = regStyle.toSpanStyle().copy(color = regTextColor)
    val bold = boldStyle.toSpanStyle().copy(color = boldTextColor)
    var last = 0
    for (match in boldMarkup.findAll(this@buildBoldAnnotated)) {
        withStyle(regular) { append(this@buildBoldAnnotated.substring(last, match.range.first)) }
        withStyle(bold) { append(match.groupValues[1].ifEmpty { match.groupValues[2] }) }
        last = match.range.last + 1
    }
    withStyle(regular) { append(this@buildBoldAnnotated.substring(last)) }
}
