package adapters

import app.hallow.android.ui.Language
import app.player.MediaTrackOption
import app.model.k1_2
import app.model.m0_2

fun k1_2.getTracksSortedByLabel(): List<MediaTrackOption> {
    val groups = this.b()
    val trackGroupList = mutableListOf<MediaTrackOption>()

    for (group in groups) {
        // One slot per track keeps slot indices equal to trackIndex; null marks a skipped track.
        val trackGroup = MutableList(size = group.c().a) { i ->
            val isTrackSelected = group.i(i)
            val isTrackSupported = group.k(i, false)
            val format = group.c().c(i)
            // Track type 3 is text.
            val isTextTrack = group.e() == 3 && m0_2.r(format.o)

            // Only supported text tracks with a non-null format.d are kept.
            if (isTrackSupported && isTextTrack) {
                if (format.d != null) {
                    return@MutableList MediaTrackOption(
                        trackGroup = group,
                        trackIndex = i,
                        hasAutoSelect = false,
                        hasVideoSize = false,
                        isTextRenderer = true,
                        isSelected = isTrackSelected
                    )
                }
            }

            null
        }

        trackGroupList += trackGroup.filterNotNull()
    }

    // sortedWith is stable, so equal values keep their group order.
    return trackGroupList.sortedWith { left, right ->
        // Descending by the format's language.
        compareValues(right.format.d, left.format.d)
    }
}

fun k1_2.getVideoTracksSortedByWidth(): List<MediaTrackOption> {
    val groups = this.b()
    val trackGroupList = mutableListOf<MediaTrackOption>()

    for (group in groups) {
        val trackGroup = MutableList(size = group.c().a) { i ->
            val isTrackSelected = group.i(i)
            val isTrackSupported = group.k(i, false)
            val format = group.c().c(i)
            // Track type 2 is video.
            val isVideoRenderer = group.e() == 2

            // Every supported track of a type-2 group is kept; hasVideoSize is true only when w
            // exceeds v.
            if (isTrackSupported && isVideoRenderer) {
                return@MutableList MediaTrackOption(
                    trackGroup = group,
                    trackIndex = i,
                    hasAutoSelect = true,
                    hasVideoSize = format.w > format.v,
                    isTextRenderer = false,
                    isSelected = isTrackSelected
                )
            }

            null
        }

        trackGroupList += trackGroup.filterNotNull()
    }

    return trackGroupList.sortedWith { left, right -> compareValues(right.format.w, left.format.w) }
}

fun k1_2.hasVideoTrack(): Boolean {
    for (group in this.b()) {
        for (i in 0 until group.c().a) {
            val isTrackSelected = group.i(i)
            // Here k gets true where the sorting functions pass false.
            val isTrackSupported = group.k(i, true)

            // Returns on the first selected, supported track in a type-2 group.
            if (isTrackSelected && isTrackSupported && group.e() == 2) {
                return true
            }
        }
    }

    return false
}

/** Returns the first text track that has a format in the given language. */
fun k1_2.findTrackForLanguage(language: Language): MediaTrackOption? {
    var bestSelectedTrack: MediaTrackOption? = null

    for (track in getTracksSortedByLabel()) {
        // Every format in the track's group is checked, not only the track's own index, so any
        // track whose group holds the language matches.
        if ((0 until track.trackGroup.c().a).any { i -> track.trackGroup.c().c(i).d == language.languageCode }) {
            bestSelectedTrack = track
            return bestSelectedTrack
        }
    }

    // Null when no track matches.
    return bestSelectedTrack
}
