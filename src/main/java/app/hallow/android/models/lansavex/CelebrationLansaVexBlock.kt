/*
 * Carries a celebration block's id, block type, viewed events, title, subtitle and day count
 * across an Android Parcel. Parcel reads are positional, so writeToParcel and the nested Creator
 * must keep the same field order.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable

data class CelebrationLansaVexBlock(
        override val id: Int,
        override val type: LansaVexBlockType,
        override val viewedEvents: List<String>?,
        val title: String?,
        val subtitle: String?,
        val days: Int
) : Parcelable, LansaVexBlockModel {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The enum travels as its name string, so valueOf in createFromParcel throws for a name
        // the enum no longer has.
        dest.writeString(type.name)
        dest.writeStringList(viewedEvents)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(days)
    }

    class Creator : Parcelable.Creator<CelebrationLansaVexBlock> {
        /**
         * createStringArrayList returns null for a list written as null.
         */
        override fun createFromParcel(source: Parcel): CelebrationLansaVexBlock =
                CelebrationLansaVexBlock(source.readInt(), LansaVexBlockType.valueOf(source.readString()!!), source.createStringArrayList(), source.readString(), source.readString(), source.readInt())

        override fun newArray(size: Int): Array<CelebrationLansaVexBlock?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CelebrationLansaVexBlock> = Creator()
    }
}
