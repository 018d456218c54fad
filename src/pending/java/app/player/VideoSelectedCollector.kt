/*
 * Emits true for each track-info value that hasVideoTrack reports as having video, and false
 * otherwise.
 */
package app.player

import adapters.hasVideoTrack
import adapters.logDebug
import app.model.TrackInfo
import kotlinx.coroutines.flow.FlowCollector

class VideoSelectedCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val hasVideo = (value as TrackInfo?)?.hasVideoTrack()
        logDebug("AudioPlayerState", "isVideoSelected: $hasVideo")
        // A null value becomes false, while the log above still shows the raw nullable result.
        val isSelected = hasVideo == true
        downstream.emit(isSelected)
    }
}
