/*
 * Forwards every integer collected from a flow to the callback as a ScrollToIndex selection event.
 */
package app.hallow.android.scenes.community.intentions.selector

import kotlinx.coroutines.flow.FlowCollector

internal class IndexEmitterCollector(private val onEvent: (IntentionSelectionEvent) -> Unit) :
    FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        onEvent(IntentionSelectionEvent.ScrollToIndex(value))
    }
}
