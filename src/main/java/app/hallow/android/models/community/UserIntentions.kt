/*
 * Pairs a user profile with that user's intention stories and parcels them by hand: the profile
 * first, then a count, then each story.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class UserIntentions(
    val user: UserProfile,
    val intentions: List<IntentionStory>,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserIntentions> {
            override fun createFromParcel(parcel: Parcel): UserIntentions {
                return UserIntentions(
                    UserProfile.CREATOR.createFromParcel(parcel),
                    MutableList(parcel.readInt()) { parcelableCreator<IntentionStory>().createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<UserIntentions?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)

        dest.writeInt(intentions.size)
        for (intention in intentions)
            intention.writeToParcel(dest, flags)
    }
}
