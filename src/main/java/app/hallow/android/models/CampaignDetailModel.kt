/*
 * Carries a campaign with its playlist content, latest posts, updates and optional community
 * across Android parcels, flattened by hand. writeToParcel emits the campaign first. Each list
 * follows as a size and then its items, and the community comes last behind a 0/1 flag.
 * CREATOR.createFromParcel reads these fields in exactly the same order, so the two methods must
 * always change together.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.Community

data class CampaignDetailModel(
    val campaign: Campaign,
    val playlistContent: List<PlaylistContent>,
    val latestPosts: List<CampaignPost>,
    val updates: List<CampaignPost>,
    val community: Community?
): Parcelable {
    /**
     * Builds a model holding only the campaign, with all three lists empty and no community, which
     * parcels as three zero counts and a 0 flag.
     */
    constructor(campaign: Campaign): this(campaign, listOf(), listOf(), listOf(), null)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        campaign.writeToParcel(dest, flags)

        // The count goes first so the reader knows how many items follow; latestPosts and updates
        // use the same count-then-items layout.
        dest.writeInt(playlistContent.size)
        for (p in playlistContent) {
            p.writeToParcel(dest, flags)
        }

        dest.writeInt(latestPosts.size)
        for (lp in latestPosts) {
            lp.writeToParcel(dest, flags)
        }

        dest.writeInt(updates.size)
        for (u in updates) {
            u.writeToParcel(dest, flags)
        }

        if (community == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            community.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CampaignDetailModel> {
        override fun createFromParcel(parcel: Parcel): CampaignDetailModel {
            val campaign = Campaign.CREATOR.createFromParcel(parcel)

            val pc = parcel.readInt()
            val playlistContent = mutableListOf<PlaylistContent>()
            // For a count of 0 the range 1..0 is empty, so no item is read; a count of 2 runs i =
            // 1 and 2 and reads two items.
            for (i in 1..pc) {
                playlistContent.add(kotlinx.parcelize.parcelableCreator<PlaylistContent>().createFromParcel(parcel))
            }

            val lc = parcel.readInt()
            val latestPosts = mutableListOf<CampaignPost>()
            for (i in 1..lc) {
                latestPosts.add(CampaignPost.createFromParcel(parcel))
            }

            val uc = parcel.readInt()
            val updates = mutableListOf<CampaignPost>()
            for (i in 1..uc) {
                updates.add(CampaignPost.createFromParcel(parcel))
            }

            // 0 means no community was written; any other value means a community follows in the
            // stream.
            val communityAttached = parcel.readInt()
            val community: Community? = if (communityAttached == 0) null
                else Community.CREATOR.createFromParcel(parcel)

            return CampaignDetailModel(
                campaign,
                playlistContent,
                latestPosts,
                updates,
                community
            )
        }

        override fun newArray(size: Int): Array<CampaignDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
