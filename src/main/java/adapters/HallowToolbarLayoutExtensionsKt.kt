/*
 * Data-binding adapters that hand the alwaysShowTitle and title attributes straight to
 * HallowToolbarLayout, passing null values through unchanged.
 */
@file:JvmName("HallowToolbarLayoutExtensionsKt")
package adapters

import androidx.databinding.BindingAdapter
import app.hallow.android.ui.HallowToolbarLayout

@BindingAdapter("app:alwaysShowTitle")
fun setToolbarAlwaysShowTitle(view: HallowToolbarLayout, showToolbarTitle: Boolean?) {
    view.setAlwaysShowTitle(showToolbarTitle)
}

@BindingAdapter("app:title")
fun setToolbarTitle(view: HallowToolbarLayout, title: String?) {
    view.setTitle(title)
}
