/*
 * Composes one LazyColumn row. It reads the model at the item index, builds a
 * SearchResultClickListener bound to that index and renders LocationSearchResult with the item
 * animation of the enclosing LazyItemScope.
 */
package rg

import dagger.Lazy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.hallow.android.models.search.LocationSearchModel
import app.hallow.android.utilities.EventLogger

internal class SearchResultItemRenderer(
    private val results: List<LocationSearchModel>,
    private val tracker: Lazy<EventLogger>,
    private val screenState: LocationScreenState,
    private val list: List<LocationSearchModel>,
    private val onAction: (LocationAction) -> Unit
) {
    @Composable
    fun renderItem(scope: LazyItemScope, it: Int) {
        val result = results[it]
        // A new listener is built only when one of these keys changes, so the logged query, list
        // and position follow the current data.
        val clickListener = remember(tracker, screenState, list, it, onAction) {
            SearchResultClickListener(
                tracker,
                screenState,
                list,
                it,
                onAction
            )
        }
        LocationSearchResult(
            model = result,
            onSelect = clickListener,
            modifier = with(scope) { Modifier.animateItem() }
        )
    }
}
