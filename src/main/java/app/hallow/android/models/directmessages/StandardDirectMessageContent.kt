/*
 * Standard direct-message content that can be serialized and can also be written to and rebuilt
 * from an Android Parcel. writeToParcel writes the text first, then a presence flag and body for
 * reactions, then the same for broadcast. CREATOR reads these back in exactly that order, so the
 * two must change together.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable

import app.hallow.android.models.community.ReactionSummary

import kotlinx.serialization.Serializable

@Serializable
data class StandardDirectMessageContent(
    override val text: String?,
    override val reactions: ReactionSummary?,
    val broadcast: Broadcast? = null
) : MessageContent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // A 0 marks a null reactions value and writes nothing more, while a 1 is followed by the
        // nested summary; the reader checks this Int before calling ReactionSummary.CREATOR.
        if (reactions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reactions.writeToParcel(dest, flags)
        }

        if (broadcast == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            broadcast.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StandardDirectMessageContent> {
            override fun createFromParcel(parcel: Parcel): StandardDirectMessageContent {
                return StandardDirectMessageContent(
                    text = parcel.readString(),
                    reactions = if (parcel.readInt() == 0) null else ReactionSummary.CREATOR.createFromParcel(parcel),
                    broadcast = if (parcel.readInt() == 0) null else Broadcast.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<StandardDirectMessageContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
