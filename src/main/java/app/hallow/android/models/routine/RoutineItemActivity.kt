/*
 * Adapts an ActivityItem to the RoutineItem interface, taking description, title and images from
 * the wrapped reference, and flattens it to and from an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order: id, type name, reference id,
 * optional session, three booleans, then the reference.
 */
package app.hallow.android.models.routine

import android.os.Parcel
import android.os.Parcelable

import app.hallow.android.models.Images

data class RoutineItemActivity(
    override val id: Long,
    override val referenceType: RoutineItemType,
    override val referenceId: Long,
    override val session: RoutineSession?,
    override val shuffle: Boolean,
    override val loop: Boolean,
    override val isCompleted: Boolean,
    val reference: ActivityItem
) : RoutineItem, Parcelable {
    override val description: String
        get() = reference.subtitle

    override val imageUrl: String
        get() = this.reference.images.medium


    override val images: Images
        get() = this.reference.images

    override val title: String
        get() = this.reference.title

    override val isLocked: Boolean
        get() = false

    /**
     * The type is read back by enum name, so a renamed RoutineItemType constant makes valueOf
     * throw on older parcels, and a null string fails on the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        RoutineItemType.valueOf(parcel.readString()!!),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else RoutineSession.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readParcelable(RoutineItemActivity::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(referenceType.name)
        parcel.writeLong(referenceId)
        if (session == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            session.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (shuffle) 1 else 0)
        parcel.writeInt(if (loop) 1 else 0)
        parcel.writeInt(if (isCompleted) 1 else 0)
        // writeParcelable stores the reference's class name ahead of its data, which is why the
        // constructor uses readParcelable with a class loader; a null reference would fail the
        // constructor's non-null assertion.
        parcel.writeParcelable(reference, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoutineItemActivity> {
        override fun createFromParcel(parcel: Parcel): RoutineItemActivity {
            return RoutineItemActivity(parcel)
        }

        override fun newArray(size: Int): Array<RoutineItemActivity?> {
            return arrayOfNulls(size)
        }
    }

}
