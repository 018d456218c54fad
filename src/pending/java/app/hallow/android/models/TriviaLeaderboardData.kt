/*
 * Packs a trivia game together with its leaderboard so both can travel through an Android Parcel.
 * The outer writeToParcel writes the game and then the nested Leaderboard, and the Parcel
 * constructor reads them back in that order through each CREATOR. Leaderboard writes its two dates
 * as Serializable, then a score count followed by each TriviaResult, then hasFriends as an int.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class TriviaLeaderboardData(
    val game: TriviaData,
    val leaderboard: Leaderboard
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            game.writeToParcel(this, flags)
            leaderboard.writeToParcel(this, flags)
        }
    }

    data class Leaderboard(
        val startDate: LocalDate,
        val endDate: LocalDate,
        val scores: List<TriviaResult>,
        val hasFriends: Boolean
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            startDate = parcel.readSerializable() as LocalDate,
            endDate = parcel.readSerializable() as LocalDate,
            scores = arrayListOf<TriviaResult>().apply {
                // The count written before the scores says how many TriviaResult records follow.
                // For 3 scores the parcel holds 3 and then three results, and reading stops after
                // exactly that many.
                repeat(parcel.readInt()) {
                    add(TriviaResult.CREATOR.createFromParcel(parcel))
                }
            },
            hasFriends = parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeSerializable(startDate)
                writeSerializable(endDate)
                writeInt(scores.size)
                scores.forEach {
                    it.writeToParcel(
                        this,
                        flags
                    )
                }
                // The boolean is stored as 1 or 0, and the constructor reads any nonzero int as
                // true.
                writeInt((if (hasFriends) 1 else 0))
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Leaderboard> {
                override fun createFromParcel(parcel: Parcel): Leaderboard {
                    return Leaderboard(parcel)
                }

                override fun newArray(size: Int): Array<Leaderboard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    constructor(parcel: Parcel) : this(
        game = TriviaData.CREATOR.createFromParcel(parcel),
        leaderboard = Leaderboard.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TriviaLeaderboardData> {
            override fun createFromParcel(parcel: Parcel): TriviaLeaderboardData {
                return TriviaLeaderboardData(parcel)
            }

            override fun newArray(size: Int): Array<TriviaLeaderboardData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
