/*
 * Loads parish search results for the user's preferred location and exposes them as Compose state.
 * Every user state emission calls loadParishes, which moves the state to NoLocation, or to Loading
 * and then Loaded or FailedToLoad. Once the state is Loaded, later calls do nothing.
 */
package lannono

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.search.ParishSearchRequestCreator
import app.hallow.android.repositories.SearchRepository2
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import lannono.LannoNoListScreenState.LoadingState
import kotlinx.coroutines.launch
import java.time.ZonedDateTime

internal class LannoNoListViewModel(
    private val userRepository: UserRepository,
    private val searchRepository: SearchRepository2,
) : ViewModel() {

    var screenState by mutableStateOf(LannoNoListScreenState())
        private set

    init {
        // Each user update runs the load again, so a location set later replaces NoLocation. The
        // collection lasts as long as viewModelScope.
        viewModelScope.launch { userRepository.userState.collect { loadParishes() } }
    }

    fun loadParishes() {
        // Only Loaded returns early. Every other state, FailedToLoad included, starts a new
        // attempt.
        if (screenState.loadingState == LoadingState.Loaded) return
        val location = userRepository.user?.preferredLocation
        if (location == null) {
            screenState = screenState.copy(loadingState = LoadingState.NoLocation)
            return
        }
        screenState = screenState.copy(loadingState = LoadingState.Loading)
        val request = ParishSearchRequestCreator().searchRequestWithLocationAndPackage(location = location)
        viewModelScope.launch {
            val response = searchRepository.searchSuspendUncached(request)
            if (response is ApiResult.Success) {
                val lannoNoResults = response.value.results
                    // convert partner parish results
                    .map { it.getAsLannoNoSearchResult() }
                    // filter out non-partners
                    .filter { it.contractStartDate?.isBefore(ZonedDateTime.now()) == true }
                    // filter out those inactive
                    .filter { (it.contractDeletedAt == null || it.contractDeletedAt?.isAfter(ZonedDateTime.now()) == true) }
                    .take(8)
                screenState = screenState.copy(
                    loadingState = LoadingState.Loaded,
                    results = lannoNoResults,
                )
            }
            // A failure changes only the loading state and keeps any earlier results list.
            if (response is ApiResult.Failure) {
                screenState = screenState.copy(loadingState = LoadingState.FailedToLoad)
            }
        }
    }

}
