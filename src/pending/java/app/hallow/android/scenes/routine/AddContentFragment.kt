package app.hallow.android.scenes.routine

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import adapters.listenForResults
import adapters.resetScene
import adapters.runWhenReady
import app.hallow.android.extensions.setFragmentResult
import app.hallow.android.models.search.SearchModel
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import app.search.SearchNavigator
import pages.LocalSectionActionListener
import pages.Navigator
import pages.ExternalSectionsData
import routine.AddContentScreen
import routine.AddContentViewModel
import coordinators.Navigator as ActionNavigator
import app.hallow.android.models.section.SectionItem

class AddContentFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    private val viewModel: AddContentViewModel by viewModels()

    override fun onSceneResumed() { resetScene() }

    @Composable
    override fun Compose() {
        val listener = LocalSectionActionListener.current
        CompositionLocalProvider(
            LocalSectionActionListener provides remember(listener) {
                object : Navigator by listener {
                    // Hand the picked item back to the caller instead of opening it.
                    override fun onSectionItemSelected(
                        sectionItem: SectionItem,
                        coordinator: ActionNavigator,
                        externalSectionsData: ExternalSectionsData,
                    ) {
                        // Direct picks use a different result key from search picks, so the caller
                        // can tell which path produced the item.
                        setFragmentResult("ACTION_ADD_CONTENT_SELECTION", sectionItem)
                        popBackStack()
                    }
                }
            },
        ) {
            AddContentScreen(
                addContentSheetState = viewModel.sectionsState,
                screenName = "add_routine_content",
                externalSectionsData = viewModel.externalSectionsData,
                goBack = ::popBackStack,
                onLoad = viewModel::onLoad,
                onRefresh = viewModel::onRefresh,
                openAddSheet = { navigator.navigate(isSelectionMode = true) },
            )
        }
    }

    /**
     * Lazy, so the SearchNavigator is only built when the add sheet is first opened.
     */
    private val navigator by lazy { SearchNavigator(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forward a search pick to the caller once the view is ready, then close.
        listenForResults("ACTION_SEARCH_SELECTED") { result: SearchModel ->
            runWhenReady {
                // Reported under its own key because it carries a SearchModel, not a SectionItem.
                setFragmentResult("ACTION_ADD_CONTENT_SELECTION_SEARCH", result)
                popBackStack()
            }
        }
    }

    companion object {}
}
