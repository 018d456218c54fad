/*
 * Turns each track-info emission into a boolean that is true only when some track has a channel
 * that is supported, selected and passes the isEac3Format check.
 */
package app.player

import adapters.isEac3Format
import adapters.logDebug
import app.model.TrackInfo
import kotlinx.coroutines.flow.FlowCollector

class DolbyAtmosCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value is cast to TrackInfo?, and a null value or a null track list leaves this null
        // rather than false.
        val isDolbyAtmos = (value as TrackInfo?)?.let { trackInfo ->
            trackInfo.tracks()?.any { track ->
                (0 until track.channelLayout().count).any { i ->
                    track.isSupported(i)
                            && track.isSelected(i, true)
                            && track.isEac3Format(i)
                }
            }
        }
        logDebug("AudioPlayerState", "isDolbyAtmos: $isDolbyAtmos")
        // Turns null into false, so downstream always receives a Boolean.
        val isSelected = isDolbyAtmos == true
        downstream.emit(isSelected)
    }
}
