/*
 * Bundles a community, an optional prayer and that community's daily entry under one id.
 * writeToParcel writes these in a fixed order, and createFromParcel reads them back in the same
 * order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Prayer

data class DailyContent(
    override val id: String,
    val community: Community,
    val prayer: Prayer?,
    val communityDaily: CommunityDaily,
) : CommunityContent {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        community.writeToParcel(parcel, flags)
        // A 0 or 1 flag marks whether a prayer follows, so the reader knows whether to decode one
        // before communityDaily.
        if (prayer == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            prayer.writeToParcel(parcel, flags)
        }
        communityDaily.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DailyContent> {
            override fun createFromParcel(parcel: Parcel) = DailyContent(
                id = parcel.readString()!!,
                community = Community.CREATOR.createFromParcel(parcel),
                prayer = if (parcel.readInt() == 0) null else Prayer.CREATOR.createFromParcel(parcel),
                communityDaily = CommunityDaily.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<DailyContent>(size)
        }
    }
}
