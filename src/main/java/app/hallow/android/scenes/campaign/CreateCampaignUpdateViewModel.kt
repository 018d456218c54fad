/*
 * Backs the screen for writing a campaign update. UI actions enter through onAction, which routes
 * them either to small state reducers or to postUpdate. Screen state sits in a Compose-observable
 * field that is replaced only through updateState. Outcomes the screen should handle once, such as
 * a created post, a failure or a request to leave, go out as ConsumableEvent values on three
 * LiveData streams exposed by the getters. A campaign must arrive via SetCampaign before
 * PostAction, because postUpdate reads its id with a non-null assertion.
 */
package app.hallow.android.scenes.campaign

import adapters.logWithTag
import adapters.postEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.CampaignRepository
import app.hallow.android.api.requests.CreateCampaignNoteRequest
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.Result
import campaign.CreateCampaignUpdateScreenState
import kotlinx.coroutines.launch

internal class CreateCampaignUpdateViewModel(
    private val campaignRepository: CampaignRepository,
) : ViewModel() {

    companion object

    /**
     * Read through getState and replaced only via setState with new copies, so Compose readers
     * recompose on each change.
     */
    private var screenState by mutableStateOf(CreateCampaignUpdateScreenState())

    /**
     * Carries the CampaignDetailModel returned by a successful post, wrapped so that the observer
     * handles it only once.
     */
    private val loading = MutableLiveData<ConsumableEvent<CampaignDetailModel>>()
    private val loadingEvents: LiveData<ConsumableEvent<CampaignDetailModel>> = loading

    /**
     * Emits false when the screen should close without posting: on cancel, or on back when the
     * text is blank.
     */
    private val dismissed = MutableLiveData<ConsumableEvent<Boolean?>>()
    private val dismissedEvents: LiveData<ConsumableEvent<Boolean?>> = dismissed

    /**
     * Carries the exception from a failed post, so the screen can react to it.
     */
    private val error = MutableLiveData<ConsumableEvent<Throwable?>>()
    private val errorEvents: LiveData<ConsumableEvent<Throwable?>> = error

    /**
     * Only SetCampaign changes state here, by copying the campaign in; any other action returns
     * the state unchanged.
     */
    private fun reduceAction(
        action: CreateCampaignUpdateAction,
        state: CreateCampaignUpdateScreenState
    ): CreateCampaignUpdateScreenState =
        when (action) {
            is CreateCampaignUpdateAction.SetCampaign -> state.copy(
                campaign = action.campaign,
            )
            else -> state
        }

    /**
     * Reached through AttachAction; it only hides the leave-with-saving dialog and leaves the
     * loading flag as it is.
     */
    private fun clearError(state: CreateCampaignUpdateScreenState): CreateCampaignUpdateScreenState {
        return state.copy(
            showLeaveWithSavingDialog = false,
        )
    }

    /**
     * Used by CancelAction to hide the leave dialog before the dismiss event is sent.
     */
    private fun clearLoading(state: CreateCampaignUpdateScreenState): CreateCampaignUpdateScreenState {
        return state.copy(
            showLeaveWithSavingDialog = false,
        )
    }

    // Leaves at once when nothing was typed, otherwise shows the leave dialog.
    private fun submit() {
        // isBlank counts whitespace-only text, for example three spaces, as empty, so such a draft
        // also leaves without the dialog.
        if (getState().noteTextFieldState.text.isBlank()) {
            dismissed.postEvent(false)
            return
        }

        updateState {
            setLoading(it)
        }
    }

    /**
     * Sets only the dialog flag to true; isLoading is untouched and changes only inside
     * postUpdate.
     */
    private fun setLoading(state: CreateCampaignUpdateScreenState): CreateCampaignUpdateScreenState {
        return state.copy(
            showLeaveWithSavingDialog = true
        )
    }

    private fun setState(state: CreateCampaignUpdateScreenState) {
        this.screenState = state
    }

    /**
     * Reads, transforms and writes under the view model's monitor, so two concurrent updates
     * cannot both start from the same old state and lose one change.
     */
    private fun updateState(update: (CreateCampaignUpdateScreenState) -> CreateCampaignUpdateScreenState) =
        synchronized(this) {
            setState(update(getState()))
        }

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared; isLoading is set
     * before the request and reset after either outcome.
     */
    private fun postUpdate() = viewModelScope.launch {
        updateState {
            it.copy(
                isLoading = true
            )
        }

        // The campaign id and the text are read from the state current at this point. This throws
        // if no campaign has been set yet.
        val result = campaignRepository.createCampaignPost(
            getState().campaign!!.id,
            getState().noteTextFieldState.text.toString(),
            CreateCampaignNoteRequest.CampaignNoteType.UPDATE,
        )

        // Calling setValue directly is allowed because viewModelScope dispatches on the main
        // thread, which LiveData requires.
        if (result is Result.Success) {
            loading.setValue(ConsumableEvent(result.value))
        }

        // The failure is printed, logged with a tag, and then forwarded on the error stream for
        // the screen to show.
        if (result is Result.Failure) {
            result.exception.printStackTrace()
            logWithTag(
                "CreateCampaignUpdateViewModel",
                "Failed to create update: ${result.exception}"
            )
            error.setValue(ConsumableEvent(result.exception))
        }

        updateState {
            it.copy(
                isLoading = false
            )
        }
    }

    fun getDismissed(): LiveData<ConsumableEvent<Boolean?>> {
        return dismissedEvents
    }

    fun getLoadingState(): LiveData<ConsumableEvent<CampaignDetailModel>> {
        return loadingEvents
    }

    fun getErrorState(): LiveData<ConsumableEvent<Throwable?>> {
        return errorEvents
    }

    fun getState(): CreateCampaignUpdateScreenState {
        return screenState
    }

    /**
     * Single entry point for the screen; each action maps to one reducer or one side effect.
     */
    fun onAction(action: CreateCampaignUpdateAction) {
        when (action) {
            CreateCampaignUpdateAction.AttachAction -> updateState { clearError(it) }
            CreateCampaignUpdateAction.BackAction -> submit()
            // Hides the leave dialog first, then requests dismissal without posting anything.
            CreateCampaignUpdateAction.CancelAction -> {
                updateState { clearLoading(it) }
                dismissed.postEvent(false)
            }

            // Launches a coroutine and returns at once, so each PostAction starts its own request.
            CreateCampaignUpdateAction.PostAction -> postUpdate()
            is CreateCampaignUpdateAction.SetCampaign -> updateState { reduceAction(action, it) }
        }
    }

}
