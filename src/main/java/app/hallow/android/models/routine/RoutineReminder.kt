/*
 * Holds a reminder's title, subtitle and images and parcels them in that order, with CREATOR
 * reading back the same sequence.
 */
package app.hallow.android.models.routine

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Images
import kotlinx.parcelize.parcelableCreator

data class RoutineReminder(
    val title: String,
    val subtitle: String,
    val images: Images
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        images.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoutineReminder> {
            // Both strings are asserted non-null on read, so a parcel holding a null title or
            // subtitle throws here; images are read through the Images CREATOR that
            // parcelableCreator looks up.
            override fun createFromParcel(parcel: Parcel): RoutineReminder {
                return RoutineReminder(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcelableCreator<Images>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RoutineReminder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
