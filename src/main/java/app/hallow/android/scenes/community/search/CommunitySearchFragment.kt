/*
 * Hosts the community search screen as a Compose fragment with the navigation bar hidden. The
 * screen renders the view model's current state and sends each user action to onAction. The view
 * model answers with CommunitySearchNavigation events, which onViewCreated observes and maps to a
 * navigation call, a back-stack pop or the startZalnoLio flow. A result posted under
 * "community_joined" also closes the screen. Navigation arguments are read only to decide whether
 * community details show the menu bar and player.
 */
package app.hallow.android.scenes.community.search

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapters.listenForResults
import adapters.safeNavigate
import adapters.observeWithOwner
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.models.community.CommunitySearchResult
import app.hallow.android.scenes.settings.LocationSearchDirections
import app.hallow.android.utilities.debounceAction
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import communitysearch.CommunitySearchFragmentArgs
import zalnolio.CommunityEntryPoint
import zenvivia.CommunityDetailsDirections
import zenvivia.GlobalAddContentDirections
import onboarding.startZalnoLio

class CommunitySearchFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    /**
     * Scoped to this fragment through its default factory, so the same instance survives
     * recomposition.
     */
    private val viewModel: SearchViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })

    private val args: CommunitySearchFragmentArgs by navArgs()

    @Composable
    override fun Compose() {
        val state = viewModel.currentState
        // remember keyed on the view model keeps one callback reference across recompositions, so
        // the screen is not handed a new lambda each time.
        val onAction = remember(viewModel) { viewModel::onAction }
        CommunitySearchScreen(state, onAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The when covers every CommunitySearchNavigation case, so a new event type needs a branch
        // here.
        observeWithOwner(viewModel.navigationEvents, this) {
            when (it) {
                CommunitySearchNavigation.OpenCreateGroup -> navigateToCreateGroup()
                is CommunitySearchNavigation.OpenResultDetails -> navigateToCommunityDetails(it.communitySearchResult, it.popCurrentStack)
                CommunitySearchNavigation.Close -> popBackStack()
                CommunitySearchNavigation.OpenLocationSettings -> navigateToLocationSettings()
                CommunitySearchNavigation.CreateCommunityAccount -> createCommunityAccount()
                CommunitySearchNavigation.QrScanner -> onQrScanner()
            }
        }

        // Any result under this key closes the search screen.
        listenForResults("community_joined", ::onCommunityJoined)
    }

    private fun navigateToCreateGroup() {
        val action =
            GlobalAddContentDirections.newActionGlobalAddContentToCommunity(
                flow = AddContentToCommunityFlow.ADD_GROUP
            )

        findNavController().safeNavigate(action)
    }

    private fun navigateToLocationSettings() {
        val action = LocationSearchDirections.locationAction(true)
        findNavController().safeNavigate(action)
    }

    private fun createCommunityAccount() {
        startZalnoLio(this, CommunityEntryPoint.CREATE_GROUP_ENTRY_POINT)
    }

    /**
     * Built once at construction, so every QrScanner event passes through the same debounceAction
     * wrapper before navigating.
     */
    private val onQrScanner = debounceAction(this) {
        navigateToQrScanner()
    }

    private fun navigateToQrScanner() {
        val action = CommunitySearchDirections.qrScannerAction()
        findNavController().safeNavigate(action)
    }

    /**
     * showMenuBarAndPlayer is the inverse of isOnboardingFlow, so details opened during onboarding
     * hide them; popCurrentStack comes straight from the event.
     */
    private fun navigateToCommunityDetails(community: CommunitySearchResult, popCurrentStack: Boolean) {
        val action = CommunityDetailsDirections
            .create(
                communityId = community.id,
                showMenuBarAndPlayer = !args.isOnboardingFlow,
                popCurrentStack = popCurrentStack
            )
        findNavController().safeNavigate(action)
    }

    /**
     * The back stack is popped whatever value arrives in joined.
     */
    private fun onCommunityJoined(joined: Boolean) {
        popBackStack()
    }
}
