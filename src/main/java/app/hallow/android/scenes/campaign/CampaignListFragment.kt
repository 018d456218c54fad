/*
 * Shows the campaign list screen and turns its callbacks into navigation. Compose supplies the
 * injected SectionItemActionRouter as LocalSectionActionListener. It passes CampaignListScreen the
 * view model plus three handlers built with debouncedAction or debouncedValue: create campaign,
 * enable location and open deeplink. onResume reloads campaigns each time the fragment resumes.
 * Creating a campaign waits for the resumed state, then goes either to the create-campaign
 * destination or to the auth deeplink, depending on the user the view model returns.
 */
package app.hallow.android.scenes.campaign

import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import adapters.resetScene
import adapters.runWhenResumed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.utilities.debouncedAction
import app.hallow.android.utilities.debouncedValue
import campaign.CampaignListScreen
import campaign.CampaignListViewModel
import campaign.SectionItemActionRouter
import zenvivia.CreateCampaignDirections
import javax.inject.Inject
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import pages.LocalSectionActionListener

class CampaignListFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {

    @Inject
    lateinit var campaignListSectionItemActionHandler: SectionItemActionRouter

    private val viewModel by viewModels<CampaignListViewModel>()

    /**
     * Despite its name, this is the screen's create-campaign callback; the back button uses
     * popBackStack directly.
     */
    private val backHandler = debouncedAction { handleCampaignAction() }
    private val locationSettingsHandler = debouncedAction { handleLocationSettings() }
    private val deeplinkHandler = debouncedValue<Deeplink> { openDeeplink(it) }

    override fun onDeeplink(deeplink: Deeplink) {
        when (deeplink.route) {
            Route.SETTINGS -> {
                // Only a SETTINGS route whose first value is "location" does anything, and it
                // reuses the screen's location handler; every other value or route is ignored.
                when (deeplink.firstValue) {
                    "location" -> locationSettingsHandler()
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Only the location settings deeplink is reported as handleable.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        // This is a plain string comparison of full URIs, so a location deeplink that differs in
        // any part of its URI is reported as not handleable.
        return deeplink.fullUri == Deeplink.getLocationSettingsDeeplink().fullUri
    }

    @Composable
    override fun Compose() {
        CompositionLocalProvider(LocalSectionActionListener provides campaignListSectionItemActionHandler) {
            CampaignListScreen(
                viewModel = viewModel,
                onBackClick = ::popBackStack,
                onCreateCampaign = backHandler,
                onEnableLocation = locationSettingsHandler,
                onOpenDeeplink = deeplinkHandler,
            )
        }
    }

    override fun onSceneResumed() {
        resetScene()
    }

    override fun onResume() {
        super.onResume()
        // Campaigns reload on every resume, so returning from campaign creation or sign-in shows
        // current data.
        viewModel.loadCampaigns()
    }

    private fun handleCampaignAction() = runWhenResumed {
        navigateOrSignIn()
    }

    // Signed-up users go to campaign creation, everyone else is sent to sign in first
    private fun navigateOrSignIn() {
        val user = viewModel.getUser()

        // A null user and a user who has not signed up are treated alike and sent to the auth
        // deeplink.
        if (user != null && user.hasSignedUp) {
            findNavController().safeNavigate(CreateCampaignDirections.actionCreateCampaign())
        } else {
            handleDeeplink(Deeplink.getAuthDeeplink())
        }
    }

    private fun handleLocationSettings() = campaignListSectionItemActionHandler.openLocationSettings(this)

    private fun openDeeplink(deeplink: Deeplink) = handleDeeplink(deeplink)
}
