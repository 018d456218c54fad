/*
 * Three payload variants under a sealed interface, each narrowing the shared game property to its
 * own GameData subtype, so a when over ShareGamePayload needs no else branch.
 */
package app.hallow.android.models.games

import com.google.gson.annotations.SerializedName

sealed interface ShareGamePayload {
    val screenName: String
    val gameReference: GameReference
    val game: GameData

    data class TheWord(
        override val screenName: String,
        override val gameReference: GameReference,
        override val game: TheWordData,
    ) : ShareGamePayload

    data class Categories(
        override val screenName: String,
        override val gameReference: GameReference,
        override val game: CategoriesGameDataContainer,
    ) : ShareGamePayload

    data class Trivia(
        override val screenName: String,
        override val gameReference: GameReference,
        override val game: TriviaData,
    ) : ShareGamePayload

    /**
     * Gson reads and writes these constants by their snake_case names, not the Kotlin constant
     * names.
     */
    enum class GameReference {
        @SerializedName(value = "trivia")
        TRIVIA,

        @SerializedName(value = "the_word")
        THE_WORD,

        @SerializedName(value = "categories")
        CATEGORIES,
    }
}
