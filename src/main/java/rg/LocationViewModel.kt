/*
 * Runs a location search screen. It keeps a Compose state of LocationScreenState that starts with
 * the current user and follows the user repository's user stream. UI actions come in through
 * onAction. A new search term starts a cancellable coroutine that builds a SearchRequest, boosted
 * and sorted by the user's preferred location when there is one, then writes the loading flag and
 * results into state. Choosing a result turns it into a Location and posts it on selectedLocation.
 * Every state change in this class goes through updateState, which reads and replaces the state
 * under a lock on the view model.
 */
package rg

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.Location
import app.hallow.android.models.search.RequestPage
import app.hallow.android.models.search.SearchRequest
import app.hallow.android.repositories.SearchRepository2
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.getOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationViewModel(
    private val userRepository: UserRepository,
    private val searchRepository: SearchRepository2,
    private val tracker: EventTracker,
) : ViewModel() {

    /**
     * The state starts with the user returned at construction; the collector in init replaces it
     * whenever userState emits.
     */
    private val mutableState = mutableStateOf(
        LocationScreenState(
            user = userRepository.getUser(),
        )
    )

    /**
     * This is the writable backing value; callers only see it through the read-only
     * selectedLocation.
     */
    private val mutableSelectedLocation = MutableLiveData<ConsumableEvent<Location>>()
    val selectedLocation: LiveData<ConsumableEvent<Location>> = mutableSelectedLocation

    init {
        viewModelScope.launch {
            // This runs for the view model's lifetime. Each emission changes only the user field
            // and leaves the search fields as they are.
            userRepository.userState.collect {
                updateState { copy(user = it) }
            }
        }
    }

    fun getCurrentState() = mutableState.value
    private fun setState(newState: LocationScreenState) {
        mutableState.value = newState
    }

    /**
     * The lock makes each read, copy and write one step against other updateState calls. Without
     * it, a user update and a search update could race, and one would drop the other's fields.
     */
    private fun updateState(update: LocationScreenState.() -> LocationScreenState) {
        synchronized(this@LocationViewModel) {
            setState(getCurrentState().update())
        }
    }

    /**
     * This holds the most recent search coroutine so the next call can cancel it.
     */
    private var searchJob: Job? = null

    private fun search(query: String?) {
        // The user is read when search is called, not when the coroutine runs.
        val user = getCurrentState().user
        val preloadedLocation: Location? = user?.preferredLocation

        val preloadedGeoHash = preloadedLocation?.geohash

        // The earlier search is cancelled, so typing "Lon" and then "Lond" leaves only the "Lond"
        // search running.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // A null or blank term sends no request. For "  ", the search term is kept, loading is
            // turned off and the results are cleared.
            if (query.isNullOrBlank()) {
                updateState {
                    copy(
                        isLoading = false,
                        searchTerm = query,
                        searchResults = null,
                    )
                }
                return@launch
            } else {
                // Earlier results stay visible while the new search loads; only the flag and the
                // term change.
                updateState {
                    copy(
                        isLoading = true,
                        searchTerm = query,
                    )
                }
            }

            // Boosts are built only when the user has a preferred location; otherwise the request
            // sends null.
            val searchRequest = SearchRequest(
                query = query,
                filters = null,
                boosts =
                    if (preloadedLocation != null)
                        buildMap {
                            // Results in the user's country get their score multiplied by 3.
                            put(
                                "country_code",
                                mapOf(
                                    "factor" to 3f,
                                    "operation" to "multiply",
                                    "type" to "value",
                                    "value" to preloadedLocation.countryCode
                                )
                            )
                            // The region boost is added only when regionName is present, so the
                            // map holds three or four entries.
                            if (preloadedLocation.regionName != null) {
                                put(
                                    "admin_name",
                                    mapOf(
                                        "factor" to 1.5f,
                                        "operation" to "multiply",
                                        "type" to "value",
                                        "value" to preloadedLocation.regionName,
                                    )
                                )
                            }
                            // The ranking and population entries are always added whenever a
                            // preferred location exists.
                            put(
                                "ranking",
                                mapOf(
                                    "factor" to 10f,
                                    "function" to "exponential",
                                    "type" to "proximity",
                                    "center" to 1f,
                                )
                            )
                            put(
                                "population",
                                mapOf(
                                    "factor" to 10f,
                                    "operation" to "multiply",
                                    "function" to "logarithmic",
                                    "type" to "functional",
                                )
                            )
                        }
                    else null,
                sort =
                    buildList {
                        // Results are sorted by score, highest first. Distance from the geohash,
                        // nearest first, breaks ties only when the preferred location has a
                        // geohash.
                        add(mapOf("_score" to "desc"))
                        if (preloadedGeoHash != null) {
                            add(
                                mapOf(
                                    "location" to mapOf(
                                        "center" to preloadedGeoHash,
                                        "order" to "asc",
                                    )
                                )
                            )
                        }
                    },
                filterByLanguage = null,
                page = RequestPage(),
            )

            // Loading ends whatever the outcome; a failed search leaves no results.
            val searchResult = searchRepository.searchSuspend(searchRequest).getOrNull()
            updateState {
                copy(
                    isLoading = false,
                    searchResults = searchResult,
                )
            }
        }
    }

    fun onAction(action: LocationAction) {
        when (action) {
            is LocationAction.Select -> {
                // Each selection posts a new ConsumableEvent, even when the same location is
                // chosen again. LiveData's value setter must be called on the main thread.
                mutableSelectedLocation.value = ConsumableEvent(action.searchModel.getAsLocation())
            }

            is LocationAction.SetSearchTerm -> {
                // Every term change restarts the search through search(), which cancels the one
                // before it.
                search(action.term)
            }
        }
    }

    companion object
}
