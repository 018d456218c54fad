/*
 * Parcels one leaderboard entry as a user profile followed by its score. createFromParcel reads
 * the profile through UserProfile's CREATOR and then the int, mirroring writeToParcel. The
 * leaderboard reads a run of these entries back to back, so it depends on this exact layout.
 */
package app.hallow.android.models.games

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.UserProfile

data class TriviaResult(val user: UserProfile, val score: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        user.writeToParcel(dest, i)
        dest.writeInt(score)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriviaResult> = object : Parcelable.Creator<TriviaResult> {
            override fun createFromParcel(source: Parcel): TriviaResult {
                val user = UserProfile.CREATOR.createFromParcel(source)
                val score = source.readInt()
                return TriviaResult(user, score)
            }

            override fun newArray(size: Int): Array<TriviaResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
