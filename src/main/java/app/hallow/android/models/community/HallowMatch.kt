/*
 * Holds a match's maximum and current amounts as integers for JSON decoding and Android parcels,
 * and writes and reads them in the order max, then current.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class HallowMatch(
    val maxAmount: Int,

    val currentAmount: Int,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(maxAmount)
        writeInt(currentAmount)
    }

    override fun describeContents(): Int = 0

    /**
     * Both rounded values divide by 100 and drop the remainder, so a currentAmount of 4999 gives
     * 49.
     */
    val currentAmountRounded: Int
        get() = currentAmount / 100

    val maxAmountRounded: Int
        get() = maxAmount / 100

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HallowMatch> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                HallowMatch(
                    readInt(),
                    readInt()
                )
            }

            override fun newArray(size: Int): Array<HallowMatch?> = arrayOfNulls(size)
        }
    }
}
