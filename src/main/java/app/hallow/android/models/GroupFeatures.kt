/*
 * Holds eight on/off switches for what a group allows and carries them through a Parcel as eight
 * ints. Group checks four of these switches in featureEnabled and nests this object inside its own
 * parcel.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

data class GroupFeatures(
    val invites: Boolean,
    val replies: Boolean,
    val reactions: Boolean,
    val intentions: Boolean,
    val reflections: Boolean,
    val moodchecks: Boolean,
    val messages: Boolean,
    val completions: Boolean
) : Parcelable {

    // --- Parcelable ---

    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    /**
     * Each flag is written as 1 or 0 in a fixed order that the constructor mirrors; any nonzero
     * int reads back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (invites) 1 else 0)
        parcel.writeInt(if (replies) 1 else 0)
        parcel.writeInt(if (reactions) 1 else 0)
        parcel.writeInt(if (intentions) 1 else 0)
        parcel.writeInt(if (reflections) 1 else 0)
        parcel.writeInt(if (moodchecks) 1 else 0)
        parcel.writeInt(if (messages) 1 else 0)
        parcel.writeInt(if (completions) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives it a static field of that name, which Android needs and
     * which Group calls directly when it reads its parcel.
     */
    companion object CREATOR : Parcelable.Creator<GroupFeatures> {
        override fun createFromParcel(parcel: Parcel): GroupFeatures {
            return GroupFeatures(parcel)
        }

        override fun newArray(size: Int): Array<GroupFeatures?> {
            return arrayOfNulls(size)
        }
    }
}
