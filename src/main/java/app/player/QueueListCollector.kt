/*
 * Adapts a Tracks collector to one of track options.
 */
package app.player

import adapters.getVideoTracksSortedByWidth
import kotlinx.coroutines.flow.FlowCollector
import androidx.media3.common.Tracks

internal class QueueListCollector(
    private val collector: FlowCollector<List<MediaTrackOption>?>
) : FlowCollector<Tracks?> {
    override suspend fun emit(value: Tracks?) {
        // Each Tracks becomes its video tracks sorted by width, and null stays null.
        collector.emit(value?.let { it.getVideoTracksSortedByWidth() })
    }
}
