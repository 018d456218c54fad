/*
 * Holds a welcome message's text, an optional community and optional reactions, serializable with
 * kotlinx and parcelable for Android. Each nullable nested object is written behind an int flag, 0
 * when absent and 1 when present. CREATOR reads the same flags in the same order to decide whether
 * to parse that object.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.CommunityBaseModel
import app.hallow.android.models.community.ReactionSummary
import kotlinx.serialization.Serializable

@Serializable
data class WelcomeDirectMessageContent(
    override val text: String?,
    val community: CommunityBaseModel?,
    override val reactions: ReactionSummary?
) : MessageContent {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WelcomeDirectMessageContent> {
            override fun createFromParcel(parcel: Parcel): WelcomeDirectMessageContent {
                return WelcomeDirectMessageContent(
                    text = parcel.readString(),
                    community = if (parcel.readInt() == 0) null else CommunityBaseModel.CREATOR.createFromParcel(parcel),
                    reactions = if (parcel.readInt() != 0) ReactionSummary.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<WelcomeDirectMessageContent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Text goes first with no flag because writeString encodes null itself.
        dest.writeString(text)
        if (community == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            community.writeToParcel(dest, flags)
        }
        if (reactions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reactions.writeToParcel(dest, flags)
        }
    }
}
