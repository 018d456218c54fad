/*
 * Shows a Bible search screen in Compose with the navigation bar hidden, and connects its state
 * and callbacks to a view model shared through the app-wide store. When a result is tapped, it is
 * logged, saved, and opened as a deeplink if a route matches it. Back press pops the parent back
 * stack. The search is cleared each time the view is created.
 */
package app.bible.search

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.hallow.android.extensions.handleBackPress
import app.hallow.android.extensions.handleDeeplink
import adapters.trackEventWithValues
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.search.BibleSearchModel
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class BibleSearchFragment() : BaseComposeFragment(
    navigationBarVisibility = NavigationBarVisibility.HIDDEN,
) {

    /**
     * Fetching by a fixed key from appViewModelStore gives every instance of this fragment the
     * same view model, so its state outlives any one fragment.
     */
    private val viewModel: BibleSearchViewModel by lazy {
        ViewModelProvider(
            appViewModelStore,
            providerFactory,
        ).get("BIBLE_SEARCH_SHARED_VIEW_MODEL_ID", BibleSearchViewModel::class.java)
    }

    /**
     * Turns down every deeplink, so onDeeplink is left empty.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean = false

    override fun onDeeplink(deeplink: Deeplink) {}

    @Composable
    override fun Compose() {
        bibleSearchScreen(
            state = viewModel.getUiState(),
            translationName = viewModel.getBibleName(),
            suggestedTerms = viewModel.getRecentQueries(),
            onQueryChanged = viewModel::onQueryChanged,
            onResultSelected = ::onSearchResultTapped,
            onClearRecentSearches = viewModel::clearRecentSearches,
            onClose = ::onBackPressed,
        )
    }

    private fun onSearchResultTapped(searchResult: BibleSearchModel) {
        trackEventWithValues(
            "Tapped Bible Search Result",
            "search_query" to viewModel.getUiState().query,
            "result_type" to searchResult.typeRaw,
            "result_id" to searchResult.id,
        )
        viewModel.saveSearch(searchResult)

        // A result whose deeplink matches no route is still logged and saved, but nothing opens.
        val route = Route.find(searchResult.deeplink)
        if (route != null) {
            handleDeeplink(route)
        }
    }

    private fun onBackPressed() {
        handleBackPress { popParentBackStack() }
    }

    private fun popParentBackStack() {
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared view model keeps the last query, so clearing it here stops an old search from
        // showing when the screen opens again.
        viewModel.clearSearch()
    }
}
