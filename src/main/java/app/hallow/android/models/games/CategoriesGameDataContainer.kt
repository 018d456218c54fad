package app.hallow.android.models.games

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import adapters.getFormattedString
import adapters.getQuantityFormatted
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.utilities.EntityAndContent
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * [CategoriesGameDataContainer] holds a categories game together with the user's state for it
 */
@Parcelize
data class CategoriesGameDataContainer constructor(
    val game: CategoriesGameData,
    @field:SerializedName("state")
    val gameState: CategoriesGameState
) : GameData {
    override val id: Long
        get() = game.id
    override val images: Images
        get() = game.images
    /**
     * This is always taken from gameState, so it is never null here even though GameData allows
     * null.
     */
    override val state: GameState
        get() = gameState.state
    override val streak: Int
        get() = gameState.summary.streak
    override val longestStreak: Int
        get() = gameState.summary.longestStreak

    /**
     * Gets the subtitle of the game
     *
     * @return the subtitle of the game
     */
    override val description: String
        @Composable
        get() {
            return stringResource(R.string.games_categories_subtitle)
        }

    /**
     * Gets the end time label i.e Ends in 15 hours
     *
     * @return the formatted end time label
     */
    override val endTag: String
        @Composable
        get() {
            return game.endTag
        }

    /**
     * The share text holds at most 8 emoji rows, then either a guess count for the rows past 8 or
     * the share link, never both. For example, 10 rows give 8 drawn rows and a count of 2, with no
     * link.
     */
    override fun getShareableText(context: Context): String {
        val matrixAsEmoji = getMatrixAsEmoji()
        val remainingText =
            if (gameState.summary.matrix.size > 8) {
                // Rows past the first 8 are not drawn, so they are counted instead
                val extraGuesses = gameState.summary.matrix.size - 8
                // extraGuesses is passed twice: once to pick the plural form and once as the
                // format argument.
                String.getQuantityFormatted(
                    context,
                    R.plurals.games_categories_dynamic_guesses,
                    extraGuesses,
                    extraGuesses
                ) + "\n"
            } else {
                "${EntityAndContent.shareCategoriesGame(context, game)}"
            }
        return String.getFormattedString(
            context,
            R.string.games_categories_share_text,
            "$matrixAsEmoji\n$remainingText"
        )
    }

    /**
     * Gets the start time label i.e 19 playing
     *
     * @return the formatted start time label
     */
    override val startTag: String
        @Composable
        get() {
            return game.startTag
        }

    /**
     * Gets the main title of the game
     *
     * @return title of the game
     */
    override val title: String
        @Composable
        get() {
            return stringResource(R.string.games_categories_title)
        }

    /**
     * Draws the first 8 guess rows as emoji, one line per row
     */
    private fun getMatrixAsEmoji(): String {
        val matrixEmojiBuilder = StringBuilder()
        // The cap of 8 must stay in step with the > 8 check in getShareableText, or rows would be
        // both drawn and counted. A shorter matrix keeps all its rows; an empty one yields "".
        val rows = gameState.summary.matrix.take(8)
        rows.forEach { row ->
            row.forEach { col ->
                val emoji = col.difficulty.emoji
                matrixEmojiBuilder.append(emoji)
            }
            // Every row ends in a newline, so the extra "\n" in getShareableText leaves a blank
            // line before the count or link.
            matrixEmojiBuilder.append("\n")
        }
        return matrixEmojiBuilder.toString()
    }
}
