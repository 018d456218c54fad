/*
 * Builds fixed Bible search screens and items for display: private lambdas wrap composable
 * functions that call bibleSearchScreen with set states, the "NABRE" translation and set recent
 * searches, or draw a single search term on a surface. Every handler passed in has an empty body,
 * so clicks, typing and selection change nothing. Two public lambdas expose a list row and the
 * popular searches header for use inside a LazyItemScope.
 */
package app.bible.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.hallow.android.R
import app.hallow.android.models.search.BibleSearchModel
import components.surface
import theme.HallowTheme
import androidx.compose.ui.res.stringResource

object BibleSearchComposables {

    private fun onQueryChanged(query: String) {
        // No-op
    }

    private fun onResultSelected(result: BibleSearchModel) {
        // No-op
    }

    private fun onClearClick() {
        // No-op
    }

    private fun onSubmitClick() {
        // No-op
    }

    @Composable
    private fun LazyItemScope.popularSearchesItem() {
        // Only a section header is drawn, with its text taken from the popular_bible_searches
        // string resource.
        sectionHeader(
            text = stringResource(R.string.popular_bible_searches)
        )
    }

    private fun onGenesisClick() {
        // No-op
    }

    private fun onSuggestionClick(query: String) {
        // No-op
    }

    private fun onRecentSearchClick(search: BibleSearchModel) {
        // No-op
    }

    private fun onSearchFocus() {
        // No-op
    }

    private fun onSearchDismiss() {
        // No-op
    }

    /**
     * The index is passed on but searchResultItem ignores it, so every index shows the same
     * loading row.
     */
    val itemsLambda: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        searchResultItem(index = index)
    }

    @Composable
    private fun LazyItemScope.searchResultItem(index: Int) {
        LoadingBibleSearchListItem()
    }

    /**
     * Each private lambda holds a composable call as a value, so it can be passed as content.
     */
    private val nabreContentLambda: @Composable () -> Unit = {
        nabreContent()
    }

    @Composable
    private fun nabreContent() {
        // Handlers are matched to each parameter by signature: onQueryChanged gets a String
        // handler and onResultSelected a BibleSearchModel handler.
        bibleSearchScreen(
            state = BibleSearchState(),
            translationId = "NABRE",
            recentSearches = arrayOf("Genesis", "Psalms", "Love"),
            onQueryChanged = ::onSuggestionClick,
            onResultSelected = ::onRecentSearchClick,
            onClearClick = ::onSearchFocus,
            onSubmitClick = ::onSearchDismiss
        )
    }

    val popularSearchesLambda: @Composable LazyItemScope.() -> Unit = {
        popularSearchesItem()
    }

    private val emptyContentLambda: @Composable () -> Unit = {
        emptyContent()
    }

    @Composable
    private fun emptyContent() {
        // Unlike nabreContent, this state has a non-empty query and no recent searches, and each
        // handler is bound to the function with the same name.
        bibleSearchScreen(
            state = BibleSearchState(query = "xyzabc"),
            translationId = "NABRE",
            recentSearches = emptyArray(),
            onQueryChanged = ::onQueryChanged,
            onResultSelected = ::onResultSelected,
            onClearClick = ::onClearClick,
            onSubmitClick = ::onSubmitClick
        )
    }

    private val genesisLambda: @Composable () -> Unit = {
        genesisButton()
    }

    @Composable
    private fun genesisButton() {
        // The term is fixed to "Genesis", and clicking it runs a handler that does nothing.
        searchTermItem(
            term = "Genesis",
            onClick = ::onGenesisClick
        )
    }

    private val dividerLambda: @Composable () -> Unit = {
        dividerContent()
    }

    @Composable
    private fun dividerContent() {
        // Draws the Genesis term item on the theme background colour.
        surface(
            backgroundColor = HallowTheme.colors.background,
            content = genesisLambda
        )
    }
}
