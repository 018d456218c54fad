/*
 * Stacks a center-cropped TileImageView under a full-size overlay drawable, and loads a blurred,
 * cross-faded image into it when given a new URL. imageUrl remembers the last URL loaded, so
 * repeated calls with the same value do nothing. Window insets given to this layout are passed on
 * to each child.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import app.hallow.android.R

class TileLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var imageUrl: String? = null
    private val tileImage = TileImageView(context).apply {
        // This accent color shows only until the first load, because loadImageWithOptions resets
        // the background to the view's darkVibrantColor.
        setBackgroundColor(context.getColor(R.color.accentMedium))
        scaleType = ImageView.ScaleType.CENTER_CROP
        transitionName = "tile"
    }

    init {
        val overlayView = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            setBackgroundResource(R.drawable.player_overlay)
        }

        // Add the image view first and then the overlay so it is on top
        addView(tileImage, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        addView(overlayView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)

        ViewCompat.setOnApplyWindowInsetsListener(this, ::dispatchInsetsToChildren)
    }

    /**
     * Every child receives the same insets, and they are returned unconsumed.
     */
    private fun dispatchInsetsToChildren(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (v as? ViewGroup)?.children?.forEach { child ->
            val windowInsets = insets.toWindowInsets()
            child.dispatchApplyWindowInsets(windowInsets)
        }
        return insets
    }

    /**
     * Loads the image when the URL is set and differs from the current one
     */
    fun setImageUrl(imageUrl: String?) {
        // A null URL keeps the current image. A repeated URL, such as the same value set again on
        // rebind, skips restarting the blur and cross-fade.
        if (imageUrl == null || imageUrl == this.imageUrl) {
            return
        }
        this.imageUrl = imageUrl
        tileImage.loadImageWithOptions(imageUrl, blur = true, crossFade = true)
    }
}
