/*
 * Carries a trivia game and its leaderboard across Android parcels with hand-written Parcelable
 * code. The outer writeToParcel writes the game's data and then the leaderboard's, with no
 * separator or length in between. CREATOR reads them back in that same order, so each nested
 * writer and reader must stay in step field for field.
 */
package app.hallow.android.models.games

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class TriviaLeaderboardData(val game: TriviaData, val leaderboard: Leaderboard) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        game.writeToParcel(parcel, i)
        leaderboard.writeToParcel(parcel, i)
    }

    data class Leaderboard(val startDate: LocalDate, val endDate: LocalDate, val scores: List<TriviaResult>, val hasFriends: Boolean) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is start date, end date, entry count, each TriviaResult, then the friends flag;
         * createFromParcel reads in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, i: Int) {
            dest.writeSerializable(startDate)
            dest.writeSerializable(endDate)
            // The count prefix tells the reader how many TriviaResult records follow; an empty
            // list writes 0 and reads back as an empty list.
            dest.writeInt(scores.size)
            scores.forEach { it.writeToParcel(dest, i) }
            val yes = 1
            val no = 0
            // The Boolean is stored as an int because it is written with writeInt; the reader
            // treats any nonzero value as true, so 1 gives true and 0 gives false.
            dest.writeInt(if (hasFriends) yes else no)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Leaderboard> = object : Parcelable.Creator<Leaderboard> {
                override fun createFromParcel(parcel: Parcel): Leaderboard {
                    // The cast throws ClassCastException if the next serialized object is not a
                    // LocalDate.
                    val startDate = (parcel.readSerializable() as LocalDate)
                    val endDate = (parcel.readSerializable() as LocalDate)
                    val size = parcel.readInt()
                    // Entries sit back to back with no per-entry length, so each one must consume
                    // exactly what TriviaResult.writeToParcel wrote, or every later field is
                    // misread.
                    val scores = (0 until size).map { TriviaResult.CREATOR.createFromParcel(parcel)  }
                    val hasFriends = parcel.readInt() != 0
                    return Leaderboard(startDate, endDate, scores, hasFriends)
                }

                override fun newArray(size: Int): Array<Leaderboard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriviaLeaderboardData> = object : Parcelable.Creator<TriviaLeaderboardData> {
            override fun createFromParcel(parcel: Parcel): TriviaLeaderboardData {
                val game = TriviaData.CREATOR.createFromParcel(parcel)
                val leaderboard = Leaderboard.CREATOR.createFromParcel(parcel)
                return TriviaLeaderboardData(game, leaderboard)
            }

            override fun newArray(size: Int): Array<TriviaLeaderboardData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
