/*
 * Models a direct-message channel whose analytics type is "unrecognized", and moves it between
 * Android components with hand-written Parcelable code. The unread and request flags are not
 * stored. ChannelHelpers computes them from this object each time they are read. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class UnknownChannel(
    override val id: Int,
    override val name: String,
    override val mostRecentMessage: DirectMessage?,
    override val usersCount: Int,
    override val isMuted: Boolean,
    override val lastTimeRead: ZonedDateTime,
    override val mostRecentMessageNotPostedByMeCreatedAt: ZonedDateTime?
) : Channel, Parcelable {

    override val imageUrl: String? get() = null
    /**
     * This is computed again on every access, so it follows any change that ChannelHelpers makes
     * to its rules.
     */
    override val isRequest: Boolean get() = ChannelHelpers.isPendingRequest(this)
    override val isUnread: Boolean get() = ChannelHelpers.hasUnreadMessages(this)
    override val analyticsType: String get() = "unrecognized"

    /**
     * If name was written as null, the !! throws NullPointerException. A non-ZonedDateTime
     * lastTimeRead fails the cast.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        mostRecentMessage = if (parcel.readInt() == 0) null else DirectMessage.CREATOR.createFromParcel(parcel),
        usersCount = parcel.readInt(),
        isMuted = parcel.readInt() != 0,
        lastTimeRead = parcel.readSerializable() as ZonedDateTime,
        mostRecentMessageNotPostedByMeCreatedAt = parcel.readSerializable() as ZonedDateTime?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // The leading int tells the reader whether a DirectMessage parcel follows. 0 means the
        // message is absent, and 1 means it is present.
        if (mostRecentMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mostRecentMessage.writeToParcel(dest, flags)
        }
        dest.writeInt(usersCount)
        dest.writeInt(if (isMuted) 1 else 0)
        dest.writeSerializable(lastTimeRead)
        // A null value is written here and reads back as null through the nullable cast.
        dest.writeSerializable(mostRecentMessageNotPostedByMeCreatedAt)
    }

    override fun describeContents() = 0

    /**
     * Android finds the creator through this companion's CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<UnknownChannel> {
        override fun createFromParcel(parcel: Parcel) = UnknownChannel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<UnknownChannel>(size)
    }
}
