/*
 * Thread details for a direct message, with an id, optional reply and root messages, and an
 * optional count, that can be serialized and parcelled. writeToParcel writes the id first, then
 * each nullable field as a 0 or 1 flag followed by its value when present. CREATOR reads the same
 * sequence back, so the field order in both must match.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class ThreadInformation(
    val id: Int,
    val replyMessage: DirectMessage?,
    val rootMessage: DirectMessage?,
    val messageCount: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        if (replyMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            replyMessage.writeToParcel(dest, flags)
        }

        if (rootMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rootMessage.writeToParcel(dest, flags)
        }

        // For example, a count of 5 writes 1 and then 5, while a null count writes only 0; reading
        // uses that first Int to decide whether to read a second one.
        if (messageCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messageCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThreadInformation> {
            override fun createFromParcel(parcel: Parcel): ThreadInformation {
                return ThreadInformation(
                    id = parcel.readInt(),
                    replyMessage = if (parcel.readInt() == 0) null else DirectMessage.CREATOR.createFromParcel(parcel),
                    rootMessage = if (parcel.readInt() == 0) null else DirectMessage.CREATOR.createFromParcel(parcel),
                    messageCount = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ThreadInformation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
