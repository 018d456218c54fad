/*
 * Hosts a tab pager of music sections from MusicViewModel with a search button, and refreshes the
 * data on each resume. Each data emission resubmits the tabs to the adapter and then replays any
 * deeplink that was queued before data existed. openDeeplink reads no route: every deeplink
 * becomes a scroll to the section whose id is the deeplink's first value.
 */
package app.hallow.android.scenes.music

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.extensions.dispatchDeeplink
import app.hallow.android.extensions.listenForDeeplink
import adapters.runWhenReady
import app.hallow.android.extensions.showNavigation
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.models.section.SectionItem
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.SectionFragmentListener
import app.hallow.android.ui.SectionTabAdapter
import databinding.FragmentMusicBinding
import music.MusicViewModel
import navigation.navigateToSection
import search.openSearch
import adapters.setDebouncedClickListener
import views.setPaddingDimen

class MusicFragment : BaseFragment(
    layoutResId = R.layout.fragment_music
), SectionFragmentListener {

    private val binding by lazyViewLifecycle(FragmentMusicBinding::bind)
    private val viewModel by viewModels<MusicViewModel>()

    override fun onResume() {
        super.onResume()

        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The initial tabs come from the view model, and the observer below swaps in tabs taken
        // from each emitted section page.
        val musicAdapter = SectionTabAdapter(
            fragment = this,
            tabs = viewModel.sectionTabs()
        )

        binding.tabs.root.setupWithPager(
            pager = binding.musicPager,
            adapter = musicAdapter,
            tracker = tracker.get()
        )

        viewModel.data.observe(viewLifecycleOwner) { sectionPage ->
            musicAdapter.submitTabs(tabs = sectionPage.asTabs)

            binding.tabs.root.setPaddingDimen(R.dimen.padding_8)

            // Execution continues only while a deeplink waits in the view model. It is cleared
            // first so that a later emission, such as one after the onResume refresh, does not
            // open it twice.
            val deeplink = viewModel.pendingDeeplink() ?: return@observe

            viewModel.clearPendingDeeplink()

            openDeeplink(deeplink)
        }

        binding.searchButton.setDebouncedClickListener {
            searchLauncher.setLocation("Music")
            searchLauncher.openSearch()
        }

        listenForDeeplink("ACTION_SEARCH_DEEPLINK") { dispatchDeeplink(it) }
    }

    private fun scrollToSection(sectionId: Int?) {
        val sectionIndex = viewModel.indexOfSection(sectionId = sectionId)
        // An index of -1 or below leaves the pager where it is.
        if (sectionIndex > -1) {
            binding.musicPager.currentItem = sectionIndex
        }
    }

    // BEGIN region SectionFragmentListener

    override fun onSectionItemClicked(sectionItem: SectionItem) {
        navigator.navigateToSection(sectionItem = sectionItem)
    }

    // END region SectionFragmentListener

    override fun openNavigation() {
        showNavigation()
    }

    override fun openDeeplink(deeplink: Deeplink) {
        runWhenReady {
            if (viewModel.data.value != null) {
                // firstValueAsInt may be null. scrollToSection passes it to indexOfSection and
                // moves the pager only on a non-negative result.
                scrollToSection(sectionId = deeplink.firstValueAsInt)
            } else {
                // Sections are not loaded yet; the deeplink is replayed once data arrives
                viewModel.queueDeeplink(deeplink = deeplink)
            }
        }
    }
}
