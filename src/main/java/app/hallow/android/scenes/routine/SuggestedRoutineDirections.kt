/*
 * Supplies an argument-free navigation direction for the routine edit to add content action.
 */
package app.hallow.android.scenes.routine

import app.hallow.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class SuggestedRoutineDirections {

    companion object {

        fun directionToAddContent(): NavDirections = ActionOnlyNavDirections(R.id.action_routine_edit_to_add_content)

    }

}
