/*
 * Holds two sharing flags, one for intentions and one for prompt responses, and carries them
 * through a Parcel as two ints in that order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable

data class SharingDefaults(
    val intentions: Boolean,
    val promptResponses: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Each Boolean is written as 1 or 0. Reading treats any nonzero int as true, so the field
        // order here and in createFromParcel must match.
        out.writeInt(if (intentions) 1 else 0)
        out.writeInt(if (promptResponses) 1 else 0)
    }

    class Creator : Parcelable.Creator<SharingDefaults> {
        override fun createFromParcel(parcel: Parcel) =
            SharingDefaults(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

        override fun newArray(size: Int) = arrayOfNulls<SharingDefaults>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharingDefaults> = Creator()
    }
}
