/*
 * Holds a TriviaData reference as a parcelable section item and turns its state, player count and
 * end time into display values. Parceling writes id, referenceType and the nested data in order,
 * and the private constructor reads them back the same way. The companion also builds a fixed
 * preview instance. getButtonTextRes and getPills read the reference on every call, so their
 * results follow whatever TriviaData the instance holds.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import adapters.formatInt
import adapters.getQuantityFormatted
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.models.games.GameState
import app.hallow.android.models.games.TriviaData
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.random.Random

data class SectionTrivia(
    override val id: Int, override val referenceType: String, val reference: TriviaData
) : Parcelable, SectionItem {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionTrivia> =
            object : Parcelable.Creator<SectionTrivia> {
                override fun createFromParcel(parcel: Parcel) =
                    SectionTrivia(parcel)

                override fun newArray(size: Int): Array<SectionTrivia?> =
                    Array(size) { null }
            }

        // Sample question used by preview()
        private val triviaQuestions = TriviaData.TriviaQuestions(
            id = (Random.nextLong(0, 10000)),
            answers = listOf(
                TriviaData.TriviaAnswer(
                    id = (Random.nextLong(0, 10000)),
                    correct = true
                ),
                TriviaData.TriviaAnswer(
                    id = (Random.nextLong(0, 10000)),
                    correct = true
                ),
            ),
            userAnswer = TriviaData.TriviaUserAnswer(
                answerId = (Random.nextLong(0, 10000)),
                secondsElapsed = 30
            )
        )

        /**
         * Returns a sample with fixed ids, UNSTARTED state and the shared sample question listed
         * twice. That question's ids come from Random once, when the companion is initialized, so
         * every preview reuses the same values.
         */
        fun preview(): SectionTrivia {
            return SectionTrivia(
                id = 11,
                referenceType = "",
                reference = TriviaData(
                    12,
                    ZonedDateTime.now(),
                    ZonedDateTime.now(),
                    20,
                    GameState.UNSTARTED,
                    Images.fromCollectionId(1),
                    TriviaData.TriviaSummary(
                        totalSecondsElapsed = 30,
                        streak = 4,
                        longestStreak = 7,
                    ),
                    listOf(
                        triviaQuestions,
                        triviaQuestions
                    ),
                    "",
                )
            )
        }
    }

    /**
     * Reads id, referenceType and then the nested TriviaData, matching the order of writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        (parcel.readInt()), (parcel.readString()!!), TriviaData.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(referenceType)
        reference.writeToParcel(parcel, flags)
    }

    /**
     * Built from id and the game state, so moving from UNSTARTED to STARTED or FINISHED produces a
     * different tag.
     */
    override val tag: String get() = "$id-${reference.state}"

    /**
     * The when has no else branch, so adding a GameState value stops this compiling until a
     * matching case is added.
     */
    fun getButtonTextRes(): Int {
        return when (reference.state) {
            GameState.UNSTARTED -> R.string.start_trivia
            GameState.STARTED -> R.string.resume_trivia
            GameState.FINISHED -> R.string.general_word_share
        }
    }

    /**
     * Returns exactly two strings in this order: the formatted player count inserted into the
     * playing text, then the hours-until-end text.
     */
    fun getPills(context: Context): List<String> {
        // until with HOURS counts whole hours and drops the remainder, so 5h40m left gives 5. The
        // same number both selects the plural form and fills it, and an endsAt already past yields
        // zero or a negative count.
        return listOf(
            context.getString(R.string.variable_playing)
                .format(reference.playerCount.formatInt()),

            ZonedDateTime.now().until(reference.endsAt, ChronoUnit.HOURS).toInt()
                .let { hours ->
                    String.getQuantityFormatted(context, R.plurals.ends_in_variable_hours, hours, hours)
                }
        )
    }

    override fun trackingName(context: Context?) =
        context?.getString(R.string.routines_title_trivia) ?: ""
}
