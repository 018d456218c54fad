/*
 * Drives the screen that writes or edits a note of encouragement on a campaign. SetCampaign loads
 * the campaign, an optional existing post and that post's text. PostNote then creates a new note
 * when the post is null, or updates the existing post otherwise. Screen state lives in a
 * Compose-observable field replaced through updateState. One-time outcomes go out as
 * ConsumableEvent values on five LiveData streams: a created campaign, a finished edit, back
 * presses, save failures and the guidelines address. SetCampaign must come before PostNote, since
 * saveNote asserts that the campaign, and in edit mode the post, are not null.
 */
package app.hallow.android.scenes.campaign

import adapters.logDebugWithTag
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
import campaign.CreateNoteOfEncouragementScreenState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import kotlinx.coroutines.launch

class CreateNoteOfEncouragementViewModel(
    private val campaignRepository: CampaignRepository,
) : ViewModel() {

    companion object

    /**
     * Replaced only through setState. The text field state inside it is changed directly by
     * SetCampaign, not by copying.
     */
    private var screenState by mutableStateOf(CreateNoteOfEncouragementScreenState())

    /**
     * Receives the CampaignDetailModel from a successful create; a successful edit goes to
     * dismissed instead.
     */
    private val loading = MutableLiveData<ConsumableEvent<CampaignDetailModel>>()
    private val loadingEvents: LiveData<ConsumableEvent<CampaignDetailModel>> = loading

    /**
     * Fires with the Unit result of a successful edit so the screen can close.
     */
    private val dismissed = MutableLiveData<ConsumableEvent<Unit>>()
    private val dismissedEvents: LiveData<ConsumableEvent<Unit>> = dismissed

    /**
     * Fires false on Back; no other path in this class posts to it.
     */
    private val error = MutableLiveData<ConsumableEvent<Boolean>>()
    private val errorEvents: LiveData<ConsumableEvent<Boolean>> = error

    /**
     * Carries the exception of a failed create or a failed update; both branches share this
     * stream.
     */
    private val saved = MutableLiveData<ConsumableEvent<Throwable?>>()
    private val savedEvents: LiveData<ConsumableEvent<Throwable?>> = saved

    /**
     * Carries the fixed guidelines address that the screen should open when ViewGuidelines is
     * handled.
     */
    private val closed = MutableLiveData<ConsumableEvent<String>>()
    private val closedEvents: LiveData<ConsumableEvent<String>> = closed

    /**
     * Copies both campaign and post, so a SetCampaign with a null post puts the screen back into
     * create mode.
     */
    private fun reduceAction(
        action: EncouragementAction,
        state: CreateNoteOfEncouragementScreenState
    ): CreateNoteOfEncouragementScreenState =
        when (action) {
            is EncouragementAction.SetCampaign -> state.copy(
                campaign = action.campaign,
                post = action.post
            )

            else -> state
        }

    private fun setState(state: CreateNoteOfEncouragementScreenState) {
        this.screenState = state
    }

    /**
     * Read-modify-write under the view model's monitor, so overlapping updates are applied one
     * after another and neither is lost.
     */
    private fun updateState(update: (CreateNoteOfEncouragementScreenState) -> CreateNoteOfEncouragementScreenState) =
        synchronized(this) {
            setState(update(getState()))
        }

    // Creates a new note, or updates the existing post when one is set.
    private fun saveNote() = viewModelScope.launch {
        // isLoading is raised before the branch and cleared at the end, whichever path and outcome
        // ran.
        updateState {
            it.copy(
                isLoading = true
            )
        }

        // The post is read at save time, so the mode follows the latest SetCampaign.
        if (getState().post == null) {
            // Throws if no campaign has been set yet; the note text is read from the field at this
            // moment.
            val result = campaignRepository.createCampaignPost(
                getState().campaign!!.id,
                getState().noteTextFieldState.text.toString(),
                CreateCampaignNoteRequest.CampaignNoteType.NOTE_OF_SUPPORT,
            )

            if (result is Result.Success) {
                // Calling setValue directly is allowed because viewModelScope runs on the main
                // thread.
                loading.setValue(ConsumableEvent(result.value))
            }

            if (result is Result.Failure) {
                // Logged at debug level with the exception attached, then sent on the saved stream
                // rather than the error stream.
                logDebugWithTag(
                    "CreateNoteOfEncouragementViewModel",
                    "Failed to create note of support",
                    result.exception
                )
                saved.setValue(ConsumableEvent(result.exception))
            }
        } else {
            // Needs both ids; the current text is sent as the post's new content.
            val result = campaignRepository.updateCampaignPost(
                getState().campaign!!.id,
                getState().post!!.id,
                getState().noteTextFieldState.text.toString(),
            )

            if (result is Result.Success) {
                dismissed.setValue(ConsumableEvent(result.value))
            }

            if (result is Result.Failure) {
                logDebugWithTag(
                    "CreateNoteOfEncouragementViewModel",
                    "Failed to update note of support",
                    result.exception
                )
                saved.setValue(ConsumableEvent(result.exception))
            }
        }

        updateState {
            it.copy(
                isLoading = false
            )
        }
    }

    fun getDismissed(): LiveData<ConsumableEvent<Unit>> {
        return dismissedEvents
    }

    fun getLoadingState(): LiveData<ConsumableEvent<CampaignDetailModel>> {
        return loadingEvents
    }

    fun getErrorState(): LiveData<ConsumableEvent<Boolean>> {
        return errorEvents
    }

    fun getSavedState(): LiveData<ConsumableEvent<Throwable?>> {
        return savedEvents
    }

    fun getState(): CreateNoteOfEncouragementScreenState {
        return screenState
    }

    fun getClosedState(): LiveData<ConsumableEvent<String>> {
        return closedEvents
    }

    fun onAction(action: EncouragementAction) {
        when (action) {
            is EncouragementAction.SetCampaign -> {
                // The text field is filled before state is copied: with the post's text when
                // editing, or with an empty string for a new note. In both cases the cursor is
                // placed at the end.
                getState().noteTextFieldState.setTextAndPlaceCursorAtEnd(action.post?.text.orEmpty())
                updateState { reduceAction(action, it) }
            }
            // Each PostNote launches a new coroutine and returns at once.
            EncouragementAction.PostNote -> saveNote()
            // Back does not close the screen here; it only emits false on the error stream for the
            // observer to act on.
            EncouragementAction.Back -> error.setValue(ConsumableEvent(false))
            is EncouragementAction.ViewGuidelines -> closed.setValue(ConsumableEvent("https://app.example/community-guidelines?plain=true"))
        }
    }

}
