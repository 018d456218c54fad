package adapters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t1.e1_2

fun CoroutineScope.scrollLazyListToNext(
    listState: e1_2,
    includeCurrent: Boolean,
) {
    // Runs in the receiver scope, so this function may return first.
    launch {
        listState.q(
            if (includeCurrent) listState.x() else listState.x() + 1,
        )
    }
}
