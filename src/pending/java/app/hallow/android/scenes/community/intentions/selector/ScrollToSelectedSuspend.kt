package app.hallow.android.scenes.community.intentions.selector

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListState

internal class ScrollToSelectedSuspend(
    private val state: IntentionsSelectorScreenState,
    private val listState: LazyListState,
    private val container: BoxWithConstraintsScope
) {

    /**
     * Example: container.constraints.maxHeight of 1000 and an average item size of 200 give an offset of -400.
     */
    suspend operator fun invoke() {
        // A null index means there is no scroll target.
        val indexToScrollTo = state.indexToScrollTo ?: return
        // Offset so the target item ends up centered in the container.
        listState.R(
            indexToScrollTo,
            -(container.constraints.maxHeight / 2) + averageItemSize(listState.layoutInfo) / 2,
        )
    }
}
