/*
 * Bundles a community challenge with its playlist content and related links and parcels them
 * positionally: the challenge, then the playlist count and entries, then the link count and
 * entries. The creator must read these blocks in the same order, because each count tells it how
 * many elements to consume before the next block begins.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CommunityChallengeDetailModel(
    val communityChallenge: CommunityChallenge,
    val playlistContent: List<CommunityPlaylistContent>,
    val relatedLinks: List<RelatedLink>,
) : Parcelable {
    /**
     * Convenience form for when only the challenge is known; both lists start empty, so parceling
     * writes two zero counts.
     */
    constructor(communityChallenge: CommunityChallenge) : this(
        communityChallenge = communityChallenge,
        playlistContent = listOf(),
        relatedLinks = listOf()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        communityChallenge.writeToParcel(parcel, flags)
        parcel.writeInt(playlistContent.size)
        for (i in playlistContent) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(relatedLinks.size)
        for (i in relatedLinks) {
            i.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommunityChallengeDetailModel> {
            override fun createFromParcel(parcel: Parcel): CommunityChallengeDetailModel {
                val communityChallenge = CommunityChallenge.CREATOR.createFromParcel(parcel)
                val playlistContentCount = parcel.readInt()
                val playlistContent = mutableListOf<CommunityPlaylistContent>()
                // A count of 0 skips the loop, so an empty list comes back empty; with a count of
                // 3, three contents are read before the link count.
                for (i in 0 until playlistContentCount) {
                    playlistContent.add(CommunityPlaylistContent.CREATOR.createFromParcel(parcel))
                }
                val relatedLinksCount = parcel.readInt()
                val relatedLinks = mutableListOf<RelatedLink>()
                for (i in 0 until relatedLinksCount) {
                    relatedLinks.add(parcelableCreator<RelatedLink>().createFromParcel(parcel))
                }
                return CommunityChallengeDetailModel(communityChallenge, playlistContent, relatedLinks)
            }

            override fun newArray(size: Int) = arrayOfNulls<CommunityChallengeDetailModel>(size)
        }
    }
}
