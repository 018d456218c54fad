package app.hallow.android.scenes.community.intentions.selector

import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState

internal class ObserveIndexSuspend(
    private val pager: PagerState,
    private val onEvent: (IntentionSelectionEvent) -> Unit
) {
    suspend operator fun invoke() {
        // Emits only when pager.currentPage changes, and suspends until the calling coroutine is
        // cancelled.
        snapshotFlow { pager.currentPage }.collect(
            IndexEmitterCollector(onEvent)
        )
    }
}
