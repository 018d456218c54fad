package app.hallow.android.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.hallow.android.R
import com.google.android.material.imageview.ShapeableImageView
import utils.QrCodeRenderer
import utils.addLayoutConstraints
import adapters.dpToPx

/** Custom Image View to display users image, with hardcoded attributes. */
class UsersImageView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttrs: Int = 0
) : ConstraintLayout(context, attributeSet, defAttrs) {
    /**
     * Sizes and colours are resolved once, at construction.
     */
    private val strokeWidth = 2.dpToPx(context).toInt()
    private val imageSpacing = 22.dpToPx(context).toInt()
    private val strokeColor = context.getColor(R.color.white_alpha_50)
    private val backgroundColor = context.getColor(R.color.black_alpha_20)

    var images: List<String>? = null
        set(newList) {
            field = newList
            setImagesList()
        }

    private fun setImagesList() {
        // Clearing first stops repeated assignments from stacking image views.
        removeAllViews()

        var lastImage: View? = null

        this.images?.forEachIndexed { index, imageUrl ->

            val newImageView = createImageView(index, imageUrl)

            addView(newImageView)

            val previousImage = lastImage
            if (previousImage != null) {
                // Each later image is constrained to the one before it and offset by imageSpacing.
                // The first image is constrained to this layout.
                newImageView.addLayoutConstraints(previousImage)
                newImageView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = imageSpacing
                }
            } else {
                newImageView.addLayoutConstraints(this)
            }
            lastImage = newImageView
        }
    }

    private fun createImageView(index: Int, imageUrl: String): ShapeableImageView {
        return ShapeableImageView(context).apply {
            // Indices 2 and above all reuse img_users_third.
            val lastViewID = when (index) {
                0 -> R.id.img_users_first

                1 -> R.id.img_users_second

                else -> R.id.img_users_third
            }

            id = lastViewID

            // Width 0 with height -1 (MATCH_PARENT) and a 1:1 ratio gives a square image as tall
            // as the parent.
            layoutParams = ConstraintLayout.LayoutParams(0, -1).apply {
                dimensionRatio = "1:1"
            }

            setBackgroundColor(this@UsersImageView.backgroundColor)
            strokeColor = ColorStateList.valueOf(this@UsersImageView.strokeColor)
            strokeWidth = this@UsersImageView.strokeWidth.toFloat()
            // The padding uses the stroke width in pixels, 2dp converted.
            val contentPadding = this@UsersImageView.strokeWidth
            setContentPadding(contentPadding, contentPadding, contentPadding, contentPadding)

            shapeAppearanceModel = com.google.android.material.shape.ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(com.google.android.material.shape.RoundedCornerTreatment())
                .setAllCornerSizes(com.google.android.material.shape.RelativeCornerSize(0.5f))
                .build()

            QrCodeRenderer.loadImage(this, imageUrl)
        }
    }
}
