/*
 * Summarizes prayers for an item as a user count, the userHasPrayed flag and image strings, and
 * passes between components as a Parcel through writeToParcel and Creator in matching field order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PrayedForSummary(
    val totalUsers: Int,
    val userHasPrayed: Boolean,
    val summaryImages: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalUsers)
        // Stored as 1 or 0 so that Creator can restore it with readInt.
        dest.writeInt(if(userHasPrayed) 1 else 0)
        dest.writeStringList(summaryImages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrayedForSummary> = Creator()
    }

    class Creator : Parcelable.Creator<PrayedForSummary> {
        override fun createFromParcel(parcel: Parcel): PrayedForSummary {
            return PrayedForSummary(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<PrayedForSummary?> {
            return arrayOfNulls(size)
        }
    }

}
