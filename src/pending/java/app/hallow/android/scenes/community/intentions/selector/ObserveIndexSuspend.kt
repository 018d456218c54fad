package app.hallow.android.scenes.community.intentions.selector

import androidx.compose.runtime.snapshotFlow
import app.pager.d1_2

internal class ObserveIndexSuspend(
    private val pager: d1_2,
    private val onEvent: (IntentionSelectionEvent) -> Unit
) {
    suspend operator fun invoke() {
        // Emits only when pager.w() changes, and suspends until the calling coroutine is
        // cancelled.
        snapshotFlow { pager.w() }.collect(
            IndexEmitterCollector(onEvent)
        )
    }
}
