package app.hallow.android.scenes.community.intentions.selector

import p5.b_2
import r1.p_2
import t1.e1_2

internal class ScrollToSelectedSuspend(
    private val state: IntentionsSelectorScreenState,
    private val listState: e1_2,
    private val container: p_2
) {

    /**
     * Example: k(container.c()) of 1000 and an average item size of 200 give an offset of -400.
     */
    suspend operator fun invoke() {
        // A null index means there is no scroll target.
        val indexToScrollTo = state.indexToScrollTo ?: return
        // Offset so the target item ends up centered in the container.
        listState.R(
            indexToScrollTo,
            -(b_2.k(container.c()) / 2) + averageItemSize(listState.C()) / 2,
        )
    }
}
