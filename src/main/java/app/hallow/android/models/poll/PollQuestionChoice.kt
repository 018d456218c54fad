/*
 * Parcelable poll answer option with display text and nested Metadata, whose quote, affirmation
 * and quotePrimer may each be null.
 */
package app.hallow.android.models.poll

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PollQuestionChoice(
  val id: Long,
  val text: String,
  val metadata: Metadata,
) : Parcelable {

  @Parcelize
  data class Metadata(
    val quote: String?,
    val affirmation: String?,
    val quotePrimer: String?,
  ) : Parcelable
}
