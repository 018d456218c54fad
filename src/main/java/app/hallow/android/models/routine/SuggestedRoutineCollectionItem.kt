/*
 * Pairs a scheduled routine slot with the collection it points to, and takes its title,
 * description and image from that collection. It writes itself to a Parcel so it can pass between
 * Android components, and the creator reads the fields back in the order they were written.
 */
package app.hallow.android.models.routine

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Collection
import java.util.Date

data class SuggestedRoutineCollectionItem(
    override val id: Int,
    override val suggestedRoutineId: Int,
    override val time: Date,
    override val referenceType: SuggestedRoutineItem.ItemType,
    override val referenceId: Long,
    val reference: Collection
) : SuggestedRoutineItem {

    override val title get() = reference.title
    override val description get() = reference.shortDesc
    override val imageUrl get() = reference.images.medium



    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        writeInt(suggestedRoutineId)
        writeSerializable(time)
        // The enum is stored by its constant name, such as COLLECTION, not by its lowercase value.
        // valueOf throws if the stored name matches no constant.
        writeString(referenceType.name)
        writeLong(referenceId)
        // writeParcelable prefixes the collection's class name, which is why the reader must use
        // readParcelable with a class loader.
        writeParcelable(reference, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuggestedRoutineCollectionItem> {
            override fun createFromParcel(parcel: Parcel) = SuggestedRoutineCollectionItem(
                id = parcel.readInt(),
                suggestedRoutineId = parcel.readInt(),
                time = parcel.readSerializable() as Date,
                referenceType = SuggestedRoutineItem.ItemType.valueOf(parcel.readString()!!),
                referenceId = parcel.readLong(),
                reference = parcel.readParcelable(SuggestedRoutineCollectionItem::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SuggestedRoutineCollectionItem>(size)
        }
    }
}
