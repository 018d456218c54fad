package app.player

import adapters.getVideoTracksSortedByWidth
import kotlinx.coroutines.flow.FlowCollector
import app.model.k1_2

internal class QueueListCollector(
    private val collector: FlowCollector<List<Any?>?>
) : FlowCollector<k1_2?> {
    override suspend fun emit(value: k1_2?) {
        // Null skips sorting and is forwarded as null, not an empty list.
        collector.emit(value?.let { it.getVideoTracksSortedByWidth() })
    }
}
