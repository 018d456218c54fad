/*
 * Parcelable section item wrapping TriviaLeaderboardData. writeToParcel emits id, referenceType
 * and then the nested data, and the private constructor, reached through CREATOR, reads them back
 * in the same order.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.games.TriviaLeaderboardData

data class SectionTriviaLeaderboard(
    override val id: Int,
    override val referenceType: String,
    val reference: TriviaLeaderboardData
) : Parcelable, SectionItem {

    /**
     * The nested data must be read last to match writeToParcel. A null string where referenceType
     * is expected makes readString()!! throw.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readString()!!, TriviaLeaderboardData.CREATOR.createFromParcel(parcel)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionTriviaLeaderboard> = object : Parcelable.Creator<SectionTriviaLeaderboard> {
            override fun createFromParcel(parcel: Parcel) = SectionTriviaLeaderboard(parcel)


            override fun newArray(size: Int): Array<SectionTriviaLeaderboard?> = Array(size) { null }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(referenceType)
        reference.writeToParcel(parcel, flags)
    }

    override val tag: String get() = "${id}-${reference.game.state}}"

    /**
     * Uses the same tracking string as SectionTrivia, so both sections report under one name.
     */
    override fun trackingName(context: Context?) =
        context?.getString(R.string.routines_title_trivia) ?: ""
}
