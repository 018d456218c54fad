/*
 * Shows a filtered section list in Compose, with data, sort and paging held by SectionsViewModel
 * and the section taken from navigation arguments. The screen's callbacks route back navigation,
 * page loading and refresh, the filter dialog and deeplinks back to this fragment and its view
 * model.
 */
package app.hallow.android.scenes.general

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import adapters.resetScene
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.ui.FilterSectionOptionsDialog
import app.feed.FilteredSectionFragmentArgs
import app.feed.FilteredSectionScreen
import app.feed.SectionsViewModel
import app.navigation.BaseComposeFragment
import app.navigation.FragmentViewModelFactoryProvider
import app.navigation.NavigationBarVisibility

class FilteredSectionFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {
    private val sectionViewModel: SectionsViewModel by viewModels(
        factoryProducer = FragmentViewModelFactoryProvider(this)::invoke
    )

    /**
     * Holds the navigation arguments; its namedSection is passed to the filter dialog.
     */
    private val filterViewModel: FilteredSectionFragmentArgs by navArgs()

    /**
     * Content routes are refused, so this fragment takes only non-content deeplinks.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return !deeplink.route.isContentRoute()
    }

    override fun onSceneResumed() {
        resetScene()
    }

    private fun showFilterOptions() {
        // The dialog opens on the current sort, and a chosen sort is written straight to the view
        // model.
        val dialog = FilterSectionOptionsDialog(filterViewModel.namedSection, sectionViewModel.sort)
        dialog.onSortSelected = { sort ->
            sectionViewModel.setSort(sort)
        }
        dialog.show(childFragmentManager)
    }

    @Composable
    override fun Compose() {
        FilteredSectionScreen(
            sectionViewModel.collectionState,
            sectionViewModel.sessionState,
            sectionViewModel.externalSections,
            ::popBackStack,
            sectionViewModel::loadPage,
            sectionViewModel::refreshPage,
            ::showFilterOptions,
            this::handleDeeplink,
        )
    }
}
