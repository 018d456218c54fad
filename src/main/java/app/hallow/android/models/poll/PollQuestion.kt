/*
 * Shared contract for poll questions: a Long id plus a PollQuestionType.
 */
package app.hallow.android.models.poll

import android.os.Parcelable

interface PollQuestion : Parcelable {
  val id: Long
  val type: PollQuestionType
}
