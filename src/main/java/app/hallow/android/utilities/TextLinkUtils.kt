/*
 * Turns text into an AnnotatedString in which each web URL that Android's Linkify detects gets the
 * given style and a "URL" annotation. It also looks up that annotation at a character offset.
 */
package app.hallow.android.utilities

import android.text.SpannableString
import android.text.style.URLSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

fun String.linkify(linkStyle: SpanStyle): AnnotatedString {
    return buildAnnotatedString {
        val textToFormat = this@linkify
        append(textToFormat)

        val spannableString = SpannableString(textToFormat)

        android.text.util.Linkify.addLinks(spannableString, android.text.util.Linkify.WEB_URLS)

        // Offsets match the builder's text because the same string was appended unchanged.
        spannableString.getSpans(0, spannableString.length, URLSpan::class.java).forEach { span ->
            val start = spannableString.getSpanStart(span)
            val end = spannableString.getSpanEnd(span)

            // Apply style
            addStyle(linkStyle, start, end)

            // Apply Interaction
            addStringAnnotation("URL", span.url, start, end)
        }
    }
}

/**
 * Returns null, without calling onFound, when no URL annotation covers index. If several overlap,
 * only the first is used.
 */
inline fun AnnotatedString.findFirstUrl(index: Int, onFound: (String) -> Unit): Unit? {
    return getStringAnnotations("URL", index, index).firstOrNull()?.item?.let { url ->
        onFound(url)
    }
}
