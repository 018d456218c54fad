/*
 * Supplies the one navigation action, with no arguments, from the affirmation screen to the
 * recommendation screen.
 */
package app.hallow.android.scenes.settings

import app.hallow.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class AffirmationDirections {
    companion object {
        fun toRecommendation(): NavDirections = ActionOnlyNavDirections(R.id.action_affirmation_to_recommendation)
    }
}
