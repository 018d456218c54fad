/*
 * Holds one page of past conversations plus paging numbers and parcels it by hand, writing a
 * list-presence flag, a count, each conversation, then total, offset, limit and hasMore, all read
 * back in that same order.
 */
package app.hallow.android.models.hallowai

import android.os.Parcel
import android.os.Parcelable

data class PastConversationsResponse(
    val conversations: List<PastConversation>?,
    val total: Int,
    val offset: Int,
    val limit: Int,
    val hasMore: Boolean
) : Parcelable {
    /**
     * A flag of 0 rebuilds a null list, kept apart from an empty one; a flag of 1 followed by a
     * count of 2 reads exactly two conversations.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else List(parcel.readInt()) { PastConversation.CREATOR.createFromParcel(parcel) } },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (conversations != null) {
            writeInt(1)
            writeInt(conversations.size)
            conversations.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            writeInt(0)
        }

        writeInt(total)
        writeInt(offset)
        writeInt(limit)
        // The Boolean is stored as 1 or 0, and the constructor treats any nonzero value as true.
        writeInt(if (hasMore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PastConversationsResponse> {
        override fun createFromParcel(parcel: Parcel): PastConversationsResponse {
            return PastConversationsResponse(parcel)
        }

        override fun newArray(size: Int): Array<PastConversationsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
