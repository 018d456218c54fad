package app.bible.search

import adapters.logDebugWithTag
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.search.BibleSearchModel
import app.hallow.android.models.search.SearchResult
import app.hallow.android.repositories.BibleRepository2
import app.hallow.android.repositories.SearchRepository
import app.hallow.android.utilities.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BibleSearchViewModel(
    private val bibleSearchRepository: SearchRepository,
    private val bibleRepositoryV2: BibleRepository2,
) : ViewModel() {

    /**
     * Every update goes through setState with a copy of the current value, so each write replaces
     * the whole state object.
     */
    private val uiState = mutableStateOf(BibleSearchState())
    /**
     * A StateFlow skips a value equal to its current one, so setting the same query twice starts
     * no second search.
     */
    private val queryFlow = MutableStateFlow("")

    init {
        loadRecentSearches()

        // Only non-empty queries trigger a search; a newer query cancels the running one.
        viewModelScope.launch {
            queryFlow
                .collectLatest { query -> if (query.length >= 1) search(query) }
        }
    }

    /**
     * The copy reads uiState.value only after the repository call returns, so state changes made
     * while it was loading are kept.
     */
    private fun loadRecentSearches() {
        viewModelScope.launch {
            val recentSearches = bibleSearchRepository.getRecentSearches()
            setState(uiState.value.copy(recentSearches = recentSearches))
        }
    }

    private suspend fun search(query: String) {
        when (val result = bibleSearchRepository.searchBible(query)) {
            is Result.Success2<*> -> {
                val searchResponse = result.value as SearchResult<BibleSearchModel>
                setState(
                    uiState.value.copy(
                        results = searchResponse.results,
                        isLoading = false,
                    )
                )
            }
            is Result.Failure<*> -> {
                logDebugWithTag(
                    "BibleSearchViewModel",
                    "Search failed",
                    result.exception,
                )
                // On failure the previous results are cleared rather than left on screen.
                setState(uiState.value.copy(results = emptyList(), isLoading = false))
            }
        }
    }

    private fun setState(state: BibleSearchState) {
        uiState.value = state
    }

    /**
     * For example, typing "a" and then "ab" sets isLoading both times, and the emission of "ab"
     * cancels the search still running for "a".
     */
    fun onQueryChanged(query: String) {
        setState(uiState.value.copy(query = query))
        // Setting the flow to "" below also cancels any running search, so stale results can't
        // land after the field is cleared.
        if (query.length < 1) {
            setState(uiState.value.copy(results = emptyList(), isLoading = false))
        } else if (query != queryFlow.value) {
            setState(uiState.value.copy(isLoading = true))
        }

        queryFlow.value = query
    }

    /**
     * Stores the current query text rather than the chosen result, then reloads the list once the
     * save has finished.
     */
    fun saveSearch(result: BibleSearchModel) {
        viewModelScope.launch {
            bibleSearchRepository.saveRecentSearch(uiState.value.query)
            loadRecentSearches()
        }
        // The selection is set at once, before the launched save completes.
        setState(uiState.value.copy(selectedResult = result))
    }

    fun clearSearch() {
        setState(BibleSearchState())
        // Resetting to the empty query, which starts no search, lets the same text typed again
        // emit.
        queryFlow.value = ""
        loadRecentSearches()
    }

    fun clearRecentSearches() {
        viewModelScope.launch {
            bibleSearchRepository.clearRecentSearches()
            // The list is emptied only after the repository call has returned.
            setState(uiState.value.copy(recentSearches = emptyList()))
        }
    }

    /**
     * Returns a snapshot of the current UI state.
     */
    fun getUiState(): BibleSearchState = uiState.value

    fun getRecentQueries(): Array<String> = bibleSearchRepository.getSearchFilters()

    fun getBibleName(): String {
        // Returns an empty string when no translation is selected.
        return bibleRepositoryV2.getSelectedBibleTranslation()?.name ?: ""
    }
}
