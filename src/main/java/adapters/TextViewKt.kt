/*
 * Holds TextView helpers for adding a tinted icon, measuring text width, rendering HTML and
 * building collapsible text with a more/less label. setExpandableText reads the expanded state
 * from a view tag and waits for layout through post. It then drops words until the text plus the
 * label fits in maxLines and attaches an ExpandableTextSpan to the label. setClickableText sets
 * the result with a link click listener that sends each tap either to an in-app deeplink callback
 * or to openUrl.
 */
package adapters

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.annotation.StyleRes

import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route

import androidx.core.text.HtmlCompat

import kotlin.math.ceil
import kotlin.math.roundToInt

fun TextView.setTextWithIcon(icon: Drawable?) {
    // Tints the icon to the current text color so it matches the text.
    icon?.setTint(this.currentTextColor)
    this.text = SpannableStringBuilder(text).appendImage(icon)
}

fun TextView.measureTextWidth(): Int {
    // Adds up the width of each character, using a new Paint with the view's typeface and size,
    // then rounds up. For example, widths 10.2 and 5.3 sum to 15.5, which is reported as 16.
    val paint = Paint().apply {
        typeface = this@measureTextWidth.typeface
        textSize = this@measureTextWidth.textSize
    }
    val textWidths: FloatArray = FloatArray(text.length)
    paint.getTextWidths(this.text, 0, text.length, textWidths)

    return ceil(textWidths.sum()).roundToInt()
}

fun TextView.setExpandableText(
    text: String,
    maxLines: Int,
    onTextClick: (() -> Unit)? = null,
    onDeeplink: ((Deeplink) -> Unit)? = null,
    showMoreText: String = context.getString(R.string.expandable_text_more).uppercase(),
    showLessText: String = context.getString(R.string.expandable_text_less_short).uppercase(),
) {
    val formattedText: String = text.trim().toString()

    // A missing tag, or one that is not a Boolean, counts as collapsed.
    var isExpanded: Boolean = getTag(R.id.state_textview_expanded_state_tag_key) as? Boolean ?: false

    val readMoreLabel = if (isExpanded) showLessText else showMoreText

    val ellipses: String = if (isExpanded) " " else "... "

    val truncationValue = ellipses + readMoreLabel

    // Posted so that measuredWidth reflects the finished layout.
    post {
        // Leaves a margin of half the text size, so 40px text on a 1000px view wraps at 980px.
        val targetWidth = measuredWidth - (this.textSize * .5).toInt()
        val linesPaint = Paint().apply {
            typeface = this@setExpandableText.typeface
            textSize = this@setExpandableText.textSize
        }

        val lines: List<String> =
            formattedText.wrapText(targetWidth, linesPaint)

        val numberOfLines: Int = lines.size
        val isFullTextUnderMaxLines = numberOfLines <= maxLines

        var shortenedText = formattedText
        var truncated = formattedText + truncationValue

        // Drop trailing words until the text plus the label fits in maxLines
        while (!isFullTextUnderMaxLines &&
            !isExpanded &&
            shortenedText.countLines() > 1 &&
            truncated.wrapText(targetWidth, linesPaint).size > maxLines
        ) {
            // Cuts off as many characters as the last word has from the end of the text, trims the
            // space left over, then adds the label again.
            val text: String = shortenedText
                .splitWords()
                .last()

            val spliceIndex = text.length

            val withoutLastWord = shortenedText.substring(0, shortenedText.length - spliceIndex)

            shortenedText = withoutLastWord.trim().toString()
            truncated = shortenedText + truncationValue
        }

        // When expanded and over maxLines, the loop never runs, so truncated is the full text plus
        // a space and the "less" label.
        val displayText = if (isFullTextUnderMaxLines) shortenedText else truncated

        val spannableString: SpannableStringBuilder = displayText.toSpannableBuilder()

        if (!isFullTextUnderMaxLines) {
            // The span covers only the label, not the ellipsis or space in front of it.
            val startIndex = displayText.indexOf(readMoreLabel)
            spannableString.setSpan(
                ExpandableTextSpan(
                    onTextClick,
                    this,
                    isExpanded,
                    formattedText,
                    maxLines,
                    onDeeplink,
                    showMoreText,
                    showLessText
                ),
                startIndex,
                startIndex + readMoreLabel.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        setClickableText(spannableString, deeplinkCallback = { deeplink ->
            if (onDeeplink != null) onDeeplink(deeplink)
        })
    }
}

fun TextView.setClickableText(
    spannable: SpannableStringBuilder,
    deeplinkCallback: (Deeplink) -> Unit
) {
    this.setText(
        spannable.linkifyUrls()
            .setLinkClickListener { url ->
                val isExternalUri: Boolean = Route.isExternalUri(url)
                val deeplink: Deeplink? = Route.find(url)
                logDebugWithTag("setClickableDetailsText",
                    "onLinkCLick: $url, isExternalUri: $isExternalUri, localRoute: $deeplink"
                )
                // A matched route is used only for URLs that are not external; every other URL
                // goes to openUrl.
                if (deeplink != null && !isExternalUri) {
                    deeplinkCallback(deeplink)
                } else {
                    openUrl(context, url)
                }
            },
        TextView.BufferType.SPANNABLE
    )

    // LinkMovementMethod is what lets the clickable spans receive taps.
    this.movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setTextWithIconAt(icon: Drawable?, position: Int) {
    icon?.setTint(this.currentTextColor)
    this.text =
        SpannableStringBuilder(this.text).insertImage(icon, position)
}

fun TextView.setHtmlText(html: String) {
    this.text = HtmlCompat.fromHtml(html, 0)
}

fun TextView.setTextAppearanceRes(@StyleRes style: Int) {
    setTextAppearance(style)
}
