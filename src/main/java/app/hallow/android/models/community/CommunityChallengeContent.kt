/*
 * Bundles a community, a challenge, optional playlist content and an optional prompt response as
 * community content, with getters for the challenge's state. hasStarted and hasEnded compare dates
 * against the current time on every read, so their results change over time. Each nullable field
 * is parceled behind an int presence marker.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.CommunityPlaylistContent
import app.hallow.android.models.PromptResponse
import java.util.Date

data class CommunityChallengeContent(
    override val id: String,
    val community: Community,
    val communityChallenge: CommunityChallenge,
    val playlistContent: CommunityPlaylistContent?,
    val promptResponse: PromptResponse?
) : CommunityContent {

    /**
     * A null playlist counts as not completed, so this is false until completed content exists.
     */
    val hasCompletedTodaySession: Boolean
        get() {
            return playlistContent != null && playlistContent.isCompleted
        }

    /**
     * before is strict, so an end time exactly equal to now does not count as ended yet.
     */
    val hasEnded: Boolean
        get() {
            val now = Date()
            return communityChallenge.endsAt.before(now)
        }

    val hasJoined: Boolean
        get() {
            return communityChallenge.hasJoined
        }

    val hasStarted: Boolean
        get() {
            val now = Date()
            return communityChallenge.startsAt.before(now)
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        community.writeToParcel(dest, flags)
        communityChallenge.writeToParcel(dest, flags)

        // Writes 0 for absent, or 1 followed by the object. The reader treats any nonzero value as
        // present, so the markers must stay in step with the constructor.
        if (playlistContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playlistContent.writeToParcel(dest, flags)
        }

        if (promptResponse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promptResponse.writeToParcel(dest, flags)
        }
    }

    /**
     * Fields are read in the same order writeToParcel writes them, including both presence
     * markers.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Community.CREATOR.createFromParcel(parcel),
        CommunityChallenge.CREATOR.createFromParcel(parcel),
        when (parcel.readInt()) {
            0 -> null
            else -> CommunityPlaylistContent.CREATOR.createFromParcel(parcel)
        },
        when (parcel.readInt()) {
            0 -> null
            else -> PromptResponse.CREATOR.createFromParcel(parcel)
        }
    )

    companion object CREATOR : Parcelable.Creator<CommunityChallengeContent> {
        override fun createFromParcel(parcel: Parcel): CommunityChallengeContent {
            return CommunityChallengeContent(parcel)
        }

        override fun newArray(size: Int): Array<CommunityChallengeContent?> {
            return arrayOfNulls(size)
        }
    }
}
