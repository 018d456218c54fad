/*
 * Wraps a RoutineReminder as a routine item, answering title, description and images from it and
 * reporting itself as never locked. writeToParcel and CREATOR must keep the same field order. A
 * nullable session is marked by a leading int, and the nested session and reminder parcel their
 * own fields inline.
 */
package app.hallow.android.models.routine

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Images

data class RoutineItemReminder(
    override val id: Long,
    override val referenceType: RoutineItemType,
    override val referenceId: Long,
    override val session: RoutineSession?,
    override val shuffle: Boolean,
    override val loop: Boolean,
    override val isCompleted: Boolean,
    val reference: RoutineReminder
): Parcelable, app.hallow.android.models.routine.RoutineItem {

    override val title: String
        get() = reference.title

    override val description: String
        get() = reference.subtitle

    override val images: Images
        get() = reference.images

    override val imageUrl: String
        get() = images.medium

    override val isLocked: Boolean = false

    /**
     * Field order here is the parcel layout: CREATOR reads id, type name, referenceId, session
     * flag, the three boolean ints and then the reminder, in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // The type is stored by constant name, so valueOf on read needs that name to match a
        // constant exactly or it throws.
        dest.writeString(referenceType.name)
        dest.writeLong(referenceId)
        // Writes 1 and then the session's own fields when present, or only 0 when null.
        session.run {
            if (this != null) {
                dest.writeInt(1)
                this.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
        }
        dest.writeInt(if (shuffle) 1 else 0)
        dest.writeInt(if (loop) 1 else 0)
        dest.writeInt(if (isCompleted) 1 else 0)
        reference.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoutineItemReminder> {
            override fun createFromParcel(parcel: Parcel): RoutineItemReminder {
                // A session flag of 0 gives null, and any other value reads a RoutineSession from
                // the following bytes; each boolean reads true for any nonzero int.
                return RoutineItemReminder(
                    id = parcel.readLong(),
                    referenceType = RoutineItemType.valueOf(parcel.readString()!!),
                    referenceId = parcel.readLong(),
                    session = parcel.run { if (readInt() == 0) null else RoutineSession.CREATOR.createFromParcel(this) },
                    shuffle = parcel.readInt() != 0,
                    loop = parcel.readInt() != 0,
                    isCompleted = parcel.readInt() != 0,
                    reference = RoutineReminder.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RoutineItemReminder?> {
                return arrayOfNulls(size)
            }
        }
    }

}
