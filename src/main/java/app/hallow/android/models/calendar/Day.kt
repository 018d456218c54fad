/*
 * Holds one calendar day and whether the user had a prayer session on it, and carries it through a
 * Parcel by hand.
 */
package app.hallow.android.models.calendar

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/** One calendar day of the user's prayer activity. */
data class Day(
    val date: Date,
    val hasSession: Boolean = false,
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them, the Date before the flag; any
     * non-zero int reads as true.
     */
    constructor(parcel: Parcel) : this(
        date = parcel.readSerializable() as Date,
        hasSession = parcel.readInt() != 0,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeInt(if (hasSession) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel) = Day(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Day>(size)
    }
}
