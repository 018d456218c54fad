/*
 * Animates a lazy list to its last item whenever true is emitted, and does nothing when false is
 * emitted.
 */
package aichat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

class ScrollOnReadyCollector(
    private val density: Density,
    private val listState: LazyListState,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The 16.dp offset is converted to pixels with the given density, so it is 32 px at
        // density 2; it is computed even when the value is false.
        val offset = with(density) { 16.dp.roundToPx() }
        if (value) {
            // The last index is read from the current layout info at emission time, so items not
            // yet laid out are not counted.
            listState.animateScrollToItem(
                index = listState.layoutInfo.totalItemsCount - 1,
                scrollOffset = offset,
            )
        }
    }
}
