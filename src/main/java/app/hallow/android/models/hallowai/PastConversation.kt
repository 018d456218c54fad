/*
 * Holds a past conversation's id, title and last update time, and moves it through an Android
 * Parcel by writing and reading the three fields in the same order.
 */
package app.hallow.android.models.hallowai

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class PastConversation(
    val id: String,
    val title: String,
    val updatedAt: ZonedDateTime
) : Parcelable {
    /**
     * Reads fields in write order; updatedAt comes back through Java serialization, so the cast
     * fails if something other than a ZonedDateTime was written there.
     */
    constructor(parcel: Parcel) :
        this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as ZonedDateTime
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(title)
        writeSerializable(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PastConversation> {
        override fun createFromParcel(parcel: Parcel): PastConversation {
            return PastConversation(parcel)
        }

        override fun newArray(size: Int): Array<PastConversation?> {
            return arrayOfNulls(size)
        }
    }
}
