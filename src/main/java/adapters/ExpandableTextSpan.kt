/*
 * Defines the clickable span on the "more"/"less" label that setExpandableText puts on a TextView.
 * A tap either runs the caller's callback or flips the expanded flag stored in a view tag and
 * reruns setExpandableText with the same text and settings.
 */
package adapters

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink

class ExpandableTextSpan(
    private val onTextClick: (() -> Unit)?,
    private val textView: TextView,
    private val expanded: Boolean,
    private val text: String,
    private val maxLines: Int,
    private val onDeeplink: ((Deeplink) -> Unit)?,
    private val showMoreText: String,
    private val showLessText: String,
) : ClickableSpan() {
    override fun onClick(view: View) {
        if (onTextClick != null) {
            onTextClick.invoke()
        } else {
            // The tag must be written first, because setExpandableText reads it to pick the label
            // and decide whether to truncate.
            textView.setTag(R.id.state_textview_expanded_state_tag_key, !expanded)

            // Reapply the text to reflect the change
            textView.setExpandableText(text, maxLines, onDeeplink = onDeeplink,
                showMoreText = showMoreText,
                showLessText = showLessText)
        }
    }

    /**
     * Does not call the superclass, so the label gets this color without a link underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = textView.context.getColor(R.color.neutralsMedium)
    }
}
