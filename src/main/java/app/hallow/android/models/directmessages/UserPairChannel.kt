/*
 * Models a direct-message channel between a user pair and takes its image from the pair's user.
 * Its parcel layout writes name, then the nested pair info, then a 0/1 flag and an optional
 * DirectMessage, then the remaining scalars and serialized timestamps. Any change to the field
 * order must be made in both writeToParcel and the Parcel constructor.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class UserPairChannel(
    override val id: Int,
    override val name: String,
    val userPair: UserPairChannelInfo,
    override val mostRecentMessage: DirectMessage?,
    override val usersCount: Int,
    override val isMuted: Boolean,
    override val lastTimeRead: ZonedDateTime,
    override val mostRecentMessageNotPostedByMeCreatedAt: ZonedDateTime?
) : Channel, Parcelable {

    /**
     * This is read through userPair each time, so it is null only if the paired user's imageUrl is
     * null.
     */
    override val imageUrl get() = userPair.user.imageUrl
    override val isRequest: Boolean get() = ChannelHelpers.isPendingRequest(this)
    override val isUnread: Boolean get() = ChannelHelpers.hasUnreadMessages(this)
    override val analyticsType: String get() = "user_pair"

    /**
     * The userPair bytes sit between name and the message flag, so UserPairChannelInfo must be
     * read here, before that flag.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        userPair = UserPairChannelInfo.CREATOR.createFromParcel(parcel),
        mostRecentMessage = if (parcel.readInt() == 0) null else DirectMessage.CREATOR.createFromParcel(parcel),
        usersCount = parcel.readInt(),
        isMuted = parcel.readInt() != 0,
        lastTimeRead = parcel.readSerializable() as ZonedDateTime,
        mostRecentMessageNotPostedByMeCreatedAt = parcel.readSerializable() as ZonedDateTime?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // The pair info is written inline, with no presence flag, because userPair is never null.
        userPair.writeToParcel(dest, flags)
        // A flag of 0 means no message follows, and 1 means DirectMessage bytes follow.
        if (mostRecentMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mostRecentMessage.writeToParcel(dest, flags)
        }
        dest.writeInt(usersCount)
        dest.writeInt(if (isMuted) 1 else 0)
        // ZonedDateTime has no parcel form of its own, so it goes through Java serialization.
        dest.writeSerializable(lastTimeRead)
        dest.writeSerializable(mostRecentMessageNotPostedByMeCreatedAt)
    }

    override fun describeContents() = 0

    /**
     * This companion is the creator that Android looks up by the name CREATOR to rebuild parcels
     * and arrays.
     */
    companion object CREATOR : Parcelable.Creator<UserPairChannel> {
        override fun createFromParcel(parcel: Parcel) = UserPairChannel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<UserPairChannel>(size)
    }
}
