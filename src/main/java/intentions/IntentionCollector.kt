/*
 * Passes each page index the flow emits straight to the onPageChanged callback.
 */
package intentions

import kotlinx.coroutines.flow.FlowCollector

internal class IntentionCollector(private val onPageChanged: (Int) -> Unit) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onPageChanged(value)
    }
}
