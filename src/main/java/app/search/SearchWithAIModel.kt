/*
 * Epoxy list cell that hosts SearchWithAILayout in a compose view, passing its query text and
 * selection callback with horizontal screen padding. The layout's expanded flag and interaction
 * source stay at their defaults, so this cell is always full opacity when idle and always
 * clickable.
 */
package app.search

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.databinding.ViewDataBinding
import app.hallow.android.R
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import databinding.ComposeHostBinding
import theme.HallowTheme

@EpoxyModelClass
abstract class SearchWithAIModel : DataBindingEpoxyModel() {
    @EpoxyAttribute
    var searchText: String = ""

    @EpoxyAttribute
    var onSelected: () -> Unit = {}

    override fun getDefaultLayout(): Int = R.layout.compose_layout_for_epoxy

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        // Any other binding type is ignored and the view is left unchanged.
        if (binding !is ComposeHostBinding) return
        // Wrap content on both axes leaves the row's own fillMaxWidth and padding to size the
        // cell.
        binding.composeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.composeView.setContent {
            HallowTheme {
                SearchWithAILayout(
                    searchText = searchText,
                    onSelected = onSelected,
                    modifier = Modifier.padding(
                        horizontal = HallowTheme.dimens.horizontalPadding
                    )
                )
            }
        }
    }
}
