/*
 * Hosts PrayWithCommunityScreen with the navigation bar hidden and sends every navigation request
 * it emits through one throttled listener. handleNavigation maps each PrayWithCommunityNavigation
 * case onto a deeplink, a navigation action, a scene-injector call or a back-stack pop.
 */
package app.hallow.android.scenes.community.praywithcommunity

import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.community.AddContentToCommunityFlow
import androidx.lifecycle.lifecycleScope
import app.hallow.android.utilities.throttleValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import zenvivia.CommunitySearchDirections
import zenvivia.GlobalAddContentDirections

class PrayWithCommunityFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    /**
     * Throttled against the fragment's lifecycleScope, and built once, so each Compose() call
     * reuses this listener.
     */
    private val onNavigationListener = throttleValue<PrayWithCommunityNavigation>(lifecycleScope) {
        handleNavigation(it)
    }

    @Composable
    override fun Compose() {
        PrayWithCommunityScreen(onNavigation = onNavigationListener)
    }

    private fun handleNavigation(navigation: PrayWithCommunityNavigation) {
        when (navigation) {
            // SignIn opens the community home deeplink; both deeplink cases pass true as the
            // second argument.
            PrayWithCommunityNavigation.SignIn -> handleDeeplink(Deeplink.getCommunityHomeDeeplink(), true)
            is PrayWithCommunityNavigation.OpenDeeplink -> handleDeeplink(navigation.deeplink, true)
            is PrayWithCommunityNavigation.CreateCommunity -> {
                // CreateCommunity starts the add-content flow in ADD_GROUP mode for the content it
                // carries.
                val action = GlobalAddContentDirections.newActionGlobalAddContentToCommunity(
                    AddContentToCommunityFlow.ADD_GROUP,
                    dailyContentId = navigation.contentId,
                )

                findNavController().safeNavigate(action)
            }
            PrayWithCommunityNavigation.FindParish -> {
                // The community search opens with isOnboardingFlow set to false.
                val navDirections = CommunitySearchDirections.create(isOnboardingFlow = false)
                findNavController().safeNavigate(navDirections)
            }
            is PrayWithCommunityNavigation.Skip -> {
                // Skip does not navigate here; it passes the carried collection to sceneInjector
                // with null as the second argument.
                sceneInjector.onCollectionSelected(navigation.collection, null)
            }
            // Back pops the back stack.
            PrayWithCommunityNavigation.Back -> popBackStack()
        }
    }
}
