/*
 * Holds a direct message that shares a community challenge, with optional text and reactions, in a
 * form usable by kotlinx serialization and by Android Parcels. The parcel holds the text, the
 * challenge's own fields, then a 0/1 flag and, when the flag is 1, the reactions. createFromParcel
 * reads these back in exactly that order.
 */
package app.hallow.android.models.directmessages

import android.os.Parcelable
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.community.ReactionSummary
import kotlinx.serialization.Serializable

@Serializable
data class CommunityChallengeDirectMessageContent(
  override val text: String?,
  val communityChallenge: CommunityChallenge,
  override val reactions: ReactionSummary?
) : MessageContent {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CommunityChallengeDirectMessageContent> = object : Parcelable.Creator<CommunityChallengeDirectMessageContent> {
      override fun createFromParcel(parcel: android.os.Parcel) = CommunityChallengeDirectMessageContent(
        parcel.readString(),
        CommunityChallenge.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ReactionSummary.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int) = arrayOfNulls<CommunityChallengeDirectMessageContent>(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    dest.writeString(text)
    // The challenge cannot be null, so its fields are written inline with no marker, and CREATOR
    // reads them straight back through the challenge's own creator.
    communityChallenge.writeToParcel(dest, flags)
    if (reactions == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      reactions.writeToParcel(dest, flags)
    }
  }
}
