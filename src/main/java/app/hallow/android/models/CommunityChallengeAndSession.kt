/*
 * Pairs a community challenge with optional playlist content and parcels them in a fixed order:
 * the challenge first, then a 1/0 flag and, only when it is 1, the playlist content. The creator
 * reads them back in that same order.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

data class CommunityChallengeAndSession(
    val communityChallenge: CommunityChallenge,
    val playlistContent: CommunityPlaylistContent?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        communityChallenge.writeToParcel(parcel, flags)
        // The flag is the only thing written for a null playlist, so it is how the reader tells
        // the two cases apart; createFromParcel treats any nonzero value as present.
        if (playlistContent != null) {
            parcel.writeInt(1)
            playlistContent.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommunityChallengeAndSession> {
            override fun createFromParcel(parcel: Parcel): CommunityChallengeAndSession {
                val communityChallenge = CommunityChallenge.CREATOR.createFromParcel(parcel)
                val playlistContent = if (parcel.readInt() != 0) {
                    CommunityPlaylistContent.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                return CommunityChallengeAndSession(communityChallenge, playlistContent)
            }

            override fun newArray(size: Int) = arrayOfNulls<CommunityChallengeAndSession>(size)
        }
    }
}
