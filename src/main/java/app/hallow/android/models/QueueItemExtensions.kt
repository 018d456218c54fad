/*
 * Extensions that turn a QueueItem into the values the player, the media session and the API need:
 * titles, artist labels, artwork, ids, media metadata and request items. Most of them use a `when`
 * with no else branch, so the compiler requires PrayerQueueItem and RadioSongQueueItem to cover
 * every QueueItem. Prayer items read from prayer, collection and selectedAudio, and radio items
 * read from radioSong and radioStation. The images property supplies the artwork URI that
 * toMetadataBuilder sets.
 */
package app.hallow.android.models

import android.net.Uri
import adapters.getFormattedString
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.scenes.BaseApplication
import androidx.media3.common.MediaMetadata

val QueueItem.albumTitle: String
    get() =
        when (this) {
            is QueueItem.PrayerQueueItem -> collection.title
            is QueueItem.RadioSongQueueItem -> radioSong.albumTitle
        }

val QueueItem.artistLabel: String?
    get() =
        when (this) {
            is QueueItem.PrayerQueueItem -> {
                // Prefer the guide whose guideIds equal those of the selected audio, otherwise the
                // first selectable guide. The result is null when selectableGuides is null or
                // empty.
                val guide = prayer.selectableGuides?.find { it.guideIds == selectedAudio.guideIds } ?: prayer.selectableGuides?.firstOrNull()
                when {
                    // With no guide there is no artist label at all, for either kind of prayer.
                    guide == null -> null
                    // Songs show the guide's name alone. Other prayers wrap the name in the
                    // localized guide-prefix string, formatted with the app's localized context.
                    prayer.isSong -> guide.name
                    else -> String.getFormattedString(
                        BaseApplication.instance.getLocalizedContext(),
                        R.string.artist_label_guide_prefix,
                        guide.name
                    )
                }
            }
            is QueueItem.RadioSongQueueItem -> this.radioSong.artistName
        }

/**
 * Prayer items take images from their collection and radio items from the station. Only radio
 * items also pass the station name (as the display title).
 */
fun QueueItem.toMetadataBuilder(): MediaMetadata.Builder =
    when (this) {
        is QueueItem.PrayerQueueItem ->
            MediaMetadata.Builder().apply {
                setTitle(prayer.title)
                setSubtitle(prayer.labelDesc)
                setDescription(prayer.detailedDesc)
                // Through images, a prayer uses its collection's artwork. A missing large URL
                // gives no artwork URI.
                setArtworkUri(images?.large?.let(Uri::parse))
            }
        is QueueItem.RadioSongQueueItem ->
            MediaMetadata.Builder().apply {
                setTitle(radioSong.title)
                setSubtitle(radioSong.albumTitle)
                setDescription(radioStation.shortDesc)
                setDisplayTitle(radioStation.name)
                // Through images, a radio item uses the station's artwork, not artwork for the
                // song.
                setArtworkUri(images?.large?.let(Uri::parse))
            }
    }

/**
 * A prayer is requested by its selected audio, but a radio item by its station, not by the song.
 */
val QueueItem.toRequest: QueueRequestItem
    get() =
        when (this) {
            is QueueItem.PrayerQueueItem -> QueueRequestItem(selectedAudio)
            is QueueItem.RadioSongQueueItem -> QueueRequestItem(radioStation)
        }

val QueueItem.isIntentionsEnabled: Boolean
    get() =
        @Suppress("COMPLEX_BOOLEAN_OBJECT_EXPRESSION")
        when {
            // True only for non-video audio with uiOptions present and an intentions experience
            // other than OFF. Missing uiOptions disables intentions.
            this.selectedAudio.mediaType != MediaType.VIDEO && this.uiOptions != null &&
                (this.uiOptions?.intentionsExperience != IntentionsExperience.OFF) ->
                true
            else ->
                false
        }

/**
 * The prayer id or the radio song id, widened to Long.
 */
val QueueItem.contentId: Long
    get() =
        when (this) {
            is QueueItem.PrayerQueueItem -> prayer.id.toLong()
            is QueueItem.RadioSongQueueItem -> radioSong.songId.toLong()
        }

val QueueItem.subtitle: String
    get() =
        when (this) {
            is QueueItem.PrayerQueueItem -> prayer.labelDesc
            is QueueItem.RadioSongQueueItem -> radioSong.artistName
        }

val QueueItem.images: Images?
    get() =
        when (this) {
            is QueueItem.PrayerQueueItem -> collection.images
            is QueueItem.RadioSongQueueItem -> radioStation.images
        }

val QueueItem.title: String
    get() =
        when (this) {
            is QueueItem.PrayerQueueItem -> prayer.title
            is QueueItem.RadioSongQueueItem -> radioSong.title
        }

// Media id combines the audio id with the position in the queue
fun QueueItem.mediaId(index: Int): String = "${selectedAudio.id}_$index"

fun QueueItem.toMediaDescription(index: Int): HallowMediaDescription {
    return HallowMediaDescription(index, this)
}
