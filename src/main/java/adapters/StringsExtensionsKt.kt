package adapters

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.hallow.android.R
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.AppConfig
import components.AppIcons
import theme.AppTheme
import java.util.Date

private val snakeCaseRegex = "_[a-zA-Z0-9]".toRegex()

fun String.toPascalCase(context: Context): String {
    val result = snakeCaseRegex.replace(this) { matchResult ->
        matchResult.value
            .replace("_", " ")
            .uppercase(context.getCurrentLocale())
    }

    return result.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(context.getCurrentLocale()) else it.toString()
    }
}

fun String.wrapText(width: Int, paint: Paint): List<String> {
    val wrappedLines: MutableList<String> = ArrayList()
    val currentLine: MutableList<String> = ArrayList()
    val lines = this.trim().split("\n")

    for (words in lines.map { it.split("\\s".toRegex()) }) {
        for (word in words) {
            if (paint.measureText(word) < width) {
                addWordToLine(width, paint, wrappedLines, currentLine, word)
                continue
            }

            val partialWords = splitWordToWidth(word, width, paint)
            for (partialWord in partialWords) addWordToLine(width, paint, wrappedLines, currentLine, partialWord)
        }

        if (currentLine.isNotEmpty()) {
            val line = TextUtils.join(" ", currentLine)
            wrappedLines.add(line)
            currentLine.clear()
        }
    }

    return wrappedLines
}

private fun addWordToLine(width: Int, paint: Paint, wrappedLines: MutableList<String>, currentLine: MutableList<String>, word: String) {
    currentLine.add(word)

    val line = TextUtils.join(" ", currentLine)

    if (paint.measureText(line) >= width) {
        // don't include this word
        currentLine.removeAt(currentLine.size - 1)

        val joined = TextUtils.join(" ", currentLine)
        wrappedLines.add(joined)

        currentLine.clear()

        currentLine.add(word)
    }
}

private fun splitWordToWidth(word: String, lineWidth: Int, paint: Paint): List<String> {
    if (TextUtils.isEmpty(word) || paint.measureText(word) <= lineWidth) {
        return listOf(word)
    }

    val partialWords: MutableList<String> = ArrayList()

    var startWordJustAfter = 0

    var cur = 1
    while (cur <= word.length) {
        val subs = word.substring(startWordJustAfter, cur)

        val measureTextWidth = paint.measureText(subs)

        if (measureTextWidth >= lineWidth) {
            partialWords.add(word.substring(startWordJustAfter, cur - 1))
            startWordJustAfter = cur - 1
        }

        if (cur == word.length) partialWords.add(word.substring(startWordJustAfter, cur))
        cur++
    }

    return partialWords
}

fun String.toSnakeCase(): String {
    return this.replace(" ", "_").lowercase()
}

