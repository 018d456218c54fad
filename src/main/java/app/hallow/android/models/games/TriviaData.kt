/*
 * Models one daily trivia game as a card, with hand-written Parcelable serialization. The Compose
 * getters build the card's title, description and tags from string resources, and the streak
 * values come straight from the nested summary. Each question's correctness comes from
 * TriviaQuestions.isCorrect, which feeds the emoji row, the icons, the correct count and the
 * shared text. Parceling writes fields in a fixed order, and each Creator must read them back in
 * exactly that order. Nested types write into the same parcel, with list sizes and a presence flag
 * written before their variable parts.
 */
package app.hallow.android.models.games

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import adapters.formatCompact
import adapters.getFormattedString
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.utilities.LocaleUtils
import app.hallow.android.utilities.EntityAndContent
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.parcelize.parcelableCreator

data class TriviaData(
    override val id: Long,
    val availableAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val playerCount: Int,
    override val state: GameState,
    override val images: Images,
    val summary: TriviaSummary,
    val questions: List<TriviaQuestions>,
    val imageUrl: String,
) : Parcelable, GameData {

    /**
     * Get a textual representation for each question in emojis
     * Example: "🟢🟢🔴" for correct, correct, incorrect
     */
    private val questionsAsEmoji: String
        get() {
            // An empty separator gives one character per question in list order, so answers of
            // right, wrong, right become "🟢🔴🟢". An empty list gives an empty string.
            return questions.joinToString("") {
                if (it.isCorrect) "🟢"
                else "🔴"
            }
        }

    override val description: String
        @Composable get() = stringResource(id = R.string.trivia_card_subtitle)

    override val endTag: String
        @Composable get() {
            // until counts whole hours and drops the remainder, so 2 h 59 min left gives 2. Once
            // endsAt has passed, the count is zero or negative.
            val hours = ZonedDateTime.now().until(endsAt, ChronoUnit.HOURS).toInt()
            return pluralStringResource(
                id = R.plurals.ends_in_hours,
                count = hours,
                hours
            )
        }

    override val startTag: String
        /**
         * The count is formatted compactly in the first device locale before it goes into the
         * x_playing string.
         */
        @Composable get() = stringResource(
            id = R.string.x_playing,
            playerCount.toLong().formatCompact(
                LocaleUtils.getDeviceLocales().first()
            )
        )

    override val streak: Int
        get() = summary.streak

    override val longestStreak: Int
        get() = summary.longestStreak

    override val title: String
        @Composable get() {
            // The pattern "EEEE" gives the full weekday name of availableAt, in its own zone. The
            // weekday's language follows the JVM's default locale, because the formatter is built
            // with no explicit locale.
            val date = availableAt.format(DateTimeFormatter.ofPattern("EEEE"))
            return stringResource(
                id = R.string.trivia_card_day_daily_trivia,
                date,
            )
        }

    fun showQuestion(index: Int): Boolean {
        // getOrNull makes any index below 0 or at or beyond the size return false instead of
        // throwing.
        return questions.getOrNull(index) != null
    }

    val numCorrectAnswers: Int
        get() = questions.count { it.isCorrect }

    fun getQuestionIcon(index: Int): Int {
        // An index out of range and an unanswered or wrong question both get the incorrect icon.
        // Only a question that isCorrect gets the correct icon.
        return if (questions.getOrNull(index)?.isCorrect == true) {
            R.drawable.ic_trivia_answer_correct
        } else {
            R.drawable.ic_trivia_answer_incorrect
        }
    }

    /**
     * Returns the text that will be shared
     */
    override fun getShareableText(context: Context): String =
        String.getFormattedString(
            context,
            R.string.trivia_share_text_v2,
            summary.totalSecondsElapsed,
            questionsAsEmoji,
            EntityAndContent.shareTrivia(context, this)
        )

    data class TriviaSummary(
        val totalSecondsElapsed: Int,
        val streak: Int,
        val longestStreak: Int
    ) : Parcelable {
        // Returns 0 because no file descriptors are written. The same holds for every
        // describeContents in this model.
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            // These three ints must stay in the same order as the reads in
            // Creator.createFromParcel.
            dest.writeInt(totalSecondsElapsed)
            dest.writeInt(streak)
            dest.writeInt(longestStreak)
        }

        class Creator : Parcelable.Creator<TriviaSummary> {
            override fun createFromParcel(parcel: Parcel): TriviaSummary {
                return TriviaSummary(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TriviaSummary?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TriviaSummary> = Creator()
        }
    }

    data class TriviaQuestions(
        val id: Long,
        val answers: List<TriviaAnswer>,
        val userAnswer: TriviaUserAnswer?
    ) :
        Parcelable {
        /**
         * Only the first answer flagged correct counts. If userAnswer is null while some answer is
         * flagged correct, the comparison is null against an id, so the result is false.
         */
        val isCorrect: Boolean
            get() = userAnswer?.answerId == answers.firstOrNull { it.correct }?.id


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            // The layout is the id, then the answer count and each answer, then a 0 or 1 flag, and
            // the user answer only when the flag is 1.
            dest.writeLong(id)
            dest.writeInt(answers.size)
            answers.forEach { it.writeToParcel(dest, flags) }
            if (userAnswer == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                userAnswer.writeToParcel(dest, flags)
            }
        }

        class Creator : Parcelable.Creator<TriviaQuestions> {
            override fun createFromParcel(parcel: Parcel): TriviaQuestions {
                return TriviaQuestions(
                    parcel.readLong(),
                    parcel.readInt().run {
                        // The answer count read just before is used as the initial capacity and as
                        // the loop bound. Exactly that many TriviaAnswer records are consumed from
                        // the parcel.
                        val answers = ArrayList<TriviaAnswer>(this)
                        for (i in 0 until this) {
                            answers.add(TriviaAnswer.CREATOR.createFromParcel(parcel))
                        }
                        answers
                    },
                    if (parcel.readInt() == 0) null
                    else TriviaUserAnswer.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TriviaQuestions?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TriviaQuestions> = Creator()
        }
    }

    data class TriviaUserAnswer(
        val answerId: Long,
        val secondsElapsed: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            // answerId is a long and secondsElapsed an int, read back in the same order.
            dest.writeLong(answerId)
            dest.writeInt(secondsElapsed)
        }

        class Creator : Parcelable.Creator<TriviaUserAnswer> {
            override fun createFromParcel(parcel: Parcel): TriviaUserAnswer {
                return TriviaUserAnswer(
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TriviaUserAnswer?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TriviaUserAnswer> = Creator()
        }
    }

    data class TriviaAnswer(
        val id: Long,
        val correct: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            dest.writeLong(id)
            // The boolean is stored as 1 or 0. The reader treats any nonzero int as true.
            dest.writeInt(if (correct) 1 else 0)
        }

        class Creator : Parcelable.Creator<TriviaAnswer> {
            override fun createFromParcel(parcel: Parcel): TriviaAnswer {
                return TriviaAnswer(
                    parcel.readLong(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TriviaAnswer?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TriviaAnswer> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // Both timestamps go through Java serialization, and the Creator casts readSerializable
        // back to ZonedDateTime.
        dest.writeSerializable(availableAt)
        dest.writeSerializable(endsAt)
        dest.writeInt(playerCount)
        // The state is stored by enum name and restored with GameState.valueOf. Renaming a
        // constant breaks parcels written before the rename.
        dest.writeString(state.name)
        // Images writes itself here, and the reader rebuilds it with parcelableCreator<Images>(),
        // so both sides must use Images' own layout.
        images.writeToParcel(dest, flags)
        summary.writeToParcel(dest, flags)
        // The question count comes first so the Creator knows how many TriviaQuestions records to
        // read.
        dest.writeInt(questions.size)
        questions.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(imageUrl)
    }

    class Creator : Parcelable.Creator<TriviaData> {
        /**
         * Each read here mirrors one write in writeToParcel, in the same order. Moving either side
         * alone shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): TriviaData {
            return TriviaData(
                parcel.readLong(),
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readInt(),
                GameState.valueOf(parcel.readString()!!),
                parcelableCreator<Images>().createFromParcel(parcel),
                TriviaSummary.CREATOR.createFromParcel(parcel),
                parcel.readInt().run {
                    // As with answers, the count sets both the list capacity and how many question
                    // records are read from the parcel.
                    val questions = ArrayList<TriviaQuestions>(this)
                    (0 until this).forEach { _ ->
                        questions.add(
                            TriviaQuestions.CREATOR.createFromParcel(parcel)
                        )
                    }
                    questions
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TriviaData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriviaData> = Creator()
    }
}
