/*
 * Keeps the prayer progress screen state in a Compose mutable state, seeded with showEditGoal from
 * the navigation route in the saved state handle. Streak data is fetched from the user repository
 * on each emission of its user state and whenever a caller invokes fetchStreak. A successful
 * result overwrites the counts and goal and ends loading, and any other result leaves the state
 * unchanged. All writes pass through updateState, which applies a copy function while holding the
 * view model's lock.
 */
package app.prayer.progress

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.hallow.android.navigation.PrayerProgressRoute
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import kotlinx.coroutines.launch

class PrayerProgressViewModel(
    val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val route = savedStateHandle.toRoute<PrayerProgressRoute>()

    private val _uiState =
        mutableStateOf(
            PrayerProgressScreenState(
                showEditGoal = route.showEditGoal
            )
        )

    init {
        viewModelScope.launch {
            // collect runs for the life of viewModelScope, and each user state emission starts a
            // fresh fetch.
            userRepository.userState.collect {
                fetchStreak()
            }
        }
    }

    private fun updateState(update: PrayerProgressScreenState.() -> PrayerProgressScreenState) {
        // The lock makes read, copy and write one step against other updateState calls. A reset
        // that only clears showEditGoal cannot be lost to a concurrent fetch copy, which keeps
        // whatever showEditGoal it reads.
        synchronized(this) { state = state.update() }
    }

    /**
     * Clears the edit-goal flag.
     */
    fun reset() = updateState {
        copy(
            showEditGoal = false
        )
    }

    var state: PrayerProgressScreenState
        get() = _uiState.value
        /**
         * The setter is private, so outside code changes state only through reset and fetchStreak.
         */
        private set(value) {
            _uiState.value = value
        }



    suspend fun fetchStreak(){
        val result = userRepository.getStreaks()
        // On a failed result nothing changes, so isLoading stays true until some fetch succeeds.
        if (result is ApiResult.Success) {
            val response = result.value
            updateState {
                copy(
                    isLoading = false,
                    showPrayerGoal = response.goal != null,
                    goalsCompleted = response.goalsCompleted,
                    streak = response.streak,
                    minutesPrayed = response.minutesPrayed,
                    longestStreak = response.longestStreak,
                    goal = response.goal
                )
            }
        }

    }
}
