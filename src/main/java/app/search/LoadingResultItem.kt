/*
 * A search-list placeholder row that puts a Compose loading item into the shared Compose host
 * layout, inside the app theme and with the theme's horizontal padding.
 */
package app.search

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.databinding.ViewDataBinding
import app.hallow.android.R
import com.airbnb.epoxy.DataBindingEpoxyModel
import databinding.ComposeHostBinding
import listitems.loadingContentListItem
import theme.HallowTheme

/**
 * One placeholder row shown while search results load: a loading content item with the screen's
 * horizontal padding.
 */
abstract class LoadingResultItem : DataBindingEpoxyModel() {

    override fun getDefaultLayout(): Int = R.layout.compose_layout_for_epoxy

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        // Any other binding type is left as it is, and the row stays blank.
        if (binding !is ComposeHostBinding) return
        // Wrap-content sizing lets the loading item set the row's size.
        binding.composeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        binding.composeView.setContent {
            HallowTheme {
                loadingContentListItem(Modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding))
            }
        }
    }
}
