package adapters

import androidx.media3.common.Tracks

/**
 * Indicates whether the track at [trackIndex] uses an E-AC3 (including E-AC3 JOC) audio format.
 */
fun Tracks.Group.isEac3Format(trackIndex: Int): Boolean {
    // A track without a sample MIME type counts as not E-AC3.
    val format = getTrackFormat(trackIndex).sampleMimeType ?: return false
    return format.startsWith("audio/eac3-joc") || format.startsWith("audio/eac3");
}
