/*
 * Writes a reflection block to an Android Parcel and rebuilds it in one fixed order: id, type
 * name, viewed events, the prayer session, then a presence flag and the optional summary. A Parcel
 * stores no field names, so writeToParcel and createFromParcel must stay in step, or every later
 * value is misread.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Prayer

/**
 * Post-prayer block carrying a prayer session and an optional community summary.
 *
 * @property session the prayer session this block refers to
 * @property communitySummary community summary data; null when absent
 */
data class ReflectionLansaVexBlock(
    override val id: Int,
    override val type: LansaVexBlockType,
    override val viewedEvents: List<String>?,
    val session: Prayer,
    val communitySummary: CommunitySummary?
) : Parcelable, LansaVexBlockModel {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReflectionLansaVexBlock> {
            override fun createFromParcel(parcel: Parcel) = ReflectionLansaVexBlock(
                id = parcel.readInt(),
                type = LansaVexBlockType.valueOf(parcel.readString()!!),
                viewedEvents = parcel.createStringArrayList(),
                session = Prayer.CREATOR.createFromParcel(parcel),
                communitySummary = if (parcel.readInt() == 0) null
                else CommunitySummary.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ReflectionLansaVexBlock>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The type is stored by constant name, so on read valueOf throws if the name matches no
        // LansaVexBlockType constant.
        dest.writeString(type.name)
        // A null list is written so that createStringArrayList reads it back as null, which keeps
        // viewedEvents nullable across the round trip.
        dest.writeStringList(viewedEvents)
        session.writeToParcel(dest, flags)
        // The flag tells the reader whether a summary follows. When it is 0 nothing more is
        // written, and createFromParcel returns null without reading further.
        dest.writeInt(if (communitySummary == null) 0 else 1)
        communitySummary?.writeToParcel(dest, flags)
    }
}
