/*
 * Builds a rounded prayer card in code: a blurred full-size background image, an overlay drawable,
 * and a content row with a small rounded thumbnail beside a one-line title and a one-line
 * description. setPrayer and setCardData both give the same image URL to the background and the
 * thumbnail, blurring only the background, and fill the two text views. Views handed in through
 * addView with layout params are moved into the content layout below the thumbnail, so extra
 * content stacks under the row.
 */
package app.hallow.android.ui

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.hallow.android.R
import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.models.Prayer
import adapters.getScaledDimension
import adapters.ViewUtils
import adapters.constrainBottomToBottomOf
import adapters.constrainEndToEndOf
import adapters.constrainStartToEndOf
import adapters.constrainStartToStartOf
import adapters.constrainTopToBottomOf
import adapters.constrainTopToTopOf
import adapters.getDimensionPixelSize2
import adapters.setRoundedOutlineFromDimen
import adapters.setTextAppearanceRes

class TilePrayerItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Shown on the two image views before any load; the first load replaces it with each
     * TileImageView's darkVibrantColor.
     */
    private val defaultBackgroundColor: Int = context.getColor(R.color.neutralsLowest)
    private val contentPadding = context.getDimensionPixelSize2(R.dimen.three_quarters_standard_padding)
    private val textPadding: Int = context.getDimensionPixelSize2(R.dimen.padding_16)
    private val backgroundImage: TileImageView = TileImageView(context).apply {
        id = R.id.prayer_tile_background_view_image
        setBackgroundColor(defaultBackgroundColor)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val overlayView = ImageView(context).apply {
        id = R.id.prayer_tile_overlay_view_image
        setBackgroundResource(R.drawable.player_overlay)
    }
    private val contentLayout: ConstraintLayout = ConstraintLayout(context).apply {
        id = R.id.prayer_tile_content_view
    }
    private val prayerImage: TileImageView = TileImageView(context).apply {
        id = R.id.prayer_tile_view_image
        setBackgroundColor(defaultBackgroundColor)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setRoundedOutlineFromDimen(R.dimen.large_corner_radius)
    }
    private val titleView: TextView = TextView(context).apply {
        id = R.id.prayer_tile_view_title
        setTextAppearanceRes(R.style.TextAppearance_Title_Medium)
        setTextColor(Color.WHITE)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val descriptionView: TextView = TextView(context).apply {
        id = R.id.prayer_tile_view_description
        setTextAppearanceRes(R.style.TextAppearance_Detail_ExtraLarge)
        setTextColor(ContextCompat.getColor(context, R.color.tint60))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        setRoundedOutlineFromDimen(R.dimen.extra_large_corner_radius)
        addView(backgroundImage, 0, 0)
        addView(overlayView, 0, 0)
        addView(contentLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Setup default layout
        val imageSize = getScaledDimension(56, context).toInt()
        // The thumbnail is a square whose side is 56 after getScaledDimension.
        contentLayout.addView(prayerImage, imageSize, imageSize)
        // A width of 0 in a ConstraintLayout means match constraints, so each text view spans from
        // the thumbnail's end to the content layout's end, as constrained below.
        contentLayout.addView(titleView, 0, LayoutParams.WRAP_CONTENT)
        contentLayout.addView(descriptionView, 0, LayoutParams.WRAP_CONTENT)
        contentLayout.setPadding(contentPadding, contentPadding, contentPadding, contentPadding)
        // Only the start padding, and for the title the top padding, change; the other sides keep
        // their current values.
        titleView.setPadding(textPadding, getScaledDimension(6, context).toInt(), titleView.paddingRight, titleView.paddingBottom)
        descriptionView.setPadding(textPadding, descriptionView.paddingTop, descriptionView.paddingRight, descriptionView.paddingBottom)

        backgroundImage.constrainStartToStartOf(this)
        backgroundImage.constrainTopToTopOf(this)
        backgroundImage.constrainEndToEndOf(this)
        backgroundImage.constrainBottomToBottomOf(this)

        overlayView.constrainStartToStartOf(this)
        overlayView.constrainTopToTopOf(this)
        overlayView.constrainEndToEndOf(this)
        overlayView.constrainBottomToBottomOf(this)

        prayerImage.constrainStartToStartOf(contentLayout)
        titleView.constrainStartToEndOf(prayerImage)
        titleView.constrainEndToEndOf(contentLayout)
        descriptionView.constrainStartToEndOf(prayerImage)
        descriptionView.constrainEndToEndOf(contentLayout)
        // Only the description gets a vertical constraint, which places it under the title.
        descriptionView.constrainTopToBottomOf(titleView)

        // isInEditMode is true only in layout previews, where sample text fills the views.
        if (isInEditMode) {
            titleView.text = "Prayer Title"
            descriptionView.text = "Description of Prayer"
        }
    }

    /**
     * Intercept added views
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        // Any view passed with layout params, including children inflated from XML, goes into
        // contentLayout instead of this view. It is then constrained below prayerImage and given
        // textPadding as its top padding. A null child is passed on without this extra setup.
        contentLayout.addView(child, params)
        if (child != null) {
            child.constrainTopToBottomOf(prayerImage)
            child.setPadding(child.paddingLeft, textPadding, child.paddingRight, child.paddingBottom)
        }
    }

    /**
     * A null card only sets this view's background color. The images, the texts and their
     * visibility stay as they were, so views hidden by setPrayer(null) stay hidden here.
     */
    fun setCardData(data: DeeplinkCardData?) {
        if (data != null) {
            backgroundImage.loadImageWithOptions(data.imageUrl, blur = true)
            // loadFullSize = false is the default, so the thumbnail is decoded at its view size.
            prayerImage.loadImageWithOptions(data.imageUrl, blur = false, loadFullSize = false)
            titleView.text = data.title
            descriptionView.text = data.description
        } else {
            setBackgroundColor(context.getColor(R.color.neutralsLowest))
        }
    }

    fun setPrayer(prayer: Prayer?) {
        // Visibility of the thumbnail and both texts depends on whether prayer is null, and is set
        // before any content.
        ViewUtils.setGoneIf(prayerImage, prayer == null)
        ViewUtils.setGoneIf(titleView, prayer == null)
        ViewUtils.setGoneIf(descriptionView, prayer == null)

        if (prayer != null) {
            // Both images use the medium URL; only the background is blurred.
            backgroundImage.loadImageWithOptions(prayer.images.medium, blur = true)
            prayerImage.loadImageWithOptions(prayer.images.medium, blur = false, loadFullSize = false)
            titleView.text = prayer.title
            descriptionView.text = prayer.labelDesc
        } else {
            setBackgroundColor(context.getColor(R.color.neutralsLowest))
        }
    }
}
