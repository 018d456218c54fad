package app.hallow.android.models

import android.os.Parcelable
import app.hallow.android.api.requests.QueueRequestItem
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import app.model.j0_2

sealed interface QueueItem : Parcelable {
    val type: Type
    val selectedAudio: AudioFile
    val uiOptions: UiOptions?

    val contentId: Long
        get() = when (this) {
            is PrayerQueueItem -> prayer.id
            is RadioSongQueueItem -> radioSong.songId
        }
    val title: String?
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
     * For prayers, an empty or null collectionTitle falls back to the collection's own title.
     */
    val description: String?
        get() = when (this) {
            is PrayerQueueItem -> prayer.collectionTitle.ifNullOrEmpty { collection.title }
            is RadioSongQueueItem -> radioSong.albumTitle
        }
    val artistName: String
        get() = when (this) {
            is PrayerQueueItem -> prayer.creator.name
            is RadioSongQueueItem -> radioSong.artistName
        }
    val images: Images?
        get() = when (this) {
            is PrayerQueueItem -> prayer.images
            is RadioSongQueueItem -> radioSong.images
        }

    /**
     * Only prayer items offer intentions; radio songs never do.
     */
    val canShowIntentions: Boolean
        get() = type == Type.PRAYER
    /**
     * The type travels with contentId because a prayer id and a song id can share a number.
     */
    val asQueueRequestItem: QueueRequestItem
        get() = QueueRequestItem(type.value, contentId)
    val asMediaMetadataBuilder: j0_2.b_2
        get() = j0_2.b_2()

    fun toHallowMediaDescription(index: Int): HallowMediaDescription =
        HallowMediaDescription(index, this)

    /**
     * Builds "type:contentId:index", e.g. RADIO_SONG, id 42, index 3 gives "radio_song:42:3". The
     * index keeps the same content at two queue positions distinct.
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

        /**
         * These strings must stay the ones from() matches and asQueueRequestItem sends.
         */
        val value: String
            get() = when (this) {
                RADIO_SONG -> "radio_song"
                PRAYER -> "prayer"
            }

        companion object {
            /**
             * Any value other than "radio_song", including null or an unrecognised string, falls
             * back to PRAYER.
             */
            fun from(value: String?) =
                when (value) {
                    "radio_song" -> RADIO_SONG
                    else -> PRAYER
                }
        }
    }
}
