/*
 * Models one entry in a playback queue, either a prayer or a radio song, and exposes shared
 * display and request values for both. Each derived property branches on the concrete subtype, so
 * adding a subtype means updating every `when` here. Items are parcelable so they can be passed
 * between Android components.
 */
package app.hallow.android.models

import android.os.Parcelable
import app.hallow.android.api.requests.QueueRequestItem
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import androidx.media3.common.MediaMetadata

sealed interface QueueItem : Parcelable {
    val type: Type
    val selectedAudio: AudioFile
    val uiOptions: UiOptions?

    val contentId: Long
        get() = when (this) {
            is PrayerQueueItem -> prayer.id.toLong()
            is RadioSongQueueItem -> radioSong.songId
        }
    val title: String
        get() = when (this) {
            is PrayerQueueItem -> prayer.title
            is RadioSongQueueItem -> radioSong.title
        }
    val albumTitle: String
        get() = when (this) {
            is PrayerQueueItem -> collection.title
            is RadioSongQueueItem -> radioSong.albumTitle
        }
    /**
     * For prayers, an empty or null title of the prayer's own collection falls back to the queued collection's title.
     */
    val description: String
        get() = when (this) {
            is PrayerQueueItem -> prayer.collection?.title.ifNullOrEmpty { collection.title }
            is RadioSongQueueItem -> radioSong.albumTitle
        }
    /**
     * Picks the guide whose guideIds equal the selected audio's guideIds, then falls back to the
     * first guide, and gives an empty string when there are no guides.
     */
    val artistName: String
        get() = when (this) {
            is PrayerQueueItem -> (prayer.selectableGuides?.find { it.guideIds == selectedAudio.guideIds } ?: prayer.selectableGuides?.firstOrNull())?.name.orEmpty()
            is RadioSongQueueItem -> radioSong.artistName
        }
    val images: Images?
        get() = when (this) {
            is PrayerQueueItem -> prayer.images
            is RadioSongQueueItem -> radioSong.images
        }

    /**
     * Reads the stored type field, not the subclass, so a prayer item built with a different type
     * would hide intentions.
     */
    val canShowIntentions: Boolean
        get() = type == Type.PRAYER
    /**
     * Prayers are requested by their selected audio, but radio songs are requested by their
     * station rather than the song.
     */
    val asQueueRequestItem: QueueRequestItem
        get() = when (this) {
            is PrayerQueueItem -> QueueRequestItem(selectedAudio)
            is RadioSongQueueItem -> QueueRequestItem(radioStation)
        }
    val asMediaMetadataBuilder: MediaMetadata.Builder
        get() = MediaMetadata.Builder()

    fun toHallowMediaDescription(index: Int): HallowMediaDescription =
        HallowMediaDescription(index, this)

    /**
     * A prayer with id 42 at index 3 gives "prayer:42:3", so the same content queued twice still
     * gets distinct ids.
     */
    fun mediaIdAtQueueIndex(index: Int): String = "${type.value}:$contentId:$index"

    @Parcelize
    data class PrayerQueueItem(
        override val type: Type = Type.PRAYER,
        override val selectedAudio: AudioFile,
        override val uiOptions: UiOptions?,
        val prayer: Prayer,
        val collection: Collection,
    ) : QueueItem {
        /**
         * Prints only the ids, not the nested objects.
         */
        override fun toString(): String =
            "PrayerQueueItem(prayerId: " + prayer.id + ", collectionId: " + collection.id +
                ", audioId: " + selectedAudio.id + ")"
    }

    @Parcelize
    data class RadioSongQueueItem(
        override val type: Type = Type.RADIO_SONG,
        override val selectedAudio: AudioFile,
        override val uiOptions: UiOptions?,
        val radioSong: RadioSong,
        val radioStation: RadioStation,
    ) : QueueItem {
        override fun toString(): String =
            "RadioSongQueueItem(songId: " + radioSong.songId + ", stationId: " + radioStation.id +
                ", audioId: " + selectedAudio.id + ")"
    }

    @Parcelize
    data class UiOptions(
        val intentionsExperience: IntentionsExperience,
    ) : Parcelable

    @Parcelize
    enum class Type : Parcelable {
        @SerializedName("prayer")
        PRAYER,

        @SerializedName("radio_song")
        RADIO_SONG,
        ;

        val value: String
            get() = when (this) {
                // These strings match the SerializedName values above, and `from` relies on them.
                RADIO_SONG -> "radio_song"
                PRAYER -> "prayer"
            }

        companion object {
            /**
             * Anything other than "radio_song", including null or an unknown value, maps to
             * PRAYER.
             */
            fun from(value: String?) =
                when (value) {
                    "radio_song" -> RADIO_SONG
                    else -> PRAYER
                }
        }
    }
}
