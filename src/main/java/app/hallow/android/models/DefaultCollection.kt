/*
 * Holds a collection record that kotlinx.serialization decodes from JSON, with the type read from
 * the collection_type key and set to DEFAULT when absent, and that Android can also pass through a
 * Parcel. writeToParcel and the CREATOR's createFromParcel are a hand-written pair, so the reader
 * must take every value in exactly the order and shape the writer used. Booleans travel as the
 * ints 1 or 0, and each nullable Long or filter is preceded by an int presence flag. A new field
 * has to be added at the same position in both methods.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * The defaults let JSON leave out the flags, counts and optional lists; isCompleted defaults to
 * true while the other booleans default to false.
 */
@Serializable
data class DefaultCollection(
    @SerialName("collection_type")
    override val type: Collection.Type = Collection.Type.DEFAULT,
    override val id: Int,
    override val title: String,
    override val supertitle: String,
    override val desc: String,
    override val shortDesc: String,
    override val sessions: String?,
    override val paid: Boolean,
    override val isAlbum: Boolean,
    override val prayersCount: Int,
    override val hasVideo: Boolean = false,
    override val hasAccess: Boolean = false,
    override val isCompleted: Boolean = true,
    override val totalPlays: Long? = null,
    override val playsLast365Days: Long? = null,
    override val playsLast24Hours: Long? = null,
    override val playingNow: Long? = null,
    override val images: Images,
    override val hasHighResIllo: Boolean = false,
    override val prayers: List<Prayer>? = null,
    override val isDaily: Boolean = false,
    override val filter: CollectionFilter? = null,
): Collection {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultCollection> = object :
            Parcelable.Creator<DefaultCollection> {
            // A flag of 0 yields null without reading a Long, so for totalPlays = 42 the stream
            // holds 1 then 42, while for null it holds just 0.
            override fun createFromParcel(parcel: Parcel): DefaultCollection {
                // Prayers are not part of the parcel and fall back to their default.
                return DefaultCollection(
                    type = Collection.Type.valueOf(parcel.readString()!!),
                    id = parcel.readInt(),
                    title = parcel.readString()!!,
                    supertitle = parcel.readString()!!,
                    desc = parcel.readString()!!,
                    shortDesc = parcel.readString()!!,
                    sessions = parcel.readString(),
                    paid = parcel.readInt() != 0,
                    isAlbum = parcel.readInt() != 0,
                    prayersCount = parcel.readInt(),
                    hasVideo = parcel.readInt() != 0,
                    hasAccess = parcel.readInt() != 0,
                    isCompleted = parcel.readInt() != 0,
                    totalPlays = if (parcel.readInt() == 0) null else parcel.readLong(),
                    playsLast365Days = if (parcel.readInt() == 0) null else parcel.readLong(),
                    playsLast24Hours = if (parcel.readInt() == 0) null else parcel.readLong(),
                    playingNow = if (parcel.readInt() == 0) null else parcel.readLong(),
                    images = parcelableCreator<Images>().createFromParcel(parcel),
                    hasHighResIllo = parcel.readInt() != 0,
                    isDaily = parcel.readInt() != 0,
                    filter = if (parcel.readInt() == 0) null else CollectionFilter.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DefaultCollection?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(supertitle)
        dest.writeString(desc)
        dest.writeString(shortDesc)
        // sessions is nullable, but writeString accepts null and readString gives it back, so it
        // needs no presence flag.
        dest.writeString(sessions)
        dest.writeInt(if (paid) 1 else 0)
        dest.writeInt(if (isAlbum) 1 else 0)
        dest.writeInt(prayersCount)
        dest.writeInt(if (hasVideo) 1 else 0)
        dest.writeInt(if (hasAccess) 1 else 0)
        dest.writeInt(if (isCompleted) 1 else 0)
        if (totalPlays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(totalPlays!!)
        }
        if (playsLast365Days == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(playsLast365Days!!)
        }
        if (playsLast24Hours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(playsLast24Hours!!)
        }
        if (playingNow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(playingNow!!)
        }
        // Images gets no presence flag, so it must be non-null, and its bytes sit between the play
        // counts and hasHighResIllo.
        images.writeToParcel(dest, flags)
        dest.writeInt(if (hasHighResIllo) 1 else 0)
        dest.writeInt(if (isDaily) 1 else 0)
        // This uses the same presence flag as the counts, and the reader calls
        // CollectionFilter.CREATOR only after reading a 1.
        if (filter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            filter!!.writeToParcel(dest, flags)
        }
    }
}
