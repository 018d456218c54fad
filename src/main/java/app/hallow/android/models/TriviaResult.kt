/*
 * Carries one user's trivia score through an Android Parcel. writeToParcel writes the user profile
 * and then the score. The Parcel constructor reads them back in that same order through
 * UserProfile's CREATOR, and CREATOR is what the platform calls to rebuild instances and arrays.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.UserProfile

data class TriviaResult(
    val user: UserProfile,
    val score: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            user.writeToParcel(this, flags)
            writeInt(score)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must follow the write order in writeToParcel, profile first and then the int;
     * reordering either side would misread the stream.
     */
    constructor(parcel: Parcel) : this(
        user = UserProfile.CREATOR.createFromParcel(parcel),
        score = parcel.readInt()
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TriviaResult> {
            override fun createFromParcel(parcel: Parcel): TriviaResult {
                return TriviaResult(parcel)
            }

            override fun newArray(size: Int): Array<TriviaResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
