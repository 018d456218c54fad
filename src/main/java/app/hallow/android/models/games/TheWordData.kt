/*
 * Holds one round of a word-guessing game with the player's summary, supplies Compose labels and
 * share text for it, and writes itself to a Parcel by hand. writeToParcel and CREATOR must handle
 * fields in the same order, and Images and TheWordSummary are written inline into the same parcel.
 * Enum values travel by constant name and are restored with valueOf, so the names must match
 * between writer and reader. Streak values come straight from the summary.
 */
package app.hallow.android.models.games

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.utilities.LocaleUtils
import app.hallow.android.utilities.EntityAndContent
import adapters.formatCompact
import adapters.getFormattedString
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class TheWordData(
    override val id: Long,
    val availableAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val playerCount: Int,
    override val state: GameState,
    override val images: Images,
    val word: String,
    val explanation: String,
    val summary: TheWordSummary,
) : Parcelable, GameData {

    /**
     * Streak statistics and the guesses so far; each matrix row holds one result per letter
     * position and becomes one line of the share text.
     */
    data class TheWordSummary(
        val streak: Int,
        val longestStreak: Int,
        val winPercentage: Int,
        val guesses: List<String>,
        val matrix: List<List<TheWordGuesses>>,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(streak)
                writeInt(longestStreak)
                writeInt(winPercentage)
                writeStringList(guesses)

                // The matrix is written as a row count, then each row's length followed by its
                // cell names. For example, 2 rows of 5 give 2, 5, five names, 5, five names, which
                // is the exact layout read back at 69 to 79.
                writeInt(matrix.size)
                for (row in matrix) {
                    writeInt(row.size)
                    for (cell in row) {
                        writeString(cell.name)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TheWordSummary> {
                override fun createFromParcel(parcel: Parcel): TheWordSummary {
                    val streak = parcel.readInt()
                    val longestStreak = parcel.readInt()
                    val winPercentage = parcel.readInt()
                    // The !! throws if a null list is read at this position.
                    val guesses = parcel.createStringArrayList()!!

                    val matrixSize = parcel.readInt()

                    val matrix = mutableListOf<List<TheWordGuesses>>().apply {
                        repeat(matrixSize) {
                            val rowSize = parcel.readInt()
                            val row = mutableListOf<TheWordGuesses>().apply {
                                repeat(rowSize) {
                                    // valueOf throws IllegalArgumentException if the stored name
                                    // matches no TheWordGuesses constant.
                                    add(TheWordGuesses.valueOf(parcel.readString()!!))
                                }
                            }
                            add(row)
                        }
                    }


                    return TheWordSummary(
                        streak = streak,
                        longestStreak = longestStreak,
                        winPercentage = winPercentage,
                        guesses = guesses,
                        matrix = matrix,
                    )
                }

                override fun newArray(size: Int): Array<TheWordSummary?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Only the last guess decides success, so a correct word earlier in the list does not count
     * unless it is also last.
     */
    val hasCompletedSuccessfully: Boolean
        get() {
            // False when guesses is empty. Case is ignored, so "Grace"
            // matches "grace".
            return summary.guesses.lastOrNull()?.equals(word, ignoreCase = true) == true
        }

    override val description: String
        @Composable get() = stringResource(R.string.the_word_card_description)

    override val endTag: String
        @Composable get() {
            // until counts whole hours and drops any remainder, so 5h59m left gives 5 and under an
            // hour gives 0. Once endsAt has passed, the count is negative and still goes to the
            // plural resource.
            val hours = ZonedDateTime.now().until(endsAt, ChronoUnit.HOURS).toInt()
            return pluralStringResource(
                R.plurals.ends_in_hours,
                hours,
                hours,
            )
        }

    override val longestStreak: Int
        get() = summary.longestStreak

    override val streak: Int
        get() = summary.streak

    /**
     * Formats the guess count and a block with a leading newline, the emoji grid and a second
     * newline, followed by the text from EntityAndContent.shareTheWord.
     */
    override fun getShareableText(context: Context): String {

        return String.getFormattedString(
            context,
            R.string.the_word_share_text,
            summary.guesses.size,
            "\n${getGuessesAsEmoji()}\n${EntityAndContent.shareTheWord(context, this)}"
        )
    }

    override val startTag: String
        /**
         * The player count is compacted using the first locale that LocaleUtils returns.
         */
        @Composable get() =
            stringResource(R.string.x_playing, playerCount.toLong().formatCompact(LocaleUtils.getLocales().first()))

    override val title: String
        @Composable get() = stringResource(R.string.the_word_title)

    // One line of colored circles/squares per guess row
    private fun getGuessesAsEmoji(): String {
        // Each matrix row adds one symbol per cell and then a newline, the last row included. A
        // 2×5 matrix gives 10 symbols and 2 newlines, and an empty matrix gives an empty string.
        return buildString {
            summary.matrix.forEach {
                it.forEach {
                    append(
                        when (it) {
                            TheWordGuesses.NOT_IN_WORD -> "⚪"
                            TheWordGuesses.IN_WORD -> "\uD83D\uDFE1"
                            TheWordGuesses.IN_WORD_IN_POSITION -> "\uD83D\uDFE9"
                        }
                    )
                }
                append("\n")
            }
        }
    }

    /**
     * Any field added or reordered here must be changed identically in createFromParcel at 179.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            // Both timestamps go through Java serialization and are cast back to ZonedDateTime
            // when read.
            writeSerializable(availableAt)
            writeSerializable(endsAt)
            writeInt(playerCount)
            writeString(state.name)
            images.writeToParcel(dest, flags)
            writeString(word)
            writeString(explanation)
            summary.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TheWordData> {
            // Named arguments are evaluated in the order written, which matches the write order in
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel) = TheWordData(
                id = parcel.readLong(),
                availableAt = parcel.readSerializable() as ZonedDateTime,
                endsAt = parcel.readSerializable() as ZonedDateTime,
                playerCount = parcel.readInt(),
                state = GameState.valueOf(parcel.readString()!!),
                images = parcelableCreator<Images>().createFromParcel(parcel),
                word = parcel.readString()!!,
                explanation = parcel.readString()!!,
                summary = TheWordSummary.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<TheWordData?> = arrayOfNulls(size)
        }
    }

    /**
     * SerializedName gives Gson the lowercase JSON names, while parcels store the Kotlin constant
     * names.
     */
    enum class TheWordGuesses() {
        @SerializedName("not_in_word")
        NOT_IN_WORD,

        @SerializedName("in_word")
        IN_WORD,

        @SerializedName("in_word_in_position")
        IN_WORD_IN_POSITION;
    }
}
