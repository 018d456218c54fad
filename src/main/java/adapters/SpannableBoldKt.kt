package adapters

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/** The text as a SpannableStringBuilder with the first occurrence of boldText set in bold. */
fun String.toSpannableBuilder(boldText: String): SpannableStringBuilder {
    val builder = SpannableStringBuilder(this)
    val start = indexOf(boldText)
    if (start >= 0 && boldText.isNotEmpty()) {
        builder.setSpan(StyleSpan(Typeface.BOLD), start, start + boldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
