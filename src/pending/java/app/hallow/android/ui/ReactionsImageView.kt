/*
 * Shows up to two reaction avatars as overlapping bordered circles, plus a person-icon
 * placeholder. Setting images stores the list and rebinds at once: an avatar is hidden when its
 * URL is missing, and both URLs go to loadImage. The placeholder is then constrained above the
 * second avatar when there is one, otherwise above the first.
 */
package app.hallow.android.ui

import L3.above
import L3.alignEnd
import L3.alignStart
import L3.below
import adapters.dpToPx
import adapters.loadImage
import L3.setIsGone
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.hallow.android.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

class ReactionsImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * A 26 dp circle with a 2 dp stroke leaves a 22 dp inner area, and the placeholder uses that
     * same inner size.
     */
    private val imageSize = 26.dpToPx(context).toInt()
    private val borderWidth = 2.dpToPx(context).toInt()
    private val overlapMargin = 16.dpToPx(context)
    private val innerSize = imageSize - (borderWidth * 2)
    private val backgroundColor = context.getColor(R.color.background)
    private val tintList = ContextCompat.getColorStateList(context, R.color.secondary_text)


    private var imageUrls = listOf<String>()
        set(value) {
            field = value
            bindImages()
        }


    private val placeholderView = ImageView(context).apply {
        id = R.id.placeholder
        setImageResource(R.drawable.ic_person)
        imageTintList = tintList
    }
    /**
     * Content padding equal to the stroke width keeps the picture inside the border, and a
     * relative corner size of 0.5 rounds each side fully into a circle.
     */
    private val firstImageView = ShapeableImageView(context).apply {
        id = R.id.first_image_view
        setBackgroundColor(backgroundColor)
        strokeColor = ColorStateList.valueOf(context.getColor(R.color.avatar_border))
        strokeWidth = borderWidth.toFloat()
        setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth)
        shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCorners(RoundedCornerTreatment()).setAllCornerSizes(RelativeCornerSize(0.5f)).build()
    }
    private val secondImageView = ShapeableImageView(context).apply {
        id = R.id.second_image_view
        setBackgroundColor(backgroundColor)
        strokeColor = ColorStateList.valueOf(context.getColor(R.color.avatar_border))
        strokeWidth = borderWidth.toFloat()
        setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth)
        shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCorners(RoundedCornerTreatment()).setAllCornerSizes(RelativeCornerSize(0.5f)).build()
    }


    init {
        // Views added later draw on top, so the first avatar covers the second where they overlap.
        addView(placeholderView, innerSize, innerSize)
        addView(secondImageView, imageSize, imageSize)
        addView(firstImageView, imageSize, imageSize)

        placeholderView.alignStart(this)
        placeholderView.below(this)

        secondImageView.alignStart(placeholderView)
        secondImageView.alignEnd(this)
        secondImageView.below(placeholderView)

        firstImageView.alignStart(placeholderView)
        firstImageView.alignEnd(this)
        firstImageView.below(placeholderView)

        (secondImageView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = overlapMargin.toInt()
        secondImageView.layoutParams = secondImageView.layoutParams

        // Runs with the initial empty list, so both avatars start hidden.
        bindImages()
    }
    
    /**
     * Setting this goes through imageUrls, which rebinds the views on every assignment, even when
     * the new list is equal to the old one.
     */
    var images: List<String>
        get() = imageUrls
        set(value) {
            imageUrls = value
        }

    private fun bindImages() {
        val imageUrl1 = imageUrls.getOrNull(0)
        val imageUrl2 = imageUrls.getOrNull(1)

        firstImageView.setIsGone(imageUrl1 == null)
        secondImageView.setIsGone(imageUrl2 == null)

        loadImage(firstImageView, imageUrl1)
        loadImage(secondImageView, imageUrl2)

        // Only the placeholder's vertical constraint changes, tying it to the second avatar when
        // there is one and to the first otherwise.
        if (imageUrl2 == null) {
            placeholderView.above(firstImageView)
        } else {
            placeholderView.above(secondImageView)
        }
    }
}
