/*
 * Shows sleep content as tabbed sections in a pager, fed by a SleepViewModel that is refreshed on
 * every resume. Section data comes in through a LiveData observer tied to the view lifecycle, and
 * each emission resets the tabs. Deeplinks from the search action or the host are routed through
 * handleDeeplink. If no data has loaded yet, the deeplink is parked in the view model, and
 * bindSections replays it once data arrives. Otherwise it scrolls the pager straight to the
 * matching section.
 */
package app.hallow.android.scenes.sleep

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.databinding.FragmentSleepBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.extensions.hideSearch
import app.hallow.android.extensions.listenForDeeplink
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.extensions.whenReady
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionPage
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.SectionFragmentListener
import app.hallow.android.ui.SectionTabAdapter
import adapters.setDebouncedClickListener
import utils.setPaddingFromDimen
import viewmodel.SleepViewModel

class SleepFragment : BaseFragment(R.layout.fragment_sleep), SectionFragmentListener {

    private val viewModel: SleepViewModel by viewModels { viewModelFactory }

    private val binding: FragmentSleepBinding by lazyViewLifecycle { FragmentSleepBinding.bind(it) }

    /**
     * Runs on every data emission, so tabs are rebuilt on each refresh, and any parked deeplink is
     * consumed here.
     */
    private fun bindSections(adapter: SectionTabAdapter, data: SectionPage) {
        adapter.setTabs(data.asTabs)

        binding.tabs.root.setPaddingFromDimen(R.dimen.padding_8)

        val pendingDeeplink = viewModel.getPendingDeeplink()
        if (pendingDeeplink != null) {
            // Clears the parked deeplink before handling it, so a later emission does not replay
            // it again. At this point data is present, so handleDeeplink scrolls instead of
            // parking the deeplink once more.
            viewModel.clearPendingDeeplink()
            handleDeeplink(pendingDeeplink)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = SectionTabAdapter(this, viewModel.sections)

        binding.tabs.root.setUpWithPager(binding.sleepPager, adapter, tracker.get())

        binding.searchButton.setDebouncedClickListener {
            // The source is logged before search opens, so the search event can be linked to this
            // screen.
            analytics.logSource("Sleep")

            analytics.openSearch()
        }

        viewModel.data.observe(viewLifecycleOwner) {
            bindSections(adapter, it)
        }

        listenForDeeplink("ACTION_SEARCH_DEEPLINK") { deeplink ->
            handleDeeplink(deeplink)
        }
    }

    override fun onSectionItemSelected(sectionItem: SectionItem) {
        navigator.open(sectionItem)
    }

    override fun handleDeeplink(deeplink: Deeplink) {
        whenReady {
            // A null data value means sections have not loaded yet, so scrolling now would find no
            // index. The deeplink is stored until bindSections runs.
            if (viewModel.data.value != null) {
                scrollTo(deeplink.firstValueAsInt)
            } else {
                viewModel.setPendingDeeplink(deeplink)
            }
        }
    }

    override fun onSearchClosed() {
        hideSearch()
    }

    /**
     * Maps a section value to a pager position through the view model. An index of -1 leaves the
     * current page as it is, for example when the deeplink has no usable integer or the section is
     * missing.
     */
    private fun scrollTo(section: Int?) {
        val index = viewModel.sectionIndex(section)
        if (index > -1) {
            binding.sleepPager.currentItem = index
        }
    }
}
