/*
 * Shows one or two circular images, with the second image partly hidden behind the first. Setting
 * `images`, or any change in size, reruns `layoutImages`. That method sizes both children from the
 * view's measured height, shows or hides the secondary image, and loads entries 0 and 1 of the
 * list. Both children get a stroke in the background color and content padding of the same width,
 * which draws a ring that separates them where they overlap.
 */
package app.hallow.android.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.hallow.android.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import adapters.constrainBottomToBottomOf
import adapters.constrainEndToEndOf
import adapters.dpToPx
import adapters.loadImage
import kotlin.math.roundToInt

class GroupImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Two dp in pixels, truncated to an int; it is used both as the stroke width and as the
     * content padding, so the picture sits inside the ring.
     */
    private val strokeWidthPx = 2.dpToPx(context).toInt()
    private val backgroundColor = context.getColor(R.color.gray50)

    /**
     * Each assignment lays the images out again: index 0 goes to the primary image, index 1 to the
     * secondary, and any later entries are ignored.
     */
    var images: List<String> = emptyList()
        set(value) {
            field = value
            layoutImages()
        }

    private val primaryImage: ShapeableImageView
    private val secondaryImage: ShapeableImageView

    init {
        primaryImage = ShapeableImageView(context).apply {
            id = R.id.image_view_primary
            // MATCH_PARENT only holds until `layoutImages` replaces it with explicit pixel sizes.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(backgroundColor)
            elevation = 0f
            strokeColor = ColorStateList.valueOf(context.getColor(R.color.background))
            setStrokeWidth(strokeWidthPx.toFloat())
            setContentPadding(strokeWidthPx, strokeWidthPx, strokeWidthPx, strokeWidthPx)
            // A relative corner size of 0.5 makes the radius half the view's size, so each square
            // child is drawn as a circle.
            ShapeAppearanceModel.Builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(RelativeCornerSize(0.5f))
                .build()
                .let { shapeAppearanceModel = it }
        }

        secondaryImage = ShapeableImageView(context).apply {
            id = R.id.image_view_secondary
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(backgroundColor)
            elevation = 0f
            strokeColor = ColorStateList.valueOf(context.getColor(R.color.background))
            setStrokeWidth(strokeWidthPx.toFloat())
            setContentPadding(strokeWidthPx, strokeWidthPx, strokeWidthPx, strokeWidthPx)
            ShapeAppearanceModel.Builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(RelativeCornerSize(0.5f))
                .build()
                .let { shapeAppearanceModel = it }
        }

        // The secondary image is added first so the primary, added later at the same zero
        // elevation, draws on top where they overlap.
        addView(secondaryImage)
        addView(primaryImage)

        // The primary image is pinned to the bottom-end corner, while the unconstrained secondary
        // image stays at the top-start, so the two shrunk circles overlap diagonally.
        primaryImage.constrainEndToEndOf(this)
        primaryImage.constrainBottomToBottomOf(this)

        // During init `measuredHeight` is still 0, so the sizes come out as 0; `onSizeChanged`
        // runs this again once the real height is known.
        layoutImages()
    }

    private fun layoutImages() {
        // True only when the list has at least two entries.
        val hasSecond = images.getOrNull(1) != null

        secondaryImage.isVisible = if (hasSecond) true else false

        // With a second image, both shrink so they can overlap
        val size = if (hasSecond) (measuredHeight * 0.72f).roundToInt() else measuredHeight
        val primaryLP = primaryImage.layoutParams
        primaryLP.height = size
        primaryLP.width = size
        // The layout params are assigned back so that the view picks up the new size and is laid
        // out again.
        primaryImage.layoutParams = primaryLP

        val secondaryLP = secondaryImage.layoutParams
        secondaryLP.height = size
        secondaryLP.width = size
        secondaryImage.layoutParams = secondaryLP

        primaryImage.loadImage(images.getOrNull(0))
        secondaryImage.loadImage(images.getOrNull(1))
    }

    /**
     * By this point the view has been measured, so `layoutImages` sees the real height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutImages()
    }

    /**
     * A null image leaves the current images unchanged; a non-null one replaces the whole list,
     * which hides the secondary image.
     */
    fun setImage(image: String?) {
        if (image == null) {
            return
        }
        images = listOf(image)
    }

    /**
     * Takes a color int, not a resource id, and replaces the ring color set in init on both
     * images.
     */
    fun setStrokeColor(strokeColor: Int) {
        primaryImage.strokeColor = ColorStateList.valueOf(strokeColor)
        secondaryImage.strokeColor = ColorStateList.valueOf(strokeColor)
    }
}
