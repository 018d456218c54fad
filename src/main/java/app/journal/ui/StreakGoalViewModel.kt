/*
 * Holds the weekly streak goal while the user edits it. On creation it fetches the saved streaks,
 * and the step methods then move the goal one at a time within 1 to 99. updateWeeklyGoal sends the
 * current value to the repository as a weekly goal.
 */
package app.journal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.Result
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise

class StreakGoalViewModel(private val userRepository: UserRepository) : ViewModel() {

    private val goalMutable: MutableLiveData<Int> = MutableLiveData()
    val goalLive: LiveData<Int> = goalMutable

    private val friendsVisibleMutable: MutableLiveData<Boolean> = MutableLiveData()
    val friendsVisibleLive: LiveData<Boolean> = friendsVisibleMutable

    init {
        viewModelScope.launch {
            val result = userRepository.getStreaks()
            // On failure nothing is set, so goalLive stays empty and the methods below treat the
            // goal as 1.
            if (result is Result.Success) {
                val streakResponse = result.value

                streakResponse.goal?.let {
                    goalMutable.value = it.goal
                    friendsVisibleMutable.value = false
                } ?: run {
                    // No goal saved yet: start from a default of 3
                    goalMutable.value = 3
                    friendsVisibleMutable.value = true
                }
            }
        }
    }

    fun decrementGoal() {
        // An unset goal counts as 1, so this stays at 1; from 5 it gives 4.
        goalMutable.value = Math.max((goalMutable.value ?: 1) - 1, 1)
    }

    fun incrementGoal() {
        // An unset goal counts as 1, so the first step gives 2; 99 stays 99.
        goalMutable.value = Math.min((goalMutable.value ?: 1) + 1, 99)
    }

    fun updateWeeklyGoal(): Promise<Any, Exception> {
        return userRepository.updateGoal(goalMutable.value ?: 1, "weekly")
    }

    fun setGoal(newGoal: Int) {
        goalMutable.value = newGoal
    }
}
