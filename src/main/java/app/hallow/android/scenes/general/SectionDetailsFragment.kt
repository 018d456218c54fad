/*
 * Hosts the section details Compose screen and feeds it the view model's state. It connects the
 * screen's back, load, refresh, share and deeplink callbacks to this fragment and its view model.
 * It also declines section and content deeplinks, so those routes are handled outside this screen.
 */
package app.hallow.android.scenes.general

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.utilities.EntityAndContent
import app.hallow.android.extensions.handleDeeplink
import adapters.setSceneLightTheme
import adapters.shareText
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import app.feed.SectionDetailsScreen
import app.feed.SectionDetailsViewModel

class SectionDetailsFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {

  private val viewModel by viewModels<SectionDetailsViewModel> { providerFactory }

  override fun onSceneResumed() {
    setSceneLightTheme()
  }

  override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
    // Returns false for section or content routes, so any other route is opened from here.
    return !deeplink.route.isSectionRoute() && !deeplink.route.isContentRoute()
  }

  private fun onShareSection() {
    val section = viewModel.uiState.sections?.firstOrNull()
    // Uses the first loaded section's id, then falls back to the state's sectionId; if neither
    // exists, nothing is shared.
    val sectionId = section?.id ?: viewModel.uiState.sectionId ?: return
    val sectionKey = viewModel.uiState.sectionKey
    requireContext().shareText(text = EntityAndContent.shareSection(requireContext(), sectionId, sectionKey))
  }

  @Composable
  override fun Compose() {
    SectionDetailsScreen(
      state = viewModel.uiState,
      externalSectionsData = viewModel.externalSectionsData,
      onBackClick = ::popBackStack,
      onLoad = viewModel::trackScreenViewed,
      onRefresh = { viewModel.refresh() },
      onShare = ::onShareSection,
      onOpenDeeplink = this::handleDeeplink,
    )
  }
}
