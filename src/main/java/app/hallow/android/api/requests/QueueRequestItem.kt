/*
 * Identifies one piece of content to queue by a numeric id and a content-type tag. The secondary
 * constructors turn each model type into that pair, widening Int ids to Long where needed. Gson
 * writes the type using the lowercase names set on the enum. The item can also pass through a
 * Parcel, which holds the Long id followed by the enum constant name, read back in the same order.
 */
package app.hallow.android.api.requests

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.AudioFile
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityPlaylistContent
import app.hallow.android.models.PlaylistContent
import app.hallow.android.models.Prayer
import app.hallow.android.models.RadioStation
import app.hallow.android.models.Track
import app.hallow.android.models.routine.RoutineItem
import com.google.gson.annotations.SerializedName

data class QueueRequestItem(
    val contentId: Long,
    val contentType: ContentType
) : Parcelable {
    enum class ContentType {
        @SerializedName("prayer")
        PRAYER,
        @SerializedName("collection")
        COLLECTION,
        @SerializedName("audio")
        AUDIO,
        @SerializedName("radio_station")
        RADIO_STATION,
        @SerializedName("playlist_content")
        PLAYLIST_CONTENT,
        @SerializedName("routine_block")
        ROUTINE_BLOCK,
        @SerializedName("routine_item")
        ROUTINE_ITEM
    }

    /**
     * Tracks and audio files both map to AUDIO, so the tag alone cannot tell them apart.
     */
    constructor(track: Track) : this(contentId = track.id, contentType = ContentType.AUDIO)
    constructor(audio: AudioFile) : this(contentId = audio.id, contentType = ContentType.AUDIO)
    constructor(prayer: Prayer) : this(contentId = prayer.id.toLong(), contentType = ContentType.PRAYER)
    constructor(collection: Collection) : this(
        contentId = collection.id.toLong(),
        contentType = ContentType.COLLECTION
    )

    constructor(radioStation: RadioStation) : this(
        contentId = radioStation.id.toLong(),
        contentType = ContentType.RADIO_STATION
    )

    constructor(playlistContent: PlaylistContent) : this(
        contentId = playlistContent.id,
        contentType = ContentType.PLAYLIST_CONTENT
    )

    /**
     * Community playlist content uses the same PLAYLIST_CONTENT tag as PlaylistContent.
     */
    constructor(playlistContent: CommunityPlaylistContent) : this(
        contentId = playlistContent.id,
        contentType = ContentType.PLAYLIST_CONTENT
    )

    constructor(routineItem: RoutineItem) : this(
        contentId = routineItem.id,
        contentType = ContentType.ROUTINE_ITEM
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueueRequestItem> = object : Parcelable.Creator<QueueRequestItem> {
            // Reads in the same order that writeToParcel writes: the id, then the name. valueOf
            // throws if the name is unknown, and !! throws if the string is null.
            override fun createFromParcel(parcel: Parcel) = QueueRequestItem(
                contentId = parcel.readLong(),
                contentType = ContentType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<QueueRequestItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        dest.writeLong(contentId)
        dest.writeString(contentType.name)
    }
}
