/*
 * Parcelable value holding a streak's day count, text and whether today is complete. It is written
 * as int, string, int and read back in that order.
 */
package app.hallow.android.models.section

import android.os.Parcel
import android.os.Parcelable

data class StreakReference (
    val dayCount: Int,
    val text: String,
    val isTodayComplete: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreakReference> =
            object : Parcelable.Creator<StreakReference> {
                override fun createFromParcel(parcel: Parcel) =
                    StreakReference(parcel)

                override fun newArray(size: Int): Array<StreakReference?> =
                    Array(size) { null }

            }
    }

    /**
     * The boolean travels as an int: writeToParcel stores 1 or 0, and any nonzero value reads back
     * as true.
     */
    private constructor(parcel: Parcel) : this(
        (parcel.readInt()),
        (parcel.readString()!!),
        (parcel.readInt() != 0)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dayCount)
        parcel.writeString(text)
        parcel.writeInt(if (isTodayComplete) 1 else 0)
    }
}
