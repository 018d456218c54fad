/*
 * Holds one trivia game with its summary and questions, and makes the whole tree Parcelable by
 * hand. Each type writes its fields in a fixed order, and its CREATOR reads them back in that same
 * order. TriviaData writes its summary and each question, and each question writes its answers and
 * optional user answer. Scoring is worked out on demand: a question's isCorrect feeds the correct
 * count, the per-question icon and the emoji row in the share text.
 */
package app.hallow.android.models

import androidx.compose.ui.res.pluralStringResource
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.utilities.ShareHelper
import androidx.compose.runtime.Composable
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

data class TriviaData(
  val id: Long,
  val availableAt: ZonedDateTime,
  val endsAt: ZonedDateTime,
  val playerCount: Int,
  val state: TriviaGameState,
  val summary: TriviaSummary,
  val questions: List<TriviaQuestions>,
  val imageUrl: String
): Parcelable {
  data class TriviaQuestions(
    val id: Long,
    val answers: List<TriviaAnswer>,
    val userAnswer: TriviaUserAnswer?
  ): Parcelable {
    // Correct when the user's answer is the first answer flagged as correct
    fun isCorrect(): Boolean {
      // If no answer is flagged correct and there is no user answer, both sides are null and this
      // returns true.
      return userAnswer?.answerId == answers.firstOrNull { it.correct }?.id
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Writes the id, the answer count, each answer, then a presence flag and the user answer;
     * createFromParcel reads them in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeLong(id)
      dest.writeInt(answers.size)
      answers.forEach { answer -> answer.writeToParcel(dest, flags) }
      // 0 marks a missing user answer, 1 a present one
      if (userAnswer == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        userAnswer.writeToParcel(dest, flags)
      }
    }

    /**
     * Android finds a Parcelable's creator through a static CREATOR field, which this named
     * companion provides.
     */
    companion object CREATOR: Parcelable.Creator<TriviaQuestions> {
      override fun createFromParcel(parcel: Parcel): TriviaQuestions {
        val id = parcel.readLong()
        val numAnswers = parcel.readInt()
        // Each element's initializer runs in index order, so answers are read back one after
        // another in the order they were written.
        val answers = Array(numAnswers) {
          TriviaAnswer.createFromParcel(parcel)
        }
        val isNullBool = parcel.readInt()
        return if (isNullBool == 0) {
          TriviaQuestions(id, arrayListOf(*answers), null)
        } else {
          TriviaQuestions(id, arrayListOf(*answers), TriviaUserAnswer.createFromParcel(parcel))
        }
      }

      override fun newArray(size: Int): Array<out TriviaQuestions?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class TriviaAnswer(
    val id: Long,
    val correct: Boolean
  ): Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeLong(id)
      // The Boolean is stored as 1 or 0 and read back with nonzero meaning true.
      dest.writeInt(if (correct) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<TriviaAnswer> {
      override fun createFromParcel(parcel: Parcel): TriviaAnswer {
        return TriviaAnswer(parcel.readLong(), parcel.readInt() != 0)
      }

      override fun newArray(size: Int): Array<out TriviaAnswer?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class TriviaUserAnswer(
    val answerId: Long,
    val secondsElapsed: Int
  ): Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeLong(answerId)
      dest.writeInt(secondsElapsed)
    }

    companion object CREATOR: Parcelable.Creator<TriviaUserAnswer> {
      override fun createFromParcel(parcel: Parcel): TriviaUserAnswer {
        return TriviaUserAnswer(parcel.readLong(), parcel.readInt())
      }

      override fun newArray(size: Int): Array<out TriviaUserAnswer?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class TriviaSummary(
    val totalSecondsElapsed: Int,
    val streak: Int,
    val longestStreak: Int
  ): Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(totalSecondsElapsed)
      dest.writeInt(streak)
      dest.writeInt(longestStreak)
    }

    companion object CREATOR: Parcelable.Creator<TriviaSummary> {
      override fun createFromParcel(parcel: Parcel): TriviaSummary {
        return TriviaSummary(parcel.readInt(), parcel.readInt(), parcel.readInt())
      }

      override fun newArray(size: Int): Array<out TriviaSummary?> {
        return arrayOfNulls(size)
      }
    }
  }

  @Composable
  fun getEndsInText(): String {
    // until truncates toward zero: 90 minutes left gives 1, and an endsAt in the past gives zero
    // or a negative count. The clock is read only when this composable runs.
    val hours = ZonedDateTime.now().until(endsAt, ChronoUnit.HOURS).toInt()
    // hours both picks the plural form and fills the format argument.
    return pluralStringResource(R.plurals.trivia_ends_in_hours, hours, hours)
  }

  /**
   * True exactly when index lies within the list; a negative or too large index gives false.
   */
  fun showQuestion(index: Int): Boolean {
    return questions.getOrNull(index) != null
  }

  fun getQuestionIcon(index: Int): Int {
    val question = questions.getOrNull(index)

    // An out-of-range index has no question and gets the incorrect icon.
    return if (question?.isCorrect() == true) {
      R.drawable.ic_icon_trivia_correct
    } else {
      R.drawable.ic_icon_trivia_incorrect
    }
  }

  fun getNumCorrectAnswers(): Int {
    return questions.count { it.isCorrect() }
  }

  private fun getQuestionsAsEmoji(): String {
    // One circle per question in list order: correct, wrong, correct gives green, red, green, and
    // an empty list gives an empty string.
    return questions.joinToString("") {
      if (it.isCorrect()) {
        "🟢"
      } else {
        "🔴"
      }
    }
  }

  fun getShareableText(context: Context): String {
    // Format arguments go in the order total seconds, emoji row, share link, and the string
    // resource's placeholders must follow that order.
    return context.getString(
      R.string.trivia_share_text,
      summary.totalSecondsElapsed,
      getQuestionsAsEmoji(),
      ShareHelper.getTriviaShareLink(context, this)
    )
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The field order here must match createFromParcel below field for field, so any change to one
   * needs the same change to the other.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeSerializable(availableAt)
    dest.writeSerializable(endsAt)
    dest.writeInt(playerCount)
    // The state is written by its enum name and rebuilt with valueOf, which throws if that name no
    // longer exists.
    dest.writeString(state.name)
    summary.writeToParcel(dest, flags)
    dest.writeInt(questions.size)
    questions.forEach { question ->
      question.writeToParcel(dest, flags)
    }
    dest.writeString(imageUrl)
  }

  companion object CREATOR: Parcelable.Creator<TriviaData> {
    /**
     * Both dates come back through Java serialization, and the !! reads throw if a null string is
     * read.
     */
    override fun createFromParcel(parcel: Parcel): TriviaData {
      return TriviaData(
        parcel.readLong(),
        parcel.readSerializable() as ZonedDateTime,
        parcel.readSerializable() as ZonedDateTime,
        parcel.readInt(),
        TriviaGameState.valueOf(parcel.readString()!!),
        TriviaSummary.createFromParcel(parcel),
        Array(parcel.readInt()) {
          TriviaQuestions.createFromParcel(parcel)
        }.toCollection(ArrayList()),
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<out TriviaData?> {
      return arrayOfNulls(size)
    }
  }
}
