/*
 * Bundles a prayer, its community, a due date and a completion flag, and passes them through
 * Android Parcels by writing fields in a fixed order that the Parcel constructor reads back in
 * that same order.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.Community
import java.util.Date

data class Assignment(
    val id: Long,
    val dueAt: Date,
    val content: Prayer,
    val community: Community,
    val isCompleted: Boolean) : Parcelable {

    /**
     * Changes whenever any included field changes; for example, id 5, content tag "a", due time
     * 1000, not completed and community 7 give "5_a_1000_false_7".
     */
    val tag: String
        get() {
            return "${id}_${content.tag}_${dueAt.time}_${isCompleted}_${community.id}"
        }

    /**
     * Reads must follow the write order in writeToParcel exactly, or later fields are misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readSerializable() as Date,
        Prayer.CREATOR.createFromParcel(parcel),
        Community.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeSerializable(dueAt)
        content.writeToParcel(parcel, flags)
        community.writeToParcel(parcel, flags)
        // The constructor treats any nonzero int as true.
        parcel.writeInt(if (isCompleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Assignment> {
        override fun createFromParcel(parcel: Parcel): Assignment {
            return Assignment(parcel)
        }

        override fun newArray(size: Int): Array<Assignment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Assignment> = Creator()
    }
}
