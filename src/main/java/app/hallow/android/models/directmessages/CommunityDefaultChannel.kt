/*
 * Represents a community's default message channel as a Channel and converts it to and from an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must read and write the fields in the
 * same fixed order. The nested channel info and the optional message use their own Parcelable
 * code. Adding or reordering a field means changing both sides together.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class CommunityDefaultChannel(
    override val id: Int,
    override val name: String,
    val communityDefault: CommunityDefaultChannelInfo,
    override val mostRecentMessage: DirectMessage?,
    override val usersCount: Int,
    override val isMuted: Boolean,
    override val lastTimeRead: ZonedDateTime,
    override val mostRecentMessageNotPostedByMeCreatedAt: ZonedDateTime?
) : Channel, Parcelable {

    /**
     * The image comes from the nested community summary, so it is null whenever that community has
     * no image URL.
     */
    override val imageUrl: String? get() = communityDefault.community.imageUrl
    override val analyticsType: String get() = "community_default"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        communityDefault.writeToParcel(dest, flags)
        // A leading int flag tells the reader whether a message follows: 0 means null and nothing
        // more is written, 1 means the message's own parcel data comes next.
        if (mostRecentMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mostRecentMessage.writeToParcel(dest, flags)
        }
        dest.writeInt(usersCount)
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (isMuted) 1 else 0)
        dest.writeSerializable(lastTimeRead)
        // writeSerializable accepts null, and the reader casts the result to ZonedDateTime?, so a
        // missing timestamp comes back as null.
        dest.writeSerializable(mostRecentMessageNotPostedByMeCreatedAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommunityDefaultChannel> {
            override fun createFromParcel(parcel: Parcel): CommunityDefaultChannel? {
                return CommunityDefaultChannel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    CommunityDefaultChannelInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DirectMessage.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    (parcel.readInt() != 0),
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readSerializable() as ZonedDateTime?
                )
            }

            override fun newArray(size: Int): Array<CommunityDefaultChannel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
