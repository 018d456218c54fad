package app.hallow.android.models.games

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kr.c_2

/**
 * User specific data state that relates to a specific game
 */
@Parcelize
data class CategoriesGameState constructor(
    val state: GameState,
    val summary: CategoriesSummary
) : Parcelable {
    /**
     * Each difficulty has one fixed emoji square that makes up the share grid. Changing an emoji
     * changes every shared result.
     */
    enum class Difficulty(val emoji: String) {
        @c_2("easy")
        EASY("🟨"),

        @c_2("medium")
        MEDIUM("🟩"),

        @c_2("hard")
        HARD("🟦"),

        @c_2("extra_hard")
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
     * A single cell of a guess row. Only difficulty is used to draw the share grid.
     */
    @Parcelize
    data class Guess constructor(
        val difficulty: Difficulty,
        val difficultyColorHex: String
    ) : Parcelable
}
