package adapters

import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks

/** Returns whether text tracks are enabled and exactly one text track is selected. */
fun TrackSelectionParameters.isSingleTrackSelected(tracks: Tracks): Boolean {
    // The track list is built twice, once to find a selected track and once to count. Two or more
    // selected tracks give null.
    val selectedTrack = tracks.getTracksSortedByLabel()
        .firstOrNull { it.isSelected }
        ?.takeIf { tracks.getTracksSortedByLabel().count { track -> track.isSelected } == 1 }

    return this.isTextRendererEnabled && selectedTrack != null
}

/** Returns whether the text track type (3) is not among the disabled track types. */
val TrackSelectionParameters.isTextRendererEnabled: Boolean
    get() = !this.disabledTrackTypes.contains(3)
