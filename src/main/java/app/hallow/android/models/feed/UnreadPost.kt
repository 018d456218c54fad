/*
 * Carries an unread automated post's ids, group, type and creation time across Android Parcels,
 * and uses its uuid as the tag. writeToParcel and createFromParcel keep one field order: long,
 * string, int, string, then the Date as a Serializable.
 */
package app.hallow.android.models.feed

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

class UnreadPost(
    override val id: Long,
    override val uuid: String,
    override val groupId: Int,
    override val type: String,
    override val createdAt: Date
) : AutomatedPost, Parcelable {

    /**
     * Posts with the same uuid always get the same tag.
     */
    override val tag: String
        get() = uuid

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeInt(groupId)
        dest.writeString(type)
        dest.writeSerializable(createdAt)
    }

    companion object CREATOR: Parcelable.Creator<UnreadPost> {
        /**
         * A null string, or a serialized value that is not a Date, throws while reading.
         */
        override fun createFromParcel(parcel: Parcel): UnreadPost =
            UnreadPost(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as Date
            )

        override fun newArray(size: Int): Array<UnreadPost?> = arrayOfNulls(size)
    }
}
