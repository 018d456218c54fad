/*
 * Holds a reply's id and profile image URL so the reply can travel in an Android Parcel;
 * createFromParcel reads the long and then the string in the same order that writeToParcel writes
 * them.
 */
package app.hallow.android.models.feed

import android.os.Parcel
import android.os.Parcelable

data class SimpleReply(
    val id: Long,
    val profileImageUrl: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(profileImageUrl)
    }
    companion object CREATOR: Parcelable.Creator<SimpleReply> {
        /**
         * The reads must stay in write order. A null string throws here because of the non-null
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel): SimpleReply =
            SimpleReply(
                parcel.readLong(),
                parcel.readString()!!
            )
        override fun newArray(size: Int): Array<SimpleReply?> = arrayOfNulls(size)
    }
}
