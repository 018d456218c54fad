/*
 * Wraps a queue item and a position inside it, so one playable entry can be turned into a media3
 * MediaItem for local playback or a Cast MediaQueueItem for remote playback. Both conversions
 * carry the description with them, and the two from functions read it back. For MediaItem, the
 * description object itself rides along as the tag. For Cast, it is written as a Gson JSON string
 * into the metadata under HALLOW_MEDIA_DESCRIPTION_KEY. Parceling writes the index first and then
 * the item, and the parcel constructor reads them back in that order.
 */
package app.hallow.android.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.api.GsonFactory
import com.google.android.gms.cast.HlsSegmentFormat
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import androidx.media3.common.MediaItem
import androidx.compose.runtime.Stable as StableOpenModel

@StableOpenModel
data class HallowMediaDescription(val index: Int, val item: QueueItem) : Parcelable {

    /**
     * The media id is not stored; the item computes it for this index each time it is read.
     */
    val mediaId: String get() = item.mediaIdAtQueueIndex(index)
    val isMusicRadio: Boolean get() = item is QueueItem.RadioSongQueueItem
    /**
     * Music radio items turn off background sounds and speed changes, whatever the selected audio
     * allows.
     */
    val bgSoundsEnabled get() = item.selectedAudio.bgSoundsEnabled && !isMusicRadio
    val speedChangesEnabled get() = item.selectedAudio.speedChangesEnabled && !isMusicRadio
    /**
     * Music controls are shown for music radio items even when the selected audio does not ask for
     * them.
     */
    val showMusicControls get() = item.selectedAudio.showMusicControls || isMusicRadio

    constructor(parcel: Parcel) : this(
        index = parcel.readInt(),
        item = parcel.readParcelable(HallowMediaDescription::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeParcelable(item, flags)
    }
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HallowMediaDescription) return false
        return index == other.index && item == other.item
    }
    /**
     * Combines the same two fields that equals compares; index 2 with an item hash of 5 gives 67.
     */
    override fun hashCode() = index * 31 + item.hashCode()
    override fun toString() =
        "HallowMediaDescription(index: $index, mediaId: $mediaId, type: ${item.type}, contentId: ${item.contentId}, audioId: ${item.selectedAudio.id})"

    fun getAsMediaItem(): MediaItem {
        val builder = MediaItem.Builder()
            .setMediaId(mediaId)

        val hlsUri = item.selectedAudio.hls?.url
        // HLS is used only when an HLS url exists and no local file is present. With a downloaded
        // file, audioUri is played as audio/mpeg even if an HLS url is set.
        if (hlsUri != null && !with(AudioFile) { item.selectedAudio.hasLocalFile }) {
            builder
                .setMimeType("application/x-mpegURL")
                .setUri(hlsUri)
        } else {
            builder
                .setMimeType("audio/mpeg")
                .setUri(item.selectedAudio.audioUri)
        }

        // This description is the tag. from(MediaItem) returns a description only when the tag holds
        // a HallowMediaDescription, and null otherwise.
        return builder
            .setTag(this)
            .setMediaMetadata(getAsMediaMetadata())
            .build()
    }

    fun getAsMediaMetadata(): androidx.media3.common.MediaMetadata {
        return item.asMediaMetadataBuilder.build()
    }

    private fun getAsJson(): String {
        return GsonFactory.createGson().toJson(this)
    }
    fun getAsMediaQueueItem(): MediaQueueItem {
        val selectedAudio = item.selectedAudio

        // Video audio is sent to Cast as a movie; every other media type is sent as a music track.
        val mediaMetaData = MediaMetadata(if (selectedAudio.mediaType == MediaType.VIDEO) MediaMetadata.MEDIA_TYPE_MOVIE else MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
            putString(MediaMetadata.KEY_TITLE, item.title)
            putString(MediaMetadata.KEY_SUBTITLE, item.description)
            // Artist and album artist are both set only when an artist name exists; otherwise both
            // are left out.
            item.artistName?.let {
                putString(MediaMetadata.KEY_ARTIST, it)
                putString(MediaMetadata.KEY_ALBUM_ARTIST, it)
            }
            putString(MediaMetadata.KEY_ALBUM_TITLE, item.albumTitle)
            item.images?.large?.let { addImage(WebImage(Uri.parse(it))) }
            // Embeds the whole description as JSON so from(MediaQueueItem) can rebuild it on the
            // receiving side.
            putString(HALLOW_MEDIA_DESCRIPTION_KEY, getAsJson())
        }

        val mediaInfoBuilder = MediaInfo.Builder(mediaId)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(mediaMetaData)

        // Cast gets the signed HLS url, while local playback uses the plain url. The AAC segment
        // format is set only for audio media.
        val signedHls = item.selectedAudio.hls?.signedUrl
        if (signedHls != null) {
            mediaInfoBuilder.setContentType("application/x-mpegURL")
            mediaInfoBuilder.setContentUrl(signedHls)
            if (item.selectedAudio.mediaType == MediaType.AUDIO) {
                mediaInfoBuilder.setHlsSegmentFormat(HlsSegmentFormat.AAC)
            }
        } else {
            mediaInfoBuilder.setContentType("audio/mpeg")
            // With no remote uri, the content url stays unset and only the id and metadata reach
            // Cast.
            item.selectedAudio.audioOrVideoRemoteUri?.let { mediaInfoBuilder.setContentUrl(it) }
        }

        return MediaQueueItem.Builder(mediaInfoBuilder.build()).build()
    }

    companion object {

        private const val HALLOW_MEDIA_DESCRIPTION_KEY = "HALLOW_MEDIA_DESCRIPTION_KEY"

        fun from(metadata: MediaItem): HallowMediaDescription? {
            val tag = metadata.localConfiguration?.tag
            return if (tag is HallowMediaDescription) tag else null
        }

        /**
         * Gson returns null when the metadata or the key is missing, so this yields null instead
         * of throwing.
         */
        fun from(mediaQueueItem: MediaQueueItem): HallowMediaDescription? {
            return GsonFactory.createGson().fromJson(
                mediaQueueItem.media?.metadata?.getString(HALLOW_MEDIA_DESCRIPTION_KEY),
                HallowMediaDescription::class.java
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HallowMediaDescription> = object : Parcelable.Creator<HallowMediaDescription> {
            override fun createFromParcel(parcel: Parcel): HallowMediaDescription {
                return HallowMediaDescription(parcel)
            }

            override fun newArray(size: Int): Array<HallowMediaDescription?> {
                return arrayOfNulls(size)
            }
        }
    }
}
