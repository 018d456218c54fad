/*
 * Holds one campaign post with its author, donation and ownership data, and flattens it to and
 * from an Android parcel by hand. The nullable user and donationDetail are each preceded by a 0/1
 * presence flag. createFromParcel must read id, user, text, createdAt, isMine and donationDetail
 * in exactly the order writeToParcel writes them.
 */
package app.hallow.android.models

import adapters.formatTimeAgo
import adapters.formatZonedDateTime
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.UserProfile
import java.time.ZonedDateTime

data class CampaignPost(
    val id: Long,
    val user: UserProfile?,
    val text: String?,
    val createdAt: ZonedDateTime,
    val isMine: Boolean,
    val donationDetail: DonationDetail?
): Parcelable {
    fun getTimeAgo(context: Context): String {
        return createdAt.formatZonedDateTime(context)
    }

    fun getFormattedTime(context: Context): String {
        return createdAt.formatTimeAgo(context)
    }

    /**
     * True if any of these holds: the caller is an admin, the caller is an organizer, the author
     * profile marks itself as self, or the post is flagged as mine. With a null user, the self
     * check is false and the other three decide, so canDelete(false, false) on a post flagged as
     * mine gives true.
     */
    fun canDelete(isAdmin: Boolean, isOrganizer: Boolean): Boolean {
        return isAdmin || isOrganizer || user?.isSelf == true || this.isMine
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }

        dest.writeString(text)
        // The timestamp travels as a Serializable and is cast back to ZonedDateTime when read.
        dest.writeSerializable(createdAt)
        // Booleans are stored as ints, and the reader maps any nonzero value back to true.
        dest.writeInt(if (isMine) 1 else 0)

        if (donationDetail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            donationDetail.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<CampaignPost> {
        override fun createFromParcel(parcel: Parcel): CampaignPost {
            val id = parcel.readLong()

            var user: UserProfile? = null
            val hasUser = parcel.readInt()
            if (hasUser != 0) {
                user = UserProfile.CREATOR.createFromParcel(parcel)
            }

            val text = parcel.readString()
            val createdAt = parcel.readSerializable() as ZonedDateTime
            val isMine = parcel.readInt() != 0

            var donationDetail: DonationDetail? = null
            val hasDonationDetail = parcel.readInt()
            if (hasDonationDetail != 0) {
                donationDetail = DonationDetail.CREATOR.createFromParcel(parcel)
            }

            return CampaignPost(
                id,
                user,
                text,
                createdAt,
                isMine,
                donationDetail
            )
        }

        override fun newArray(size: Int): Array<CampaignPost?> {
            return arrayOfNulls(size)
        }
    }
}
