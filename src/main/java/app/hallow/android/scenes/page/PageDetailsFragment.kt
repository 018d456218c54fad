/*
 * Shows a page of sections from MemberHomeViewModel in a Compose screen and wires the screen's
 * callbacks to share, create-campaign, back, deeplink and toolbar handlers. Sections load on every
 * resume, and refreshData passes its force flag through to the same load. The share,
 * create-campaign and deeplink callbacks go through debounce helpers bound to this fragment before
 * reaching the private handlers. Toolbar visibility switches the scene theme, and deeplinks to
 * section or content routes are declined here.
 */
package app.hallow.android.scenes.page

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.extensions.handleDeeplink
import adapters.resetScene
import adapters.safeNavigate
import adapters.setSceneLightTheme
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.utilities.EntityAndContent
import app.hallow.android.extensions.shareText
import app.hallow.android.deeplink.Route
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import directions.PageDetailsFragmentDirections
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import app.community.home.MemberHomeViewModel
import app.community.home.PageDetailsFragmentArgs
import app.community.home.PageDetailsScreen

class PageDetailsFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {
    private val pageViewModel: MemberHomeViewModel by viewModels()
    private val sharedViewModel: PageDetailsFragmentArgs by navArgs()

    private val shareAction = debounceAction(this) { showShareSheet() }
    private val authAction = debounceAction(this) { handleUserTap() }
    private val deeplinkHandler = debounceValue<Deeplink>(this) { deliverDeeplink(it) }

    override fun refreshData(force: Boolean) {
        pageViewModel.loadSections(force)
    }

    @Composable
    override fun Compose() {
        PageDetailsScreen(
            viewModel = pageViewModel,
            onBackClick = ::popBackStack,
            onSharePage = shareAction,
            onCreateCampaign = authAction,
            onOpenDeeplink = { link -> Route.find(link)?.let(deeplinkHandler) },
            onToolbarVisibilityChanged = ::updateStatusBarColor
        )
    }

    override fun onResume() {
        super.onResume()
        // Resume always loads without a force flag, while refreshData forwards whatever force
        // value it receives.
        pageViewModel.loadSections()
    }

    override fun onSceneResumed() {
        resetScene()
    }

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        // Section and content routes return false and are refused, and every other route is
        // accepted.
        return !(deeplink.route.isSectionRoute() || deeplink.route.isContentRoute())
    }

    private fun updateStatusBarColor(show: Boolean) {
        // A visible toolbar restores the scene through resetScene, and a hidden one applies
        // setSceneLightTheme(false).
        when (show) {
            true -> resetScene()
            false -> setSceneLightTheme(false)
        }
    }

    private fun handleUserTap() {
        // Signed-up users go on to the next screen, everyone else is sent to sign in
        when (pageViewModel.user?.hasSignedUp) {
            true -> {
                val directions = PageDetailsFragmentDirections.actionPageDetailsFragmentToCreateCampaignFragment()
                findNavController().safeNavigate(directions)
            }

            else -> handleDeeplink(
                deeplink = Deeplink.getAuthDeeplink()
            )
        }
    }

    private fun deliverDeeplink(it: Deeplink) {
        handleDeeplink(
            deeplink = it
        )
    }

    private fun showShareSheet() {
        // If no section page is loaded yet, the share sheet is skipped without any message.
        val id = pageViewModel.sectionFeedState.sectionPage?.id ?: return

        val context = requireContext()
        shareText(
            text = EntityAndContent.sharePage(context, id, sharedViewModel.namedPage)
        )
    }
}
