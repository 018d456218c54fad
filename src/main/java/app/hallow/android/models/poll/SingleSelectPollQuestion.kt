/*
 * PollQuestion implementation that holds the question text and its list of PollQuestionChoice
 * options.
 */
package app.hallow.android.models.poll

import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleSelectPollQuestion(
  override val id: Long,
  override val type: PollQuestionType,
  val text: String,
  val choices: List<PollQuestionChoice>
) : PollQuestion