fun String.htmlToSpanned(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun String.toHighlightedSpannable(context: Context): SpannableStringBuilder {
    return this.toBoldHighlighted(
        ContextCompat.getColor(context, R.color.tint50),
        ContextCompat.getColor(context, R.color.white100),
        true
    )
}

/** The text as Compose shows it: the parts between <b> and </b> in the bold style and colour, the rest in the base ones. */
fun String.toHighlightedSpannable(
    normalTextColor: Color,
    boldTextColor: Color,
    boldTextStyle: TextStyle,
    baseTextStyle: TextStyle,
): AnnotatedString = buildAnnotatedString {
    appendWithBolding(this@toHighlightedSpannable, normalTextColor, boldTextColor, baseTextStyle, boldTextStyle, true)
}

fun String.toSpannableBuilder(): SpannableStringBuilder {
    return SpannableStringBuilder(this)
}

fun String.countLines(): Int {
    return this.splitWords().size
}

fun String.splitWords(): List<String> {
    return this.replace("\n", " ").split(" ")
}

fun AnnotatedString.Builder.appendLinkSpan(
    tag: String,
    text: String,
    linkText: String,
    linkInteractionListener: LinkInteractionListener,
    styles: TextLinkStyles
) {
    val startIndex = text.indexOf(linkText)
    val endIndex = startIndex + linkText.length
    this.addLink(
        LinkAnnotation.Clickable(tag, styles, linkInteractionListener),
        start = startIndex,
        end = endIndex
    )
}

fun AnnotatedString.Builder.appendWithBolding(
    text: String,
    normalTextColor: Color,
    boldTextColor: Color,
    baseTextStyle: TextStyle,
    boldTextStyle: TextStyle,
    useBoldWeight: Boolean
): String {
    var isBold = false
    val splitText = text.split("<b>", "</b>")
    val weight = if (useBoldWeight) FontWeight.Bold else FontWeight.Normal
    splitText.forEach {
        if (isBold) {
            this.withStyle(
                boldTextStyle.toSpanStyle().copy(
                    color = boldTextColor,
                    fontWeight = weight
                )
            ) {
                append(it)
            }
        } else {
            this.withStyle(baseTextStyle.toSpanStyle().copy(color = normalTextColor)) {
                append(it)
            }
        }
        isBold = !isBold
    }
    return splitText.joinToString("")
}

fun String.countOccurrences(element: String): Int {
    return this.split(element).size - 1
}

fun String.endsWithSentenceEnd(): Boolean {
    val text = this.trim()
    return text.endsWith(".") || text.endsWith("?") || text.endsWith("!")
}

fun String.truncateWords(numOfWords: Int): String {
    return this.replace("\n", " ").split(" ").take(numOfWords).joinToString(separator = " ")
}

fun String.Companion.getFormattedString(context: Context, stringId: Int, vararg args: Any?): String {
    return String.format(context.getString(stringId), *args)
}

fun String.toBoldHighlighted(
    textColor: Int,
    boldTextColor: Int,
    shouldBeBold: Boolean
): SpannableStringBuilder {
    var remainingText = this
    val spb = SpannableStringBuilder()
    var offSet = 0

    for (x in 0..remainingText.countOccurrences("</b>")) {
        remainingText = remainingText.substring(offSet)
        val finalText = remainingText.substringBefore("</b>")
        val colorSpan = ForegroundColorSpan(textColor)
        var start = spb.length

        spb.append(finalText.substringBefore("<b>"))

        spb.setSpan(colorSpan, start, spb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        if (finalText.contains("<b>")) {
            if (shouldBeBold) {

                val boldSpan: CharacterStyle = StyleSpan(Typeface.BOLD)

                start = spb.length

                val colorSpanForBold = ForegroundColorSpan(boldTextColor)

                start = spb.length

                spb.append(finalText.substringAfter("<b>").substringBefore("</b>"))

                spb.setSpan(colorSpanForBold, start, spb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                spb.setSpan(boldSpan, start, spb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            } else {
                val colorSpanForBold = ForegroundColorSpan(boldTextColor)

                start = spb.length

                spb.append(finalText.substringAfter("<b>").substringBefore("</b>"))

                spb.setSpan(colorSpanForBold, start, spb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            }

        }
        offSet = finalText.length + 4


    }

    return spb


}

fun String.formatBold(
    normalTextColor: Color,
    boldTextColor: Color,
    baseTextStyle: TextStyle,
    boldTextStyle: TextStyle
): AnnotatedString {
    var isBold = false
    val splitText = split("<b>", "</b>")
    return buildAnnotatedString {
        splitText.forEach {
            if (isBold) {
                withStyle(boldTextStyle.toSpanStyle().copy(color = boldTextColor)) {
                    append(it)
                }
            } else {
                withStyle(
                    baseTextStyle.toSpanStyle().copy(
                        color = normalTextColor
                    )
                ) {
                    append(it)
                }
            }
            isBold = !isBold
        }
    }
}

fun String.Companion.getQuantityFormatted(
    context: Context,
    stringId: Int,
    count: Int,
    vararg args: Any
): String {
    return context.resources.getQuantityString(stringId, count, *args)
}

fun String.highlightEmCompose(highlightColor: Color): AnnotatedString {
    var text = this
    val styledText: AnnotatedString.Builder = AnnotatedString.Builder()
    while (text.contains("<em>")) {

        styledText.append(text.substringBefore("<em>"))
        val toStyle = text.substringAfter("<em>")
        val content = toStyle.substringBefore("</em>")
        styledText.withStyle(
            SpanStyle(
                background = highlightColor

            )

        ) {
            append(content)
        }
        text = toStyle.substringAfter("</em>", "")
    }
    styledText.append(text)
    return styledText.toAnnotatedString()
}

fun String.highlightMatches(
    textToHighlight: String,
    highlightColor: Int = ContextCompat.getColor(BaseApplication.instance, R.color.accentMedium)
): SpannableStringBuilder {

    val builder = SpannableStringBuilder(this)
    return builder.highlightText(textToHighlight, highlightColor)
}


fun isAllDigits(text: String?): Boolean {
    return (!text.isNullOrBlank() && text.all { Character.isDigit(it) })
}

fun String.kebabToSnakeCase(): String {
    return this.replace("-", "_").lowercase()
}

fun String.parseDate(): Date? {
    return AppConfig.getIsoDateFormat().parse(this)
}

@Composable
fun prependIcon(
    text: String,
    displayIcon: Boolean,
    iconTint: Color,
    @DrawableRes icon: Int,
    iconSize: Dp = 16.dp,
    iconSpacing: Dp = 12.dp
): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    val id = "iconId"
    val (inlineText, contents) = buildAnnotatedString {
        if (displayIcon) appendInlineContent(id)

        append(text)

    } to if (displayIcon) {
        // placeholder size is given in sp, converted from the dp arguments
        val (width, height) = with(LocalDensity.current) { iconSize.toSp() to iconSpacing.toSp() }
        mapOf(
            id to InlineTextContent(
                Placeholder(
                    width = width,
                    height = height,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        tint = iconTint
                    )
                    Spacer(Modifier.width(AppTheme.dimensions.iconSpacing))
                }
            }
        )
    } else {
        emptyMap()
    }
    return inlineText to contents
}

@Composable
fun String.prependPremiumContentIcon(
    displayIcon: Boolean,
    iconTint: Color
): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    val id = "premiumIcon"
    val (inlineText, contents) = buildAnnotatedString {
        if (displayIcon) appendInlineContent(id)

        append(this@prependPremiumContentIcon)

    } to if (displayIcon) {
        val (width, height) = with(LocalDensity.current) { 16.dp.toSp() to 12.dp.toSp() }
        mapOf(
            id to InlineTextContent(
                Placeholder(
                    width = width,
                    height = height,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = AppIcons.premium),
                        contentDescription = null,
                        tint = iconTint
                    )
                    Spacer(Modifier.width(AppTheme.dimensions.iconSpacing))
                }
            }
        )
    } else {
        emptyMap()
    }
    return inlineText to contents
}

