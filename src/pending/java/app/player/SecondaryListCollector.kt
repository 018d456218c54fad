package app.player

import adapters.getTracksSortedByLabel
import kotlinx.coroutines.flow.FlowCollector
import app.model.k1_2

internal class SecondaryListCollector(
    private val collector: FlowCollector<List<Any?>?>
) : FlowCollector<k1_2?> {
    override suspend fun emit(value: k1_2?) {
        // A null input emits null rather than an empty list.
        collector.emit(value?.let { it.getTracksSortedByLabel() })
    }
}
