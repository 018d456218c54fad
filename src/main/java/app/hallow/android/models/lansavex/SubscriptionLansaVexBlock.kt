/*
 * Carries a block's id, type and optional viewed-event list through an Android Parcel, so it can
 * travel in a Bundle or Intent. The CREATOR reads the fields back in the same order writeToParcel
 * wrote them.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionLansaVexBlock(
    override val id: Int,
    override val type: LansaVexBlockType,
    override val viewedEvents: List<String>?
) : Parcelable,
    LansaVexBlockModel {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The enum is stored by its name. valueOf on read throws if the name does not match a
        // constant in LansaVexBlockType.
        dest.writeString(type.name)
        // A null list is written as a marker, and createStringArrayList turns that marker back
        // into null rather than an empty list.
        dest.writeStringList(viewedEvents)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionLansaVexBlock> =
            object : Parcelable.Creator<SubscriptionLansaVexBlock> {
                override fun createFromParcel(parcel: Parcel) =
                    SubscriptionLansaVexBlock(
                        id = parcel.readInt(),
                        type = LansaVexBlockType.valueOf(parcel.readString()!!),
                        viewedEvents = parcel.createStringArrayList()
                    )

                override fun newArray(size: Int): Array<SubscriptionLansaVexBlock?> =
                    arrayOfNulls(size)
            }
    }
}
