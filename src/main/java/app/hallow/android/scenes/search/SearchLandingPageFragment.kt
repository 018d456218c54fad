/*
 * Hosts the Compose search landing screen, feeding it UI state, options and sections from
 * SearchViewModel and wiring its callbacks back to the view model. Search taps and search
 * deeplinks both open search through one SearchNavigator. Deeplinks from onDeeplink are deferred
 * with runWhenReady; their q and c query parameters decide whether search opens with prefilled
 * text and a category. Loading is shown when the scene is ready and hidden when the screen reports
 * it has scrolled to the top.
 */
package app.hallow.android.scenes.search

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import adapters.listenForResults
import app.hallow.android.extensions.handleDeeplink
import adapters.runWhenReady
import adapters.setSceneLightTheme
import adapters.trackEventWithValues
import app.search.SearchNavigator
import app.search.SearchViewModel
import app.search.SearchLandingScreen
import kotlinx.coroutines.launch

class SearchLandingPageFragment: BaseComposeFragment(NavigationBarVisibility.VISIBLE) {

  private val viewModel: SearchViewModel by viewModels { providerFactory }

  /**
   * Built on first use and kept for the fragment's lifetime, so the deeplink path and the search
   * tap use the same navigator.
   */
  private val landingState by lazy { SearchNavigator(this) }

  override fun onDeeplink(deeplink: Deeplink) {
    runWhenReady {
      handleSearchDeeplink(deeplink, this)
    }
  }

  override fun canHandleDeeplink(deeplink: Deeplink): Boolean = false

  override fun refreshData(force: Boolean) {
    lifecycleScope.launch {
      viewModel.refresh()
    }
  }

  override fun onSceneResumed() {
    setSceneLightTheme()
  }

  override fun onSceneReady() {
    // Stays shown until the screen calls onScrolledToTop, which maps to hideLoading.
    viewModel.showLoading()
  }

  @Composable
  override fun Compose() {
    val uiState = viewModel.getUiState()
    val options = viewModel.getOptions()
    val sections = viewModel.getSections()

    SearchLandingScreen(
      state = uiState,
      pageState = options,
      externalSectionsData = sections,
      onSearchClick = ::onSearchTapped,
      onScrolledToTop = viewModel::hideLoading,
      onLoad = viewModel::refresh,
      onRefresh = viewModel::refresh,
      onOpenDeeplink = { link -> Route.find(link)?.let(this::handleDeeplink) }
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    listenForResults<Deeplink>("ACTION_SEARCH_DEEPLINK") {
      handleDeeplink(it)
    }
  }

  private fun handleSearchDeeplink(deeplink: Deeplink, fragment: SearchLandingPageFragment) {
    when (deeplink.route) {
      Route.SEARCH -> {
        val query = deeplink.queryParam("q")
        val category = deeplink.queryParam("c")

        // Either parameter alone is enough. For example, ?c=bible with no q opens search on BIBLE
        // with null text, and ?c=unknown falls back to TOP. If both are absent or empty, nothing
        // happens.
        if (!query.isNullOrEmpty() || !category.isNullOrEmpty()) {
          fragment.landingState.navigateToSearch(
            searchText = query,
            defaultCategory = SearchCategory.parse(category)
          )
        }
      }
      else -> {}
    }
  }

  private fun onSearchTapped() {
    trackEventWithValues(
      "Tapped Search",
      "screen_name" to "discover"
    )

    landingState.navigateToSearch()
  }
}
