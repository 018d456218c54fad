package adapters

import app.hallow.android.ui.Language
import app.player.MediaTrackOption
import androidx.media3.common.MimeTypes
import androidx.media3.common.Tracks

fun Tracks.getTracksSortedByLabel(): List<MediaTrackOption> {
    val groups = this.groups
    val trackGroupList = mutableListOf<MediaTrackOption>()

    for (group in groups) {
        // One slot per track keeps slot indices equal to trackIndex; null marks a skipped track.
        val trackGroup = MutableList(size = group.mediaTrackGroup.length) { i ->
            val isTrackSelected = group.isTrackSelected(i)
            val isTrackSupported = group.isTrackSupported(i, false)
            val format = group.mediaTrackGroup.getFormat(i)
            // Track type 3 is text.
            val isTextTrack = group.type == 3 && MimeTypes.isText(format.sampleMimeType)

            // Only supported text tracks with a non-null format language are kept.
            if (isTrackSupported && isTextTrack) {
                if (format.language != null) {
                    return@MutableList MediaTrackOption(
                        trackGroup = group,
                        trackIndex = i,
                        isVideo = false,
                        isVideoPortrait = false,
                        isTrackText = true,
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
        compareValues(right.format.language, left.format.language)
    }
}

fun Tracks.getVideoTracksSortedByWidth(): List<MediaTrackOption> {
    val groups = this.groups
    val trackGroupList = mutableListOf<MediaTrackOption>()

    for (group in groups) {
        val trackGroup = MutableList(size = group.mediaTrackGroup.length) { i ->
            val isTrackSelected = group.isTrackSelected(i)
            val isTrackSupported = group.isTrackSupported(i, false)
            val format = group.mediaTrackGroup.getFormat(i)
            // Track type 2 is video.
            val isVideoRenderer = group.type == 2

            // Every supported track of a type-2 group is kept; isVideoPortrait is true only when
            // the height exceeds the width.
            if (isTrackSupported && isVideoRenderer) {
                return@MutableList MediaTrackOption(
                    trackGroup = group,
                    trackIndex = i,
                    isVideo = true,
                    isVideoPortrait = format.height > format.width,
                    isTrackText = false,
                    isSelected = isTrackSelected
                )
            }

            null
        }

        trackGroupList += trackGroup.filterNotNull()
    }

    return trackGroupList.sortedWith { left, right -> compareValues(right.format.height, left.format.height) }
}

fun Tracks.hasVideoTrack(): Boolean {
    for (group in this.groups) {
        for (i in 0 until group.mediaTrackGroup.length) {
            val isTrackSelected = group.isTrackSelected(i)
            // Here isTrackSupported gets true where the sorting functions pass false.
            val isTrackSupported = group.isTrackSupported(i, true)

            // Returns on the first selected, supported track in a type-2 group.
            if (isTrackSelected && isTrackSupported && group.type == 2) {
                return true
            }
        }
    }

    return false
}

/** Returns the first text track that has a format in the given language. */
fun Tracks.findTrackForLanguage(language: Language): MediaTrackOption? {
    var bestSelectedTrack: MediaTrackOption? = null

    for (track in getTracksSortedByLabel()) {
        // Only the track's own format is checked, so a track matches only when its own
        // language is the requested one.
        if (track.format.language == language.languageCode) {
            bestSelectedTrack = track
            return bestSelectedTrack
        }
    }

    // Null when no track matches.
    return bestSelectedTrack
}
