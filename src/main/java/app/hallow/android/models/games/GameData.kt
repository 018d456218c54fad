package app.hallow.android.models.games

import android.content.Context
import android.os.Parcelable
import androidx.compose.runtime.Composable
import app.hallow.android.models.Images

/**
 * [GameData] is a generic display interface for game data item components
 */
interface GameData : Parcelable {
    val id: Long
    val images: Images
    /**
     * Implementations may return null, so callers must handle a missing state.
     */
    val state: GameState?
    val streak: Int
    val longestStreak: Int

    /**
     * Gets the subtitle of the game
     *
     * @return the subtitle of the game
     */
    val description: String
        @Composable get

    /**
     * Gets the end time label i.e Ends in 15 hours
     *
     * @return the formatted end time label
     */
    val endTag: String
        @Composable get

    /**
     * Builds the shareable text for the game result
     */
    fun getShareableText(context: Context): String

    /**
     * Gets the start time label i.e 19 playing
     *
     * @return the formatted start time label
     */
    val startTag: String
        @Composable get

    /**
     * Gets the main title of the game
     *
     * @return title of the game
     */
    val title: String
        @Composable get
}
