/*
 * Holds a community content item that pairs a community with a campaign and can be passed across
 * Android parcels. writeToParcel writes the id, then the community, then the campaign, and CREATOR
 * reads them back in that same order, so the two must change together.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Campaign

data class GivingCampaignContent(
    override val id: String,
    val community: Community,
    val campaign: Campaign
) : CommunityContent, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeString(id)
        community.writeToParcel(this, flags)
        campaign.writeToParcel(this, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GivingCampaignContent> {
            override fun createFromParcel(parcel: Parcel) = with (parcel) {
                // A null id string throws IllegalArgumentException here, so no item is built
                // without an id.
                GivingCampaignContent(
                    requireNotNull(parcel.readString()),
                    Community.CREATOR.createFromParcel(parcel),
                    Campaign.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GivingCampaignContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
