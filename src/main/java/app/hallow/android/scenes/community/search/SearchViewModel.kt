/*
 * Backs a parish search screen: user actions come in through onAction, and the results become an
 * immutable CommunitySearchScreenState held in Compose state. One-off navigation requests go out
 * as LiveData events. With no text query it lists parishes for the user's preferred location (or a
 * no-location state), and with a query it pages through results 50 at a time, appending each page.
 * Every state change goes through updateState. Paging depends on requestPage, query and location,
 * which onQueryChanged resets before a new search.
 */
package app.hallow.android.scenes.community.search

import adapters.postEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.hallow.android.models.Location
import app.hallow.android.models.community.CommunitySearchResult
import app.hallow.android.models.search.ParishSearchRequestCreator
import app.hallow.android.models.search.ParishSearchResult
import app.hallow.android.models.search.RequestPage
import app.hallow.android.repositories.SearchRepository2
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SavedStateBundleProvider
import communitysearch.CommunitySearchFragmentArgs
import communitysearch.CommunitySearchScreenState
import communitysearch.SearchState
import components.LoadMoreState
import components.loadMoreStateFor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.Lazy

class SearchViewModel(
    savedStateHandle: SavedStateHandle,
    private val searchRepository: SearchRepository2,
    private val userRepository: UserRepository,
    private val tracker: Lazy<EventTracker>
) : ViewModel() {

    /**
     * Navigation arguments are read from the SavedStateHandle, so the initial query and
     * fromCommunityTab come from the screen's arguments.
     */
    val args: CommunitySearchFragmentArgs by NavArgsLazy(
        CommunitySearchFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )

    /**
     * Compose observes this state; callers only see it through currentState, and all writes go
     * through updateState.
     */
    private val state: MutableState<CommunitySearchScreenState>
    val currentState get() = state.value

    private val effects = MutableLiveData<CommunitySearchNavigation>()
    val navigationEvents: LiveData<CommunitySearchNavigation> = effects

    private var searchJob: Job? = null

    /**
     * Page cursor for text searches; it moves forward only after a successful page and goes back
     * to a fresh size-50 page on each query change.
     */
    private var requestPage = RequestPage(size = 50)
    private var query = ""
    private var location: Location? = null

    init {
        // isUsUser is taken once from the user available at construction and is not updated by
        // later user emissions.
        state = mutableStateOf(
            CommunitySearchScreenState(
                isUsUser = userRepository.getUser()?.isUSUser() == true
            )
        )

        viewModelScope.launch {
            // Each user emission replaces location, resets query to the argument query, and
            // reloads the location results, so a user update discards any text search in progress.
            userRepository.userState.collect { user ->
                location = user?.preferredLocation
                query = args.query ?: ""
                loadInitialResults()
            }
        }
    }

    /**
     * Fetches one location-only result set and marks the list ReachedEndOfList on success; this
     * coroutine is not stored in searchJob.
     */
    private fun searchByLocation(location: Location) {
        val requestFactory = ParishSearchRequestCreator()
        val request = requestFactory.searchRequestWithLocationOnly(location)

        viewModelScope.launch {
            when (val response = searchRepository.searchSuspendUncached(request)) {

                is ApiResult.ApiSuccess -> {
                    // The success value is cast to ParishSearchResult, so any other result type
                    // throws ClassCastException here.
                    response.value
                        .let { it as ParishSearchResult }
                        .results
                        .map { it.getAsCommunitySearchResult() }
                        .let { results ->
                            updateState { screenState ->
                                screenState.copy(
                                    status = if (results.isEmpty()) {
                                        SearchState.NO_RESULTS
                                    } else {
                                        SearchState.RESULTS
                                    },
                                    results = results,
                                    infiniteScrollState = LoadMoreState.ReachedEndOfList
                                )
                            }
                        }
                }

                is ApiResult.ApiFailure -> {
                    // On failure the list is left as it was, but the status reads NO_RESULTS.
                    updateState { screenState ->
                        screenState.copy(
                            status = SearchState.NO_RESULTS,
                            infiniteScrollState = LoadMoreState.FailedToLoadMore
                        )
                    }
                }
            }
        }
    }

    /**
     * Serves both a first query page and later LoadMore pages, appending each successful page to
     * the current results.
     */
    private fun searchParishes(query: String, location: Location?) {
        // This guard drops a repeated LoadMore while a page is loading; a new query cancels the job first.
        if (currentState.infiniteScrollState == LoadMoreState.IsLoadingMore && searchJob?.isActive == true) {
            // Don't allow another search request while one is going on.
            return
        }

        updateState { screenState ->
            // We need to manually set this here to show a loading spinner when the user scrolls to the bottom
            // and manually triggers a load more request.
            screenState.markLoadingMore()
        }

        val requestFactory = ParishSearchRequestCreator()
        // The request uses requestPage as it is when the search starts; the page advances only
        // after a successful response.
        val request = requestFactory.createSearchRequest(query, location, requestPage)

        // Any earlier search coroutine is cancelled so that only the newest request writes state.
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            when (val response = searchRepository.searchSuspendUncached(request)) {
                is ApiResult.ApiSuccess -> {
                    val result = response.value as ParishSearchResult

                    // For example, a successful request for page 2 moves the cursor to page 3,
                    // ready for the next LoadMore.
                    val nextPage = RequestPage(50, requestPage.current + 1)
                    requestPage = nextPage

                    val newResults = result.results.map { it.getAsCommunitySearchResult() }
                    // Results are read when the response arrives, not when the search started. The
                    // first page appends to the empty list that searchingState set in
                    // onQueryChanged.
                    val existingResults = currentState.results

                    val combinedResults = existingResults + newResults

                    updateState { screenState ->
                        screenState.copy(
                            status = if (combinedResults.isEmpty()) {
                                SearchState.NO_RESULTS
                            } else {
                                SearchState.RESULTS
                            },
                            results = combinedResults,
                            infiniteScrollState = newResults.loadMoreStateFor(requestPage.size)
                        )
                    }
                }

                is ApiResult.ApiFailure -> {
                    // A failed page keeps the earlier results visible and only flags the load-more
                    // failure.
                    updateState { screenState ->
                        screenState.copy(
                            status = SearchState.RESULTS,
                            infiniteScrollState = LoadMoreState.FailedToLoadMore
                        )
                    }
                }
            }
        }
    }

    /**
     * With a known location it clears the results, shows searching and runs a location search;
     * otherwise it shows the no-location state.
     */
    private fun loadInitialResults() {
        location?.let {
            updateState { it.searchingState() }
            searchByLocation(it)
        } ?: run {
            updateState { it.noLocationState() }
        }
    }

    /**
     * Records the exit tap before asking the host to close the screen.
     */
    private fun onExitSearch() {
        tracker.get()
            .trackEventWithValues(
                "Tapped Exit Search",
                "screen_name" to "parish_search"
            )

        postEvent(effects, CommunitySearchNavigation.Close)
    }

    /**
     * Which navigation event is sent depends only on userRepository.hasCompletedZalnoLio().
     */
    private fun onCloseSearch() {
        if (userRepository.hasCompletedZalnoLio()) {
            postEvent(effects, CommunitySearchNavigation.OpenCreateGroup)
        } else {
            postEvent(effects, CommunitySearchNavigation.CreateCommunityAccount)
        }
    }

    /**
     * Query and page are reset before any branch. Even a one- or two-character query replaces the
     * stored query that a later LoadMore would use.
     */
    private fun onQueryChanged(query: String) {
        this.query = query
        requestPage = RequestPage(size = 50)

        // isBlank also matches whitespace-only text, so "  " reloads the location results.
        if (query.isBlank()) {
            // A blank query reloads the initial, location-based results.
            loadInitialResults()
        } else if (query.length < 3) {
            // Searches need to be 3 characters or more.
        } else {
            // searchingState clears the results so the first page is not appended to an older
            // list. Cancelling here lets the guard in searchParishes pass.
            updateState { it.searchingState() }
            searchJob?.cancel()
            searchParishes(query, location)
        }
    }

    /**
     * Index is the tapped row's position and is sent as result_position. popCurrentStack comes
     * straight from fromCommunityTab.
     */
    private fun openResult(result: CommunitySearchResult, index: Int) {
        tracker.get()
            .trackEventWithValues(
                "Tapped Search Parish Result",
                "screen_name" to "parish_search",
                "parish_id" to result.id,
                "result_position" to index
            )

        postEvent(
            subject = effects,
            event = CommunitySearchNavigation.OpenResultDetails(
                communitySearchResult = result,
                popCurrentStack = args.fromCommunityTab
            )
        )
    }

    private fun onCreateParish() {
        postEvent(effects, CommunitySearchNavigation.OpenLocationSettings)
    }

    /**
     * Single entry point from the UI; each action maps to one handler or one navigation event.
     */
    fun onAction(action: CommunitySearchAction) {
        when (action) {
            is CommunitySearchAction.OnSearchResultClick -> openResult(action.result, action.index)
            is CommunitySearchAction.Search -> onQueryChanged(action.query)
            CommunitySearchAction.TurnOnLocationClick -> onCreateParish()
            CommunitySearchAction.OnCloseSearchBarClick -> onExitSearch()
            // LoadMore reuses the stored query and location, so it continues whatever text search
            // onQueryChanged set up last.
            CommunitySearchAction.LoadMore -> searchParishes(query, location)
            CommunitySearchAction.OnScanQrClick -> postEvent(effects, CommunitySearchNavigation.QrScanner)
            is CommunitySearchAction.CreateGroupClick -> onCloseSearch()
        }
    }

    private fun setStateValue(newState: CommunitySearchScreenState) {
        state.value = newState
    }

    private fun updateState(update: (CommunitySearchScreenState) -> CommunitySearchScreenState) {
        // Reading the current state, applying update and writing the result all happen under a
        // lock on the view model. This keeps concurrent coroutines from overwriting each other's
        // changes.
        synchronized(this) { setStateValue(update(currentState)) }
    }

    private fun CommunitySearchScreenState.markLoadingMore(): CommunitySearchScreenState =
        copy(infiniteScrollState = LoadMoreState.IsLoadingMore)

    /**
     * Besides the searching status, it empties the results.
     */
    private fun CommunitySearchScreenState.searchingState(): CommunitySearchScreenState =
        copy(status = SearchState.SEARCHING, results = emptyList())

    /**
     * Only the status changes; the results already shown stay in place.
     */
    private fun CommunitySearchScreenState.noLocationState(): CommunitySearchScreenState =
        copy(status = SearchState.NO_LOCATION)

    companion object
}
