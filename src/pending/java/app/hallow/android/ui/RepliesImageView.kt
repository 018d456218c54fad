/*
 * Draws a row of round reply avatars followed by a "+N" counter. Assigning repliesSummary clears
 * the layout and rebuilds it. Each image URL becomes a circular, bordered ShapeableImageView
 * chained after the previous one through ViewClickHelper, and the single reused overflowCounter
 * TextView is attached after the last image. Pixel sizes and colors are resolved once at
 * construction from dp values and color resources.
 */
package app.hallow.android.ui

import L3.QrCodeRenderer
import L3.ViewClickHelper
import adapters.dpToPx
import adapters.setVisible

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import app.hallow.android.R
import app.hallow.android.models.feed.RepliesSummary

import com.google.android.material.imageview.ShapeableImageView

import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

class RepliesImageView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Every assignment, including the same value or null, triggers a full rebuild; null behaves as
     * zero replies with no images.
     */
    var repliesSummary: RepliesSummary? = null
        set(value) {
            field = value
            populateImages()
        }

    private val imageSize: Int = dpToPx(26, context).toInt()
    private val strokeWidth: Int = dpToPx(2, context).toInt()
    private val imageMarginStart = dpToPx(16, context).toInt()

    /**
     * The counter shows the reply total minus this value.
     */
    private val imageViewMaxAggregate = 3

    private val strokeColor = context.getColor(R.color.hallow_white)
    private val backgroundColor = context.getColor(R.color.hallow_grey_20)
    private val counterTextColor = context.getColor(R.color.text_secondary)

    private fun createImageView(index: Int, imageUrl: String): ShapeableImageView {
        val image = ShapeableImageView(context)
        // Indices 0 to 2 get distinct ids; every later index shares imageView4.
        image.id = when (index) {
            0 -> R.id.imageView1
            1 -> R.id.imageView2
            2 -> R.id.imageView3
            else -> R.id.imageView4
        }
        image.layoutParams = LayoutParams(imageSize, imageSize)
        image.setBackgroundColor(backgroundColor)
        image.strokeColor = ColorStateList.valueOf(image.context.getColor(R.color.hallow_white))
        image.strokeWidth = strokeWidth.toFloat()
        // Padding by the stroke width keeps the image content inside the border instead of under
        // it.
        image.setContentPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        // A relative corner size of 0.5 rounds each corner by half the side, which turns the 26dp
        // square into a circle.
        image.shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCorners(RoundedCornerTreatment()).setAllCornerSizes(RelativeCornerSize(0.5f)).build()
        QrCodeRenderer.loadImage(image, imageUrl)
        return image
    }

    // Third argument is the overflow counter's text style resource
    private val overflowCounter = TextView(context, null, 2132083422).apply {
        id = R.id.replyCountContainer
        layoutParams = LayoutParams(imageSize - strokeWidth, imageSize - strokeWidth)
        gravity = Gravity.CENTER
        setBackgroundColor(strokeColor)
        ViewClickHelper.setCornerRadius(this, R.dimen.space_14)
        setTextColor(counterTextColor)
        textSize = 8f
        textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    private fun populateImages() {
        // This also detaches overflowCounter, so the same TextView can be added again below
        // without already having a parent.
        removeAllViews()
        val replyCount = repliesSummary?.total ?: 0
        val images = repliesSummary?.images ?: emptyList()
        var anchor: View? = null

        for ((index, imageUrl) in images.withIndex()) {
            val imageView = createImageView(index, imageUrl)
            addView(imageView)
            // The first image is linked to this layout itself. Each later image is linked to the
            // previous one with a 16dp start margin, forming a left-to-right chain.
            anchor?.let {
                ViewClickHelper.linkStartTo(imageView, it)
                val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = imageMarginStart
                imageView.layoutParams = params
            } ?: run {
                ViewClickHelper.linkStartTo(imageView, this)
            }
            anchor = imageView
        }

        // With no images there is no anchor, so the counter is not added at all. Example: a total
        // of 7 with 3 images shows "+4"; a total of 3 sets "+0", but the visibility check below
        // hides it.
        anchor?.let {
            overflowCounter.text = "+" + (replyCount - imageViewMaxAggregate)
            addView(overflowCounter)
            ViewClickHelper.linkStartTo(overflowCounter, it)
            ViewClickHelper.alignTopTo(overflowCounter, it)
            ViewClickHelper.alignBottomTo(overflowCounter, it)
            overflowCounter.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = imageMarginStart
            }
            overflowCounter.setVisible(replyCount > imageViewMaxAggregate)
        }
    }

}
