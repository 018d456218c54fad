/*
 * Hosts a Compose list screen, logs a "partner_churches" screen event when the fragment is
 * created, and routes the screen's three callbacks to navigation. The back callback pops the
 * stack. The view callback logs a tap event and then opens a community's details. The location
 * callback opens location search. Both navigation handlers are fields built from the fragment, so
 * the screen gets the same instances on every recomposition.
 */
package app.hallow.android.scenes.community.search.partner

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.CommunitySearchResult
import app.hallow.android.scenes.settings.LocationSearchDirections
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import adapters.safeNavigate
import zenvivia.CommunityDetailsDirections
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import lannono.LannoNoListScreen

class LannoNoListFragment : BaseComposeFragment(
    NavigationBarVisibility.VISIBLE
) {

    /**
     * The event and the navigation both use the tapped result's id, so the logged community_id
     * always matches the details destination.
     */
    private val openCommunityHandler = debounceValue(this) { it: CommunitySearchResult ->
        tracker.get().logEvent(
            "Tapped View",
            "screen_name" to "partner_churches",
            "community_id" to it.id
        )

        val directions = CommunityDetailsDirections.create(
            communityId = it.id
        )
        findNavController().safeNavigate(directions)
    }

    private val openSettingsHandler = debounceAction(this) {
        // Passes true to locationAction, and safeNavigate performs the navigation.
        val directions = LocationSearchDirections.locationAction(true)
        findNavController().safeNavigate(directions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logging here rather than in Compose keeps recomposition from repeating the screen event.
        tracker.get().logScreenEvent("partner_churches")
    }

    @Composable
    override fun Compose() = LannoNoListScreen(
        onBackClick = ::popBackStack,
        onViewChurchClick = openCommunityHandler,
        onSetLocationClick = openSettingsHandler
    )
}