@Composable
fun rememberTextLinkStyles(color: Color = AppTheme.colors.link): TextLinkStyles {
    return remember(color) {
        TextLinkStyles(
            style = SpanStyle(
                color = color
            )
        )
    }
}

fun String.stripBoldTags(): String {
    return this.replace("<b>", "", true).replace("</b>", "", true)
}

fun String.stripMarkdown(): String {
    var result = this

    // Remove bold and italic markup
    result = result.replace(Regex("\\*\\*(.+?)\\*\\*"), "$1") // **bold**
    result = result.replace(Regex("__(.+?)__"), "$1") // __bold__
    result = result.replace(Regex("_(.+?)_"), "$1") // _italic_
    result = result.replace(Regex("\\*(.+?)\\*"), "$1") // *italic*
    result = result.replace(Regex("~~(.+?)~~"), "$1") // ~~strikethrough~~

    // Remove code block formatting, then inline code formatting
    result = result.replace("```[\\s\\S]*?```".toRegex(RegexOption.MULTILINE), "")
    result = result.replace(Regex("`(.+?)`"), "$1")

    // Remove link formatting
    result = result.replace(Regex("(?<!!)\\[(.+?)\\]\\((.+?)\\)"), "$1")

    // Remove image formatting
    result = result.replace(Regex("!\\[(.+?)\\]\\((.+?)\\)"), "$1")

    // Remove header markup
    result = result.replace("^#+\\s+(.+?)\\s*$".toRegex(RegexOption.MULTILINE), "$1")

    // Remove blockquote markup
    result = result.replace("^\\s*>\\s+(.+?)\\s*$".toRegex(RegexOption.MULTILINE), "$1")

    // Remove unordered list markup
    result = result.replace("^\\s*[\\*\\+-]\\s+(.+?)\\s*$".toRegex(RegexOption.MULTILINE), "$1")

    // Remove ordered list markup
    result = result.replace("^\\s*\\d+\\.\\s+(.+?)\\s*$".toRegex(RegexOption.MULTILINE), "$1")

    // Remove horizontal rules
    result = result.replace("^\\s*[-*_]{3,}\\s*$$".toRegex(RegexOption.MULTILINE), "")

    result =
        result.replace("^\\s*=+\\s*$".toRegex(RegexOption.MULTILINE), "") // Setext-style H1
    result =
        result.replace("^\\s*-+\\s*$".toRegex(RegexOption.MULTILINE), "") // Setext-style H2

    return result
}
