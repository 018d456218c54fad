package app.hallow.android.models.feed

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

/**
 * An automated post with no user and no reply or reaction summaries, so it has no counts to write.
 */
class DatePost(
    override val id: Long,
    override val uuid: String,
    override val groupId: Int,
    override val type: String,
    override val createdAt: Date,
): AutomatedPost {

    /**
     * Must mirror writeToParcel field for field. A null uuid or type fails the !! check when read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readSerializable() as Date,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeInt(groupId)
        parcel.writeString(type)
        parcel.writeSerializable(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object { @JvmField val CREATOR: Parcelable.Creator<DatePost> = object: Parcelable.Creator<DatePost> {
        override fun createFromParcel(parcel: Parcel) = DatePost(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DatePost>(size)
    }}

    /**
     * The tag is only the uuid, because this post has no counts that could change it.
     */
    override val tag: String get() {
        return uuid
    }
}
