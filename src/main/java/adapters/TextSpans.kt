/*
 * Extension helpers that mutate a SpannableStringBuilder in place and return it for chaining.
 * insertImage pads the text with spaces and puts a CenteredImageSpan over one of those spaces.
 * highlightText colours a substring. linkifyUrls wraps regex matches in URLSpans, and
 * setLinkClickListener swaps existing URLSpans for ClickableSpans. Because it only converts spans
 * that are already there, setLinkClickListener has to run after linkifyUrls.
 */
package adapters

import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.ColorInt
import app.hallow.android.utilities.CenteredImageSpan
import java.util.regex.Pattern

// Matches http and https links, links with the app's own scheme and links starting with www.
private val URL_PATTERN: Pattern = Pattern.compile(
    "(?:(?:https?|exampleapp|http):\\/\\/|www\\.)(?:\\([-A-Z0-9+&@#\\/%=~_|$?!:,.]*\\)|[-A-Z0-9+&@#\\/%=~_|$?!:,.])*(?:\\([-A-Z0-9+&@#\\/%=~_|$?!:,.]*\\)|[A-Z0-9+&@#\\/%=~_|$])",
    Pattern.CASE_INSENSITIVE
)

/**
 * With offset equal to length, insertImage takes its end branch and appends a single space for the
 * image.
 */
fun SpannableStringBuilder.appendImage(image: Drawable?) = this.also {
    it.insertImage(
        image = image,
        offset = it.length,
    )
}

fun SpannableStringBuilder.toSpannableString(): SpannableString =
    SpannableString.valueOf(this)

/**
 * Highlights the first occurrence of [textToHighlight] within this builder
 * using the given [color]. Errors, such as the text not being found,
 * leave the builder unchanged.
 */
fun SpannableStringBuilder.highlightText(
    textToHighlight: String,
    @ColorInt color: Int
) = try {
    val spannableString = this
    // Only the first occurrence is used. A missing text gives -1, so setSpan throws and the catch
    // below returns the builder untouched.
    val index = spannableString.indexOf(textToHighlight)
    spannableString.setSpan(
        ForegroundColorSpan(color),
        index,
        index + textToHighlight.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString
} catch (e: Throwable) {
    this
}

fun SpannableStringBuilder.linkifyUrls() = this.also {
    val text = this
    try {
        // The pattern is case-insensitive and runs over the builder itself, so match offsets are
        // positions in this text.
        val matcher = URL_PATTERN.matcher(text)
        while (matcher.find()) {
            val url = matcher.group(0) ?: continue
            val start = matcher.start()
            val end = start + url.length

            try {
                val urlSpan = URLSpan(url)
                text.setSpan(urlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                logDebug("Failed to make links clickable", e)
                // Stops at the first failure; spans set for earlier matches remain.
                break
            }
        }
    } catch (e: Exception) {
        logDebug("Failed to make links clickable", e)
    }
}

fun SpannableStringBuilder.setLinkClickListener(onClick: (String) -> Unit) = this.also {
    val text = this
    // Replace each URLSpan with a ClickableSpan that passes its URL to onClick
    val spans = text.getSpans(0, text.length, URLSpan::class.java)
    for (span in spans) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        // The original flags are reused so the new span reacts to edits the same way.
        val flags = text.getSpanFlags(span)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is read from the captured URLSpan when clicked; a null URL does nothing.
                span.url?.let(onClick)
            }
        }
        text.setSpan(clickableSpan, start, end, flags)

        // Remove the existing URLSpan
        text.removeSpan(span)
    }
}


fun SpannableStringBuilder.insertImage(
    image: Drawable?,
    offset: Int = 0
): SpannableStringBuilder {
    val stringBuilder = this
    if (image != null) {
        image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
        // Clamps the offset, so 10 on a 4-character text becomes 4.
        var boundedOffset = offset.coerceIn(0..length)
        // Pad with spaces; the image span then covers the space at boundedOffset
        when (boundedOffset) {
            0 -> {
                stringBuilder.insert(boundedOffset, "  ")
            }

            length -> {
                stringBuilder.insert(boundedOffset, " ")
            }

            else -> {
                stringBuilder.insert(boundedOffset, "   ")
                boundedOffset++
            }
        }
        // Covers exactly one space; with INCLUSIVE_EXCLUSIVE, text inserted at its start joins the
        // span.
        stringBuilder.setSpan(
            CenteredImageSpan(image),
            boundedOffset,
            boundedOffset.inc(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return stringBuilder
}
