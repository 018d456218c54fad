@file:JvmName("ImageViewExtensionsKt")
package adapters

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter

/**
 * Load an image from a given [Uri] into the view.
 *
 * @param uri The uri of the image to be downloaded
 * @param placeholder a Drawable to be optionally displayed while the image is loading
 */
fun loadImageUri(view: ImageView, uri: Uri?, placeholder: Drawable?) {
    view.loadImage(uri, placeholder)
}

/**
 * Load an image from a given url [uri] into the view.
 *
 * @param uri The uri of the image to be downloaded
 * @param placeholder a Drawable to be optionally displayed while the image is loading
 */
fun loadImageUrl(view: ImageView, uri: String?, placeholder: Drawable?) {
    view.loadImageUrl(uri, placeholder)
}

/**
 * Sets the resource id of a resource-based image as the source of an [ImageView] if it is a valid (positive) id.
 * @param resourceId Image resource for the image view to set
 */
@BindingAdapter("android:src")
fun setImageResourceIfValid(imageview: ImageView, resourceId: Int) {
    // Zero and negative ids are ignored, so a binding of 0 keeps the current image.
    if (resourceId > 0) {
        imageview.setImageResource(resourceId)
    }
}

@BindingAdapter("app:setImageLevel")
fun setImageLevel(imageview: ImageView, level: Int) {
    // Level selects a state in level-aware drawables such as level lists; other drawables ignore
    // it.
    imageview.setImageLevel(level)
}

/**
 * Sets the color filter for this ImageView if it is non null
 *
 * @param color Color to filter this image with. This must be given as a full int according to the [Color.argb] method.
 */
@BindingAdapter("colorToSet")
fun setColorFilterIfNotNull(imageView: ImageView, @ColorInt color: Int?) {
    // A null color keeps any existing filter rather than clearing it.
    color?.let { imageView.setColorFilter(it) }
}

// The names the bindings call for the adapters above.
fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) = loadImageUrl(view, url, placeholder)
fun setImageUrl(view: ImageView, url: String?, placeholder: Drawable?) = loadImageUrl(view, url, placeholder)
fun setImageRes(view: ImageView, resourceId: Int) = setImageResourceIfValid(view, resourceId)
fun setImageResource(view: ImageView, resourceId: Int) = setImageResourceIfValid(view, resourceId)
fun setImageTint(view: ImageView, @ColorInt color: Int?) { view.imageTintList = color?.let { ColorStateList.valueOf(it) } }
fun setTint(view: ImageView, @ColorInt color: Int?) = setImageTint(view, color)
