package app.hallow.android.scenes.routine

import app.hallow.android.R
import eb.a_2
import eb.m1_2

abstract class SuggestedRoutineDirections {

    companion object {

        /**
         * Builds a direction for the action_routine_edit_to_add_content action. It takes no
         * arguments.
         */
        fun directionToAddContent(): m1_2 = a_2(R.id.action_routine_edit_to_add_content)

    }

}
