/*
 * Validates a new username and saves profile name fields for the current user, publishing both
 * outcomes as LiveData. updateUsername posts InProgress, then the validator's result for the
 * stored username and the new value. saveProfileName picks one of two repository calls by isGuest,
 * refetches the user after a successful save, and posts a one-shot ConsumableEvent of true or
 * false.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.User
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConsumableEvent
import kotlinx.coroutines.launch
import notifications.UsernameValidator

class ProfileNameViewModel(
    private val userRepository: UserRepository,
    private val usernameValidator: UsernameValidator,
) : ViewModel() {

    private val usernameValidationState: MutableLiveData<UsernameValidator.Result> = MutableLiveData()
    val usernameValidation: LiveData<UsernameValidator.Result> = usernameValidationState

    private val saveResultState: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    val saveResult: LiveData<ConsumableEvent<Boolean>> = saveResultState

    fun updateUsername(newValue: String) {
        viewModelScope.launch {
            // InProgress is posted first so observers can show a pending state while validation
            // suspends.
            usernameValidationState.value = UsernameValidator.Result.InProgress

            // Null when no user is stored, in which case the validator receives null as the
            // existing username.
            val existing = getCurrentUser()?.username
            val result: UsernameValidator.Result = usernameValidator.validateUsername(existing, newValue)

            usernameValidationState.value = result
        }
    }

    fun getCurrentUser(): User? = userRepository.getUser()

    fun isGuest() = userRepository.hasCompletedZalnoLio()

    fun saveProfileName(firstName: String, lastName: String, username: String, bio: String?) {
        viewModelScope.launch {
            // When isGuest is false only name and bio are sent and the username argument is
            // unused; otherwise the username is saved as well.
            val result = if (!isGuest())
                userRepository.setNameAndBio(firstName, lastName, bio)
            else
                userRepository.setProfile(firstName, lastName, username, bio)

            // The user is refreshed after a successful save; only the save itself decides the outcome.
            val fetchResult = when (result) {
                is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(userRepository.fetchMe())
                is ApiResult.ApiFailure -> result
            }

            when (fetchResult) {
                is ApiResult.ApiSuccess -> {
                    // The ConsumableEvent wrapper lets an observer handle each save result once,
                    // even if it resubscribes to the LiveData.
                    saveResultState.value = ConsumableEvent(true)
                }
                is ApiResult.ApiFailure -> {
                    saveResultState.value = ConsumableEvent(false)
                }
            }
        }
    }

    companion object
}
