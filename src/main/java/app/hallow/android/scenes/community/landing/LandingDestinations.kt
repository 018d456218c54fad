package app.hallow.android.scenes.community.landing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R

/** The community landing's action to the journey template landing. */
object LandingDestinations {
    fun actionToJourneyTemplateLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_to_journey_template_landing)
}
