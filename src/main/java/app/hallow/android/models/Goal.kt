/*
 * Holds a goal's type, target count and completed count, and can be parceled between Android
 * components. toJson leaves out completed, so the Json form carries only the type and the target.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

class Goal(
    val type: String,
    val goal: Int,
    val completed: Int = 0,
) : Parcelable {

    fun toJson() = Json(
        type = type,
        goal = goal,
    )

    data class Json(
        val type: String,
        val goal: Int,
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Goal> = Creator()
    }

    override fun describeContents(): Int { return 0 }

    /**
     * Fields are written as type, goal, then completed; createFromParcel reads them back in this
     * same order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeInt(goal)
        dest.writeInt(completed)
    }

    class Creator : Parcelable.Creator<Goal> {
        override fun createFromParcel(parcel: Parcel): Goal {
            return Goal(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Goal?> {
            return arrayOfNulls(size)
        }
    }
}
