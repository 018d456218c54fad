package app.hallow.android.scenes.settings

import app.hallow.android.R
import directions.IdOnlyAction
import directions.NavDirections

abstract class AffirmationDirections {
    companion object {
        /**
         * Takes no arguments, so only the action id is carried.
         */
        fun toRecommendation(): NavDirections = IdOnlyAction(R.id.action_affirmation_to_recommendation)
    }
}
