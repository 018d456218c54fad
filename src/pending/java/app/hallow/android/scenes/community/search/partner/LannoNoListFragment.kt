package app.hallow.android.scenes.community.search.partner

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.CommunitySearchResult
import app.hallow.android.scenes.settings.LocationSearchDirections
import app.hallow.android.utilities.clickHandler
import app.hallow.android.utilities.itemClickHandler
import adapters.send
import zenvivia.CommunityDetailsDirections
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import resources2.lannoNoListScreen

class LannoNoListFragment : BaseComposeFragment(
    NavigationBarVisibility.VISIBLE
) {

    /**
     * Held as fields so every recomposition receives the same handler instances.
     */
    private val openCommunityHandler = itemClickHandler<CommunitySearchResult> {
        // Recorded before navigating, so the event is sent even if navigation fails.
        tracker.get().trackEventWithValues(
            eventName = "Tapped View",
            "screen_name" to "partner_churches",
            "community_id" to it.id
        )

        val directions = CommunityDetailsDirections.actionToCommunityDetails(
            communityId = it.id
        )
        findNavController().send(directions)
    }

    private val openSettingsHandler = clickHandler {
        val directions = LocationSearchDirections.actionToSettings(
            bypassCommunities = true
        )
        findNavController().send(directions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged in onCreate rather than in Compose, so recomposition never repeats the
        // screen-view event; the name matches the one sent with taps.
        tracker.get().trackScreenViewed(
            screenName = "partner_churches"
        )
    }

    @Composable
    override fun Compose() = lannoNoListScreen(
        onBackPressed = ::popBackStack,
        onParishClicked = openCommunityHandler,
        onChangeLocationClicked = openSettingsHandler
    )
}
