/*
 * Holds one user's state for a categories game: the overall game state plus a summary of win,
 * streaks, win percentage and a matrix of guesses, each guess row listing difficulty-tagged cells
 * that the share text renders as emoji squares.
 */
package app.hallow.android.models.games

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * User specific data state that relates to a specific game
 */
@Parcelize
data class CategoriesGameState constructor(
    val state: GameState,
    val summary: CategoriesSummary
) : Parcelable {
    /**
     * Gson maps each lowercase JSON name to a constant, and the share text appends that constant's
     * emoji once per guess cell.
     */
    enum class Difficulty(val emoji: String) {
        @SerializedName("easy")
        EASY("🟨"),

        @SerializedName("medium")
        MEDIUM("🟩"),

        @SerializedName("hard")
        HARD("🟦"),

        @SerializedName("extra_hard")
        EXTRA_HARD("🟥")
    }

    /**
     * Summary of the users current game state
     */
    @Parcelize
    data class CategoriesSummary constructor(
        val won: Boolean,
        val streak: Int,
        val longestStreak: Int,
        val winPercentage: Int,
        val matrix: List<List<Guess>>
    ) : Parcelable

    /**
     * One cell of a guess row; only its difficulty is used for the share emoji.
     */
    @Parcelize
    data class Guess constructor(
        val difficulty: Difficulty,
        val difficultyColorHex: String
    ) : Parcelable
}
