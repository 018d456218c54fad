/*
 * Adapts a Tracks collector to one of track options.
 */
package app.player

import adapters.getTracksSortedByLabel
import kotlinx.coroutines.flow.FlowCollector
import androidx.media3.common.Tracks

internal class SecondaryListCollector(
    private val collector: FlowCollector<List<MediaTrackOption>?>
) : FlowCollector<Tracks?> {
    override suspend fun emit(value: Tracks?) {
        // Each Tracks becomes its tracks sorted by label, and null stays null.
        collector.emit(value?.let { it.getTracksSortedByLabel() })
    }
}
