/*
 * Shows a content picker with the navigation bar hidden, hands the user's pick back to the screen
 * that opened it, and then closes itself. A tap on a section item is caught by a wrapped
 * SectionActionListener and sent back under ACTION_ADD_CONTENT_SELECTION. A pick made in the
 * search screen comes back as a navigation result and is passed on under
 * ACTION_ADD_CONTENT_SELECTION_SEARCH. The caller must therefore listen on both keys.
 */
package app.hallow.android.scenes.routine

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import adapters.observeNavigationResult
import adapters.resetScene
import adapters.runWhenReady
import app.hallow.android.extensions.setFragmentResult
import app.hallow.android.models.search.SearchModel
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import app.search.SearchNavigator
import pages.LocalSectionActionListener
import pages.Navigator
import pages.SectionActionListener
import routine.AddContentScreen
import routine.AddContentViewModel
import app.hallow.android.models.section.SectionItem

class AddContentFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    private val viewModel: AddContentViewModel by viewModels()

    override fun onSceneResumed() { resetScene() }

    @Composable
    override fun Compose() {
        val listener = LocalSectionActionListener.current
        // The wrapper delegates every other callback to the outer listener. remember is keyed on
        // that listener, so the wrapper is rebuilt only when the outer listener changes.
        CompositionLocalProvider(
            LocalSectionActionListener provides remember(listener) {
                object : SectionActionListener by listener {
                    // Hand the picked item back to the caller instead of opening it.
                    override fun onSectionItemClicked(
                        sectionItem: SectionItem,
                        coordinator: Navigator,
                        screenName: String,
                    ) {
                        setFragmentResult("ACTION_ADD_CONTENT_SELECTION", sectionItem)
                        popBackStack()
                    }
                }
            },
        ) {
            // The screen title key and the search flag isPlayOnlyPlaylist = true are fixed here,
            // so every search opened from this picker uses that mode.
            AddContentScreen(
                state = viewModel.getSectionsState(),
                screenName = "add_routine_content",
                externalSectionsData = viewModel.getExternalSectionsData(),
                onBackClick = ::popBackStack,
                onLoad = viewModel::trackAddContent,
                onRefresh = viewModel::refreshSections,
                onSearchClick = { navigator.navigateToSearch(isPlayOnlyPlaylist = true) },
            )
        }
    }

    /**
     * Created on first use, which is the search click, so no navigator exists until the user asks
     * for search.
     */
    private val navigator by lazy { SearchNavigator(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forward a search pick (handed back in this entry's saved state) to the caller once the view is ready, then close.
        observeNavigationResult("ACTION_SEARCH_SELECTED") { result: SearchModel ->
            runWhenReady {
                // This key differs from the list pick's key, so the caller can tell a SearchModel
                // result apart from a SectionItem.
                setFragmentResult("ACTION_ADD_CONTENT_SELECTION_SEARCH", result)
                popBackStack()
            }
        }
    }

    companion object {}
}
