/*
 * Data-binding adapters that pass image URL and title attributes to ImageToolbarLayout.
 */
@file:JvmName("ImageToolbarLayoutExtensionsKt")
package adapters

import androidx.databinding.BindingAdapter
import app.hallow.android.ui.ImageToolbarLayout

@BindingAdapter("image_toolbar_url")
fun setImageToolbarUrl(view: ImageToolbarLayout, url: String?) {
    // A null URL is skipped, so the image already set stays; a null title is still passed on.
    url?.let {
        view.setImageUrl(url)
    }
}

@BindingAdapter("image_toolbar_title")
fun setImageToolbarTitle(view: ImageToolbarLayout, title: String?) {
    view.setTitle(title)
}
