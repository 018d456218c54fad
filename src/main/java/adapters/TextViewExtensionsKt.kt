@file:JvmName("TextViewExtensionsKt")
package adapters

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.appcompat.content.res.AppCompatResources

@BindingAdapter("drawableLeft")
fun setTextDrawable(textView: TextView, drawable: Drawable?) {
    textView.setTextWithIcon(drawable)
}

/**
 * Adds clickable text to the given text view.
 *
 * @param detailsText the text to display, which may also contain URLs or non-clickable text.
 * @param deeplinkCallback the callback to call when a deeplink in the given [detailsText] is clicked.
 */
@BindingAdapter("details_text", "onDeeplinkClicked")
fun setDetailsText(textView: TextView, detailsText: String, deeplinkCallback: (app.hallow.android.deeplink.Deeplink) -> Unit) {
    // Clickable text
    val contentTextSpannable = SpannableStringBuilder(detailsText)

    textView.setClickableText(contentTextSpannable, deeplinkCallback)
}

@BindingAdapter("drawableStart", "padding", requireAll = false)
fun setDrawableWithPadding(textView: TextView, drawable: Drawable?, padding: Int?) {
    // A missing padding binding is treated as zero.
    textView.setTextWithIconAt(drawable, padding ?: 0)
}

@BindingAdapter("drawableStartRes", "padding", requireAll = false)
fun setDrawableResource(textView: TextView, @DrawableRes drawableId: Int?, padding: Int?) {
    // With requireAll = false an unset resource id stays null, so no drawable is loaded and null
    // is passed on.
    val drawable = drawableId?.let { AppCompatResources.getDrawable(textView.context, it) }
    textView.setTextWithIconAt(drawable, padding ?: 0)
}

@BindingAdapter("gravity")
fun setTextGravity(textView: TextView, gravity: Int) {
    textView.gravity = gravity
}

/** Shows a percentage as the fill of the text view's background (its drawable level, 0 to 10000). */
@BindingAdapter("progress")
fun setProgress(textView: TextView, progress: Int) {
    textView.background?.level = progress.coerceIn(0, 100) * 100
}

/**
 * Sets the HTML Text for the Text View.
 *
 * @param html The HTML String to set
 */
@BindingAdapter("setHTMLText")
fun setHtmlText(view: TextView, html: String) {
    view.setHtmlText(html)
}

/**
 * Helper method to truncate the given html text to a max specified number of lines asynchronously, once the view
 * has been posted. If the provided html is null, no work is done.
 *
 * @param html The string for the text view which is potentially going to be truncated.
 * @param maxLines Max number of lines to show in the text view. If null, this defaults to 2
 * @param onExpandedCallback Callback triggered when the text is expanded or collapsed
 * @param onLinkClicked Callback triggered when a link is clicked/tapped
 */
@BindingAdapter("setHTMLTextAsync", "maxLines", "onExpandedCallback", "onLinkClicked", requireAll = false)
fun setHtmlTextAsync(
    view: TextView,
    html: String?,
    maxLines: Int?,
    onExpandedCallback: (() -> Unit)?,
    onLinkClicked: ((app.hallow.android.deeplink.Deeplink) -> Unit)?
) {
    html?.let {
        // Truncation runs after the view has been posted, not during binding; a null string posts
        // nothing at all.
        view.post {
            setTruncatedHtml(view, it, maxLines, onExpandedCallback, onLinkClicked)
        }
    }
}

/**
 * Private helper method to truncate the given html text to an max specified number of lines. If maxLines is null, this
 * defaults to 2.
 *
 * @param html The string for the text view which is potentially going to be truncated.
 * @param maxLines Max number of lines to show in the text view. If null, this defaults to 2
 * @param onExpandedCallback Callback triggered when the text is expanded or collapsed
 * @param onLinkClicked Callback triggered when a link is clicked/tapped
 */
private fun setTruncatedHtml(
    textView: TextView,
    html: String,
    maxLines: Int?,
    onExpandedCallback: (() -> Unit)?,
    onLinkClicked: ((app.hallow.android.deeplink.Deeplink) -> Unit)?
) {
    // A null maxLines falls back to two lines.
    val numLines = maxLines ?: 2
    textView.setExpandableText(html, numLines, onExpandedCallback, onLinkClicked)
}

/**
 * Hides all extra lines that go past the boundaries of the text view's parent.
 *
 * @param html the string content to place in the text view. If not provided, we do nothing.
 * @param onExpandedCallback Callback triggered when the text is expanded or collapsed
 */
@BindingAdapter("setHTMLTextFitParentAsync", "onExpandedCallback", requireAll = false)
fun setHtmlTextFitParentAsync(
    view: TextView,
    html: String?,
    onExpandedCallback: (() -> Unit)?
) {
    html?.let {
        val textView = view
        // The text view must already have a parent at bind time; a null parent makes this cast
        // throw.
        val parent = view.parent as View
        // The parent's measuredHeight is read only when the posted action runs, not at bind time.
        parent.post {
            textView.setHtmlTextFitHeight(parent, html, onExpandedCallback)
        }
    }
}

/////// HELPERS ////////

/**
 * Helper method to display the given string in the view with as many lines as fully fit in the parent view, less a
 * buffer of three lines.
 *
 * @param view Parent view of the text view. Size of this determines how many lines we can have
 * @param html HTML String to set as the content.
 * @param onExpandedCallback Callback triggered when the text is expanded or collapsed
 */
private fun TextView.setHtmlTextFitHeight(
    view: View,
    html: String,
    onExpandedCallback: (() -> Unit)?
) {
    // Example: a 500 px parent with 20 px top and bottom padding and a 40 px line height gives 460
    // / 40 = 11 lines, so 8 are passed on. When fewer than four lines fit, zero or a negative
    // count is passed on.
    val availableVerticalSpaceForText =
        view.measuredHeight - view.paddingTop - view.paddingBottom
    // Now find the number of lines we can fully fit in the view
    val maxLines = availableVerticalSpaceForText / lineHeight

    // Pass in the max line count, less a buffer of three lines, to truncate the text.
    setExpandableText(html, maxLines - 3, onExpandedCallback)
}

@BindingAdapter("drawableEnd", "padding", requireAll = false)
fun setDrawableEnd(textView: TextView, drawable: Drawable?, padding: Int?) {
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    padding?.let { textView.compoundDrawablePadding = it }
}
