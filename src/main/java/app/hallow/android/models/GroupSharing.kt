/*
 * Holds four sharing flags and moves them through an Android Parcel as four ints, 1 for true and 0
 * for false.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

data class GroupSharing(
    val reflections: Boolean = false,
    val moodchecks: Boolean = false,
    val completions: Boolean = false,
    val intentions: Boolean = false,
    ) : Parcelable {
    /**
     * Reads the ints in the same field order writeToParcel writes them, and any nonzero int counts
     * as true. Reordering either side without the other would silently swap flags, such as
     * reflections with moodchecks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (reflections) 1 else 0)
        parcel.writeInt(if (moodchecks) 1 else 0)
        parcel.writeInt(if (completions) 1 else 0)
        parcel.writeInt(if (intentions) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupSharing> {
        override fun createFromParcel(parcel: Parcel): GroupSharing {
            return GroupSharing(parcel)
        }

        override fun newArray(size: Int): Array<GroupSharing?> {
            return arrayOfNulls(size)
        }
    }

}
