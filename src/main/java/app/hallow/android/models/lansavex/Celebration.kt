/*
 * Holds a title, subtitle and day count and moves them through an Android Parcel: writeToParcel
 * writes the three fields in order, and the Creator behind CREATOR reads them back in that same
 * order.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable

data class Celebration(
        val title: String?,
        val subtitle: String,
        val days: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(days)
    }

    class Creator : Parcelable.Creator<Celebration> {
        /**
         * Reads follow the write order, and the !! on subtitle matches its non-null type.
         */
        override fun createFromParcel(source: Parcel): Celebration =
                Celebration(source.readString(), source.readString()!!, source.readInt())

        override fun newArray(size: Int): Array<Celebration?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Celebration> = Creator()
    }
}
