/*
 * Adapts a Collection to the RoutineItem interface, using its short description, title and images
 * and locking the item when the user lacks access. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so any field added to one must be added at the same
 * position in the other.
 */
package app.hallow.android.models.routine

import android.os.Parcel
import android.os.Parcelable

import app.hallow.android.models.Collection
import app.hallow.android.models.Images

data class RoutineItemCollection(
    override val id: Long,
    override val referenceType: RoutineItemType,
    override val referenceId: Long,
    override val session: RoutineSession?,
    override val shuffle: Boolean,
    override val loop: Boolean,
    override val isCompleted: Boolean,
    val reference: Collection
) : RoutineItem, Parcelable {
    override val description: String
        get() = reference.shortDesc

    override val imageUrl: String
        get() {
            return this.reference.images.medium
        }

    override val images: Images
        get() = this.reference.images

    override val title: String
        get() = this.reference.title

    /**
     * Locked exactly when the user has no access, e.g. hasAccess false gives isLocked true.
     */
    override val isLocked: Boolean
        get() = !this.reference.hasAccess

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        RoutineItemType.valueOf(parcel.readString()!!),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else RoutineSession.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readParcelable(RoutineItemCollection::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(referenceType.name)
        parcel.writeLong(referenceId)
        // A leading int of 0 means no session follows, while 1 means the session's own fields are
        // written inline; the constructor reads this flag first and calls RoutineSession.CREATOR
        // only when it is nonzero.
        if (session == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            session.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (shuffle) 1 else 0)
        parcel.writeInt(if (loop) 1 else 0)
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeParcelable(reference, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery can find it when it rebuilds this type
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RoutineItemCollection> {
        override fun createFromParcel(parcel: Parcel): RoutineItemCollection {
            return RoutineItemCollection(parcel)
        }

        override fun newArray(size: Int): Array<RoutineItemCollection?> {
            return arrayOfNulls(size)
        }
    }

}
