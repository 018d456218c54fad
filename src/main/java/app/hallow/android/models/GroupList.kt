/*
 * Lets a list of Group values travel in an Android Parcel. The writer puts the count first and
 * then each Group in order. The Parcel constructor reads that count and rebuilds the same number
 * of Groups through Group's CREATOR.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

data class GroupList(val all: List<Group> = listOf()) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<Group>().apply {
            // The count must be read before any Group, matching writeToParcel; a count of 0 leaves
            // the list empty.
            val size = parcel.readInt()
            repeat(size) {
                add(
                    Group.CREATOR.createFromParcel(parcel)
                )
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(all.size)
        for (index in all) {
            index.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupList> {
        override fun createFromParcel(parcel: Parcel): GroupList {
            return GroupList(parcel)
        }

        override fun newArray(size: Int): Array<GroupList?> {
            return arrayOfNulls(size)
        }
    }
}
