package adapters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState

fun CoroutineScope.scrollLazyListToNext(
    listState: LazyListState,
    includeCurrent: Boolean,
) {
    // Runs in the receiver scope, so this function may return first.
    launch {
        listState.q(
            if (includeCurrent) listState.x() else listState.x() + 1,
        )
    }
}
