/*
 * Carries a user's profile plus flags and an optional description of how the current user relates
 * to them, passed between Android components as a Parcel. CREATOR must read fields in exactly the
 * order writeToParcel writes them: the profile first, then three booleans as ints, then the
 * string.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.UserProfile

data class UserPairChannelInfo(
    val user: UserProfile,
    val isAcceptedByMe: Boolean,
    val openedByMe: Boolean,
    val isBlockedByMe: Boolean,
    val relationDescription: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPairChannelInfo> {
            // Any nonzero int reads back as true, so the 1/0 written below round-trip to
            // true/false.
            override fun createFromParcel(source: Parcel): UserPairChannelInfo =
                UserPairChannelInfo(
                    UserProfile.CREATOR.createFromParcel(source),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString()
                )

            override fun newArray(size: Int): Array<UserPairChannelInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)
        dest.writeInt(if (isAcceptedByMe) 1 else 0)
        dest.writeInt(if (openedByMe) 1 else 0)
        dest.writeInt(if (isBlockedByMe) 1 else 0)
        // writeString accepts null, so a missing description needs no separate presence flag.
        dest.writeString(relationDescription)
    }
}
