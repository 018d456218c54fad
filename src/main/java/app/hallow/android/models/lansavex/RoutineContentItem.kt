package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.routine.RoutineItemType

/**
 * A single content item belonging to a routine.
 *
 * @property id content ID
 * @property type routine item type
 * @property title display title
 * @property imageUrl image URL
 */
data class RoutineContentItem(
    val id: Int,
    val type: RoutineItemType,
    val title: String,
    val imageUrl: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoutineContentItem> {
            // Reads fields in the order writeToParcel writes them. Every string is required; a
            // null read makes !! throw NullPointerException.
            override fun createFromParcel(parcel: Parcel) = RoutineContentItem(
                id = parcel.readInt(),
                type = RoutineItemType.valueOf(parcel.readString()!!),
                title = parcel.readString()!!,
                imageUrl = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<RoutineContentItem>(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * type is stored by enum name, not ordinal, so reordering RoutineItemType constants does not
     * change what is read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(imageUrl)
    }
}
