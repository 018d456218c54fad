/*
 * Links a reaction id to the user who reacted, and parcels id, reactionId and then the user's
 * fields in that order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class UserReaction(
    val id: Int,
    val reactionId: Int,
    val user: CommunityUser,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(reactionId)
        user.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserReaction> {
        override fun createFromParcel(parcel: Parcel): UserReaction {
            return UserReaction(
                parcel.readInt(),
                parcel.readInt(),
                parcelableCreator<CommunityUser>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserReaction?> {
            return arrayOfNulls(size)
        }
    }
}
