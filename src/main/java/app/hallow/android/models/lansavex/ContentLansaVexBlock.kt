/*
 * Carries a content block that wraps a Prayer and an optional subtitle, plus the block id, type
 * and viewed events, across an Android Parcel. The Prayer is flattened inline through its own
 * writeToParcel, so the reader must call Prayer.CREATOR at the matching position.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Prayer

data class ContentLansaVexBlock(
        override val id: Int,
        override val type: LansaVexBlockType,
        override val viewedEvents: List<String>?,
        val prayer: Prayer,
        val subtitle: String?
) : Parcelable, LansaVexBlockModel {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type.name)
        dest.writeStringList(viewedEvents)
        // Prayer's fields sit between viewedEvents and subtitle, so subtitle is read only after
        // Prayer has consumed its own.
        prayer.writeToParcel(dest, flags)
        dest.writeString(subtitle)
    }

    class Creator : Parcelable.Creator<ContentLansaVexBlock> {
        override fun createFromParcel(source: Parcel): ContentLansaVexBlock =
                ContentLansaVexBlock(source.readInt(), LansaVexBlockType.valueOf(source.readString()!!), source.createStringArrayList(), Prayer.CREATOR.createFromParcel(source), source.readString())

        override fun newArray(size: Int): Array<ContentLansaVexBlock?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentLansaVexBlock> = Creator()
    }
}
