/*
 * Parcelable model of a prayer scheduled for a group at a given time, carrying the full Prayer
 * with it. The parcel constructor and writeToParcel must keep the same field order, with the
 * nested Prayer last.
 */
package app.hallow.android.models.feed

import android.os.Parcel
import android.os.Parcelable

import app.hallow.android.models.Prayer

import java.util.Date

data class ScheduledPrayer(
    val id: Int,
    val prayerId: Int,
    val groupId: Int,
    val time: Date,
    val prayer: Prayer
) : Parcelable {

    /**
     * This reads three ints, a serialized Date, then the Prayer, so reordering either side breaks
     * unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as Date,
        Prayer.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(prayerId)
        parcel.writeInt(groupId)
        parcel.writeSerializable(time)
        prayer.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Creator lets Android rebuild single instances and typed arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ScheduledPrayer> {
        override fun createFromParcel(parcel: Parcel): ScheduledPrayer {
            return ScheduledPrayer(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledPrayer?> {
            return arrayOfNulls(size)
        }
    }
}
