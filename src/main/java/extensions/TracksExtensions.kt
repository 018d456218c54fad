package extensions

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import app.hallow.android.ui.Language
import app.player.MediaTrackOption

/** True when the tracks hold a text track, the form subtitles come in. */
fun Tracks.hasSubtitles(): Boolean = groups.any { it.type == C.TRACK_TYPE_TEXT && it.length > 0 }

/** The first text track in [language] as a captions option, or null when there is none. */
fun Tracks.findCaptionsOption(language: Language): MediaTrackOption? {
    for (group in groups) {
        if (group.type != C.TRACK_TYPE_TEXT) continue
        for (index in 0 until group.length) {
            if (group.getTrackFormat(index).language?.startsWith(language.languageCode) == true) {
                return MediaTrackOption(group, index, false, false, true, group.isTrackSelected(index))
            }
        }
    }
    return null
}

/** The player's playlist, in order. */
fun Player.mediaItemList(): List<MediaItem> = List(mediaItemCount) { getMediaItemAt(it) }
