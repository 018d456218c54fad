/*
 * Hosts a tab pager of sections supplied by DiscoverViewModel, plus a search button and deeplink
 * handling. Each resume asks the view model to refresh. Every emission of its data refills the tab
 * adapter and then replays a deeplink that arrived before the sections were loaded. openDeeplink
 * sends search routes straight to the search launcher and otherwise scrolls the pager, queuing the
 * deeplink in the view model while data is still null.
 */
package app.hallow.android.scenes.discover

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.dispatchDeeplink
import app.hallow.android.extensions.listenForDeeplink
import adapters.runWhenReady
import app.hallow.android.extensions.showNavigation
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.models.section.SectionItem
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.SectionFragmentListener
import app.hallow.android.ui.SectionTabAdapter
import databinding.FragmentDiscoverBinding
import discover.DiscoverViewModel
import navigation.navigateToSection
import search.openSearch
import adapters.setDebouncedClickListener
import views.setPaddingDimen

class DiscoverFragment : BaseFragment(
    layoutResId = R.layout.fragment_discover
), SectionFragmentListener {

    private val binding by lazyViewLifecycle(FragmentDiscoverBinding::bind)
    private val viewModel by viewModels<DiscoverViewModel>()

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the screen leads to a new data emission and, with
        // it, the observer below.
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts from the view model's current tabs, and later emissions replace them
        // through submitTabs.
        val discoverAdapter = SectionTabAdapter(
            fragment = this,
            tabs = viewModel.sectionTabs()
        )
        binding.tabs.root.setupWithPager(
            pager = binding.discoverPager,
            adapter = discoverAdapter,
            tracker = tracker.get()
        )

        binding.searchButton.setDebouncedClickListener {
            searchLauncher.setLocation("Meditate")
            searchLauncher.openSearch()
        }

        viewModel.data.observe(viewLifecycleOwner) { sectionPage ->
            discoverAdapter.submitTabs(tabs = sectionPage.asTabs)

            binding.tabs.root.setPaddingDimen(R.dimen.padding_8)

            // Only a queued deeplink gets past this point. Without one, the observer stops after
            // updating the tabs and padding.
            val deeplink = viewModel.pendingDeeplink() ?: return@observe

            // The deeplink is cleared before it is opened, so the next emission, such as one after
            // a resume refresh, does not open it again.
            viewModel.clearPendingDeeplink()

            openDeeplink(deeplink)
        }

        listenForDeeplink("ACTION_SEARCH_DEEPLINK") { dispatchDeeplink(it) }
    }

    private fun scrollToSection(sectionId: Int?) {
        val sectionIndex = viewModel.indexOfSection(sectionId = sectionId)
        // A negative index leaves the pager on its current page.
        if (sectionIndex > -1) {
            binding.discoverPager.currentItem = sectionIndex
        }
    }

    // BEGIN region SectionFragmentListener

    override fun onSectionItemClicked(sectionItem: SectionItem) {
        navigator.navigateToSection(sectionItem = sectionItem)
    }

    override fun openNavigation() {
        showNavigation()
    }

    // END region SectionFragmentListener

    override fun openDeeplink(deeplink: Deeplink) {
        runWhenReady {
            // Search is checked before the data check, so it opens even while the sections are
            // still loading.
            if (deeplink.route == Route.SEARCH) {
                searchLauncher.openSearch(query = deeplink.queryParam("q"))
                return@runWhenReady
            }

            if (viewModel.data.value != null) {
                when (deeplink.route) {
                    Route.CHALLENGES -> scrollToSection(sectionId = 2)
                    Route.MEDITATE -> scrollToSection(sectionId = deeplink.firstValueAsInt)
                    else -> {}
                }
            } else {
                // Sections are not loaded yet; the deeplink is replayed once data arrives
                viewModel.queueDeeplink(deeplink = deeplink)
            }
        }
    }
}
