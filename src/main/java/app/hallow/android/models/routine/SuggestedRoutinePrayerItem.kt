/*
 * Pairs a scheduled routine slot with a prayer, and takes its title, description and image from
 * that prayer. It writes itself to a Parcel in a fixed field order, and the creator reads the
 * fields back in that same order.
 */
package app.hallow.android.models.routine

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Prayer
import java.util.Date

data class SuggestedRoutinePrayerItem(
    override val id: Int,
    override val suggestedRoutineId: Int,
    override val time: Date,
    override val referenceType: SuggestedRoutineItem.ItemType,
    override val referenceId: Long,
    val reference: Prayer
) : SuggestedRoutineItem {

    override val imageUrl get() = reference.images.medium
    override val title get() = reference.title
    override val description get() = reference.labelDesc


    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        writeInt(suggestedRoutineId)
        // writeSerializable stores the Date in Java serialized form, and the reader casts it back
        // to Date.
        writeSerializable(time)
        writeString(referenceType.name)
        writeLong(referenceId)
        // The prayer is written inline with no class name, so the reader must call Prayer.CREATOR
        // directly rather than readParcelable. This line and the matching reader line must change
        // together.
        reference.writeToParcel(this, flags)
    }


    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuggestedRoutinePrayerItem> {
            override fun createFromParcel(parcel: Parcel) = SuggestedRoutinePrayerItem(
                id = parcel.readInt(),
                suggestedRoutineId = parcel.readInt(),
                time = parcel.readSerializable() as Date,
                referenceType = SuggestedRoutineItem.ItemType.valueOf(parcel.readString()!!),
                referenceId = parcel.readLong(),
                reference =  Prayer.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<SuggestedRoutinePrayerItem>(size)
        }
    }
}
