package app.hallow.android.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import app.hallow.android.R
import app.hallow.android.models.Images
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import coil3.request.target
import coil3.request.transformations
import coil3.size.Size
import com.google.android.material.imageview.ShapeableImageView
import adapters.logError
import components.BlurTransformation

class TileImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    /**
     * Fallback tile color until an image supplies its own. loadImage overwrites it, and
     * loadImageWithOptions reuses whatever is stored.
     */
    var darkVibrantColor = context.getColor(R.color.neutralsMedium)

    init {
        setBackgroundColor(darkVibrantColor)
    }

    fun loadImage(imageUrl: String, images: Images, blur: Boolean = false) {
        // Only loadImage changes the stored color. Later loadImageWithOptions calls paint this
        // same color behind the image.
        darkVibrantColor = images.colorInt
        this.setBackgroundColor(darkVibrantColor)
        val imageLoader = SingletonImageLoader.get(context)
        val req = ImageRequest.Builder(context).data(imageUrl).target(this)
        if (blur) {
            req.transformations(BlurTransformation(context, 25f, 10f))
        }
        imageLoader.enqueue(req.build())
    }

    fun loadImageWithOptions(imageUrl: String, blur: Boolean = false, crossFade: Boolean = false, loadFullSize: Boolean = false, allowHardware: Boolean = true) {
        this.setBackgroundColor(darkVibrantColor)
        val imageLoader = SingletonImageLoader.get(context)
        val req = ImageRequest.Builder(context).data(imageUrl).target(this)
        if (blur) {
            req.transformations(BlurTransformation(context, 25f, 10f))
        }
        if (loadFullSize) {
            // Size.ORIGINAL makes Coil decode at the source dimensions instead of the view's size.
            req.size(Size.ORIGINAL)
        }
        if (crossFade) {
            // Crossfade duration is in milliseconds.
            req.crossfade(400)
        }
        // Hardware bitmaps cannot be read or drawn on a software canvas. Callers that need the
        // pixels pass false.
        req.allowHardware(allowHardware)
        imageLoader.enqueue(req.build())
    }

    /* Save the current color state */
    class SavedState(superState: Parcelable?, val color: Int = -1) : View.BaseSavedState(superState)

    /**
     * A restored color is only stored here. It shows once loadImageWithOptions paints
     * darkVibrantColor again.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            this.darkVibrantColor = state.color
        } else {
            // State saved by some other view type can make the superclass throw. It is logged and
            // dropped so restoring does not crash.
            try {
                super.onRestoreInstanceState(state)
            } catch (ex: RuntimeException) {
                logError("Failed to restore state: $state", ex)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState(), darkVibrantColor)
    }
}
