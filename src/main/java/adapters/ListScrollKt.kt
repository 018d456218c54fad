/*
 * Animates a LazyListState, in a new coroutine, to the first visible item or the one after it.
 */
package adapters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState

fun CoroutineScope.scrollLazyListToNext(
    listState: LazyListState,
    includeCurrent: Boolean,
) {
    launch {
        listState.animateScrollToItem(
            if (includeCurrent) listState.firstVisibleItemIndex else listState.firstVisibleItemIndex + 1,
        )
    }
}
