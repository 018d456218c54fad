package app.hallow.android.scenes.community.praywithcommunity

import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.utilities.throttleValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import dialogs.showNavigationDialogCheckFragment
import zenvivia.CommunitySearchDirections
import zenvivia.GlobalAddContentDirections

class PrayWithCommunityFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    /**
     * Created once per fragment, so the screen always gets the same listener instance.
     */
    private val onNavigationListener = throttleValue<PrayWithCommunityNavigation>(this) {
        handleNavigation(it)
    }

    @Composable
    override fun Compose() {
        prayWithCommunityScreen(listener = onNavigationListener)
    }

    private fun handleNavigation(navigation: PrayWithCommunityNavigation) {
        when (navigation) {
            // Prepare always opens the community home. Prepared opens the deeplink it carries.
            // Both pass true to navigateToDeeplink.
            PrayWithCommunityNavigation.Prepare -> handleDeeplink(Deeplink.getCommunityHomeDeeplink(), true)
            is PrayWithCommunityNavigation.Prepared -> handleDeeplink(navigation.deeplink, true)
            is PrayWithCommunityNavigation.Error -> {
                // Error starts the add-content flow in ADD_GROUP mode for the community the error
                // carries.
                val action = GlobalAddContentDirections.newActionGlobalAddContentToCommunity(
                    AddContentToCommunityFlow.ADD_GROUP,
                    communityId = navigation.communityId,
                )

                findNavController().safeNavigate(action)
            }
            PrayWithCommunityNavigation.Pause -> {
                val navDirections = CommunitySearchDirections.create(fromOnboarding = false)
                findNavController().safeNavigate(navDirections)
            }
            is PrayWithCommunityNavigation.Release -> {
                // Release shows its content in a dialog instead of navigating away.
                sceneInjector.showNavigationDialogCheckFragment(navigation.content)
            }
            // Completion only leaves this screen.
            PrayWithCommunityNavigation.Completion -> popBackStack()
        }
    }
}
