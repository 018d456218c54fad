/*
 * Parcelable cohort with an id and a name, written as int then string and read back in the same
 * order by the private constructor via CREATOR.
 */
package app.hallow.android.models.section

import android.os.Parcel
import android.os.Parcelable

data class UserCohort(
    val id: Int,
    val name: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCohort> =
            object : Parcelable.Creator<UserCohort> {
                override fun createFromParcel(parcel: Parcel): UserCohort {
                    return UserCohort(parcel)
                }

                override fun newArray(size: Int): Array<UserCohort?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reads must mirror writeToParcel's order, id then name. readString()!! throws if that
     * position holds a null string.
     */
    private constructor(parcel: Parcel) : this(
        (parcel.readInt()),
        (parcel.readString()!!)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }
}
