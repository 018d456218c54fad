package adapters

import androidx.databinding.BindingAdapter
import app.hallow.android.ui.ImageToolbarLayout

@BindingAdapter("imageUrl")
fun setImageToolbarUrl(view: ImageToolbarLayout, url: String?) {
    url?.let { view.setImageUrl(it) }
}

@BindingAdapter("title")
fun setImageToolbarTitle(view: ImageToolbarLayout, title: String?) {
    view.setTitle(title)
}
