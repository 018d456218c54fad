/*
 * Hosts a Compose recent-search row inside an Epoxy data-binding model. When Epoxy binds the
 * compose host layout, the ComposeView gets wrap-content layout params and content that wraps the
 * list item in the app theme with small horizontal padding. That content reads query and onSearch
 * at that moment.
 */
package app.search

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.databinding.ViewDataBinding
import app.hallow.android.R
import com.airbnb.epoxy.DataBindingEpoxyModel
import components.ColorTokens
import databinding.ComposeHostBinding
import theme.HallowTheme
import theme.HallowTheme as HallowThemeValues
import listitems.RecentSearchListItem

abstract class RecentSearchItem : DataBindingEpoxyModel() {

    /**
     * Read when binding runs, so set query and onSearch before the model is bound.
     */
    var query = ""
    var onSearch: () -> Unit = {}

    @Composable
    private fun outerContent() {
        HallowTheme(
          content = { innerContent() },
        )
    }

    @Composable
    private fun innerContent() {
        RecentSearchListItem(
            query,
            onSearch,
            modifier = Modifier.padding(
                horizontal = HallowThemeValues.dimens.s,
            ),
        )
    }

    override fun getDefaultLayout(): Int {
        return R.layout.compose_layout_for_epoxy
    }

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        // Any other binding type is ignored and its view is left as it was.
        when (binding) {
            is ComposeHostBinding -> {
                binding.composeView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                binding.composeView.setContent { outerContent() }
            }
            else -> {}
        }
    }
}
