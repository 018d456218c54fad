/*
 * Maps a nullable Tracks flow to video track option lists; each collect re-collects the source
 * through a new QueueListCollector.
 */
package app.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.media3.common.Tracks

internal class QueueListFlow(
    private val source: Flow<Tracks?>
) : Flow<List<MediaTrackOption>?> {
    override suspend fun collect(collector: FlowCollector<List<MediaTrackOption>?>) {
        source.collect(QueueListCollector(collector))
    }
}
