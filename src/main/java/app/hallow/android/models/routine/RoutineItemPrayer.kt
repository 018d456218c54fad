/*
 * Adapts a Prayer to the RoutineItem interface, where a session's title overrides the prayer's own
 * title and access decides locking. Unlike the activity and collection variants, it writes the
 * prayer inline without a class header, so writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package app.hallow.android.models.routine

import android.os.Parcel
import android.os.Parcelable

import app.hallow.android.models.Images
import app.hallow.android.models.Prayer

data class RoutineItemPrayer(
    override val id: Long,
    override val referenceType: RoutineItemType,
    override val referenceId: Long,
    override val session: RoutineSession?,
    override val shuffle: Boolean,
    override val loop: Boolean,
    override val isCompleted: Boolean,
    val reference: Prayer
) : RoutineItem, Parcelable {
    override val description: String
        get() = reference.labelDesc

    override val imageUrl: String
        get() = this.reference.images.medium

    override val images: Images
        get() = this.reference.images

    /**
     * Session title wins when a session exists and its title is non-null; otherwise this falls
     * back to the prayer's title.
     */
    override val title: String
        get() = this.session?.title ?: reference.title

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
        Prayer.CREATOR.createFromParcel(parcel)
    )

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
        // The prayer's fields are written directly rather than through writeParcelable, so the
        // constructor must read them back with Prayer.CREATOR at this exact position.
        reference.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoutineItemPrayer> {
        override fun createFromParcel(parcel: Parcel): RoutineItemPrayer {
            return RoutineItemPrayer(parcel)
        }

        override fun newArray(size: Int): Array<RoutineItemPrayer?> {
            return arrayOfNulls(size)
        }
    }

}
