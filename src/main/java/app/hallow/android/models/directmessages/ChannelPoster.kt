/*
 * Says who posted a channel message and which actions the signed-in user has on it. It is decoded
 * by kotlinx.serialization and parcelled by hand, with the user profile written inline.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.UserProfile
import kotlinx.serialization.Serializable

/** Who posted a message in a channel, and what the signed-in user may do with the message. */
@Serializable
data class ChannelPoster(
    val user: UserProfile?,
    val canEdit: Boolean,
    val canDelete: Boolean,
    val isAdmin: Boolean = false,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        user = if (parcel.readInt() == 0) null else UserProfile.CREATOR.createFromParcel(parcel),
        canEdit = parcel.readInt() != 0,
        canDelete = parcel.readInt() != 0,
        isAdmin = parcel.readInt() != 0,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int marks whether a profile follows. With 0 nothing more is written for the
        // user. With 1 the profile's own fields come next, and the constructor checks this marker
        // before calling UserProfile.CREATOR.
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        // The three flags follow as ints, 1 for true, in the order the constructor reads them
        // back.
        dest.writeInt(if (canEdit) 1 else 0)
        dest.writeInt(if (canDelete) 1 else 0)
        dest.writeInt(if (isAdmin) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ChannelPoster> {
        override fun createFromParcel(parcel: Parcel) = ChannelPoster(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ChannelPoster>(size)
    }
}
