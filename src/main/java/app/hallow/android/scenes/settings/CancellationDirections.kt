/*
 * Builds argument-free navigation actions for the cancellation flow: one from the cancellation
 * question to cancellations, and one from plan changes to the cancellation question.
 */
package app.hallow.android.scenes.settings

import app.hallow.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class CancellationDirections {
	companion object {
		fun toCancellations(): NavDirections = ActionOnlyNavDirections(R.id.action_cancellation_question_to_cancellations)
		fun toCancellationQuestion(): NavDirections = ActionOnlyNavDirections(R.id.action_plan_changes_to_cancellation_question)
	}
}
