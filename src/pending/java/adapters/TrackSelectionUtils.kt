package adapters

import app.model.g1_2
import app.model.k1_2

/** Returns whether text tracks are enabled and exactly one text track is selected. */
fun g1_2.isSingleTrackSelected(tracks: k1_2): Boolean {
    // The track list is built twice, once to find a selected track and once to count. Two or more
    // selected tracks give null.
    val selectedTrack = tracks.getTracksSortedByLabel()
        .firstOrNull { it.isSelected }
        ?.takeIf { tracks.getTracksSortedByLabel().count { track -> track.isSelected } == 1 }

    return this.isTextRendererEnabled && selectedTrack != null
}

/** Returns whether the text track type (3) is not among the disabled track types. */
val g1_2.isTextRendererEnabled: Boolean
    get() = !this.E.contains(3)
