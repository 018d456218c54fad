/*
 * Models a guide (ids, images, text, optional sample audio and deeplink, tracks) and converts it
 * to and from a Parcel and a flat Guide2 database row. writeToParcel and Creator.createFromParcel
 * must handle fields in the same order, with each list prefixed by its size and the nullable
 * default id by a 0/1 marker. The database form keeps ids, text, medium image URLs and the sample
 * audio URL, so a round trip through it loses tracks, deeplink and the default id.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import models.Guide2
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class Guide(
    val guideIds: List<Long>,
    val defaultGuideId: Long?,
    val guideImages: List<Images>,
    val name: String,
    val tagline: String,
    val desc: String,
    val sampleAudioUrl: String?,
    val deeplink: String?,
    val tracks: List<Track>
) : Parcelable {

    /**
     * True as soon as any track has a local file, checked through AudioFile's extension property;
     * no tracks means false.
     */
    val hasDownloadedTrack: Boolean get() {
        if (tracks.isEmpty()) {
            return false
        }
        for (it in tracks) {
            if (with(AudioFile) { it.hasLocalFile }) {
                return true
            }
        }
        return false
    }

    fun getParsedDeeplink(): Deeplink? {
        // Resolves the raw deeplink string through Route; the result may be null.
        return Route.find(deeplink)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeInt(guideIds.size)
            for (id in guideIds) writeLong(id)
            
            // Presence marker for the optional default guide id
            if (defaultGuideId == null) writeInt(0)
            else {
                // The reader reads the long only when this marker is nonzero, so both must stay
                // paired.
                writeInt(1)
                writeLong(defaultGuideId)
            }

            writeInt(guideImages.size)
            for (image in guideImages) image.writeToParcel(dest, flags)
            writeString(name)
            writeString(tagline)
            writeString(desc)
            writeString(sampleAudioUrl)
            writeString(deeplink)
            writeInt(tracks.size)
            for (track in tracks) track.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Guide> {
        override fun createFromParcel(parcel: Parcel): Guide {
            val gidsSize = parcel.readInt()
            val guideIds = ArrayList<Long>(gidsSize)
            for (i in 0 until gidsSize) guideIds.add(parcel.readLong())

            var defaultGuideId: Long? = null
            if (parcel.readInt() != 0) {
                defaultGuideId = parcel.readLong()
            }
            
            val imagesSize = parcel.readInt()
            val guideImages = ArrayList<Images>(imagesSize)
            // Each image is rebuilt by its own parcelable creator, mirroring image.writeToParcel
            // on the write side.
            for (i in 0 until imagesSize) guideImages.add(parcelableCreator<Images>().createFromParcel(parcel))
            // These three are force-unwrapped because the writer always stores non-null values for
            // name, tagline and desc.
            val name = parcel.readString()!!
            val tagline = parcel.readString()!!
            val desc = parcel.readString()!!
            val sampleAudioUrl = parcel.readString()
            val deeplink = parcel.readString()

            val tracksSize = parcel.readInt()
            val tracks = ArrayList<Track>(tracksSize)
            for (i in 0 until tracksSize) tracks.add(parcelableCreator<Track>().createFromParcel(parcel))

            return Guide(
                    guideIds, defaultGuideId, guideImages, name, tagline,
                    desc, sampleAudioUrl, deeplink, tracks)
        }

        override fun newArray(size: Int): Array<Guide?> = arrayOfNulls(size)
    }

    /**
     * Ids are sorted before joining, so [7, 3] and [3, 7] both give "3,7". Each image contributes
     * only its medium URL.
     */
    fun toDbModel() = Guide2(
            id = guideIds.sorted().joinToString(","),
            name = name,
            tagline = tagline,
            desc = desc,
            imageUrl = guideImages.joinToString(",") { it.medium },
            sampleAudioUrl = sampleAudioUrl
    )

    companion object {
        // JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
        @JvmField
        val CREATOR: Parcelable.Creator<Guide> = Creator()

        fun fromDbModel(guide: Guide2): Guide {
            // mapNotNull drops any comma-separated piece that is not a number, so "3,x,7" gives
            // [3, 7].
            return Guide(
                    guideIds = guide.id.split(",").mapNotNull { it.toLongOrNull() },
                    defaultGuideId = null,
                    guideImages = guide.imageUrl.split(",").map { Images.fromSingleUrl(it) },
                    name = guide.name,
                    tagline = guide.tagline,
                    desc = guide.desc,
                    sampleAudioUrl = guide.sampleAudioUrl,
                    deeplink = null,
                    tracks = emptyList()
            )
        }
    }
}
