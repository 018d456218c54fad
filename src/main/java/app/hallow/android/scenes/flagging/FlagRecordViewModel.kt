/*
 * Drives the flag flow. Actions enter through onAction and move the Reason, Comment and ThankYou
 * steps inside a Compose state value. On the Comment step, Continue sends the flag through the
 * moderation repository. Closing, errors and the guidelines link are published as ConsumableEvent
 * values on LiveData. SetRecord must run, and a reason must be chosen, before submission.
 */
package app.hallow.android.scenes.flagging

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.requests.FlagRecordRequest
import app.hallow.android.repositories.ModerationRepository
import app.hallow.android.scenes.flagging.FlagRecordScreenState.LoadingState
import app.hallow.android.scenes.flagging.FlagRecordScreenState.Screen.Comment
import app.hallow.android.scenes.flagging.FlagRecordScreenState.Screen.Reason
import app.hallow.android.scenes.flagging.FlagRecordScreenState.Screen.ThankYou
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.Result
import kotlinx.coroutines.launch

class FlagRecordViewModel(private val moderationRepository: ModerationRepository) : ViewModel() {
  /**
   * Kept in Compose MutableState, so composables that read getState() recompose when it is
   * replaced.
   */
  private val state: MutableState<FlagRecordScreenState> = mutableStateOf(FlagRecordScreenState())

  private val mutableCloseEvent = MutableLiveData<ConsumableEvent<Boolean>>()
  val closeEvent: LiveData<ConsumableEvent<Boolean>> = mutableCloseEvent

  private val mutableErrorEvent = MutableLiveData<ConsumableEvent<Throwable>>()
  val errorEvent: LiveData<ConsumableEvent<Throwable>> = mutableErrorEvent

  private val mutableUrlEvent = MutableLiveData<ConsumableEvent<String>>()
  val urlEvent: LiveData<ConsumableEvent<String>> = mutableUrlEvent

  fun getState(): FlagRecordScreenState {
    return state.value
  }

  fun onAction(action: FlagRecordAction) {
    when (action) {
      is FlagRecordAction.Continue -> onContinue()
      is FlagRecordAction.Back -> when (getState().screen) {
        Reason -> mutableCloseEvent.value = ConsumableEvent(true)
        Comment -> updateState(::withReasonScreen)
        ThankYou -> Unit
      }
      is FlagRecordAction.ViewGuidelines -> mutableUrlEvent.value =
        ConsumableEvent("https://guidelines.example/community-guidelines?plain=true")
      is FlagRecordAction.SetRecord -> updateState { withFlaggable(action, it) }
      is FlagRecordAction.SelectReason -> updateState { withReason(action, it) }
    }
  }

  private fun onContinue() {
    when (getState().screen) {
      // Continue does nothing on Reason until a reason is selected, so the Comment step cannot be
      // reached without one.
      Reason -> if (getState().reason != null) updateState(::withCommentScreen)
      Comment -> submitFlag()
      ThankYou -> mutableCloseEvent.value = ConsumableEvent(true)
    }
  }

  /**
   * Runs in viewModelScope, so it is cancelled if the view model is cleared. It marks Submitting
   * before the call, and both outcomes reset it to None. Success moves to ThankYou, while failure
   * stays on Comment and emits the exception. The comment is trimmed, so "  spam  " is sent as
   * "spam".
   */
  private fun submitFlag() = viewModelScope.launch {
    updateState { it.copy(loadingState = LoadingState.Submitting) }
    val request = FlagRecordRequest(
      comment = getState().commentTextFieldState.text.trim().toString(),
      flaggableId = getState().flaggableId!!,
      flaggableType = getState().flaggableType!!,
      reason = getState().reason!!,
    )
    val resource = moderationRepository.flagRecord(request)
    if (resource is Result.Success) updateState { it.copy(loadingState = LoadingState.None, screen = ThankYou) }
    if (resource is Result.Failure) {
      updateState { it.copy(loadingState = LoadingState.None) }
      mutableErrorEvent.value = ConsumableEvent(resource.exception)
    }
  }

  private fun setState(value: FlagRecordScreenState) {
    state.value = value
  }

  /**
   * Reads, transforms and writes under a lock on this view model, so two updates cannot interleave
   * and drop one change.
   */
  private fun updateState(update: (FlagRecordScreenState) -> FlagRecordScreenState) {
    synchronized(this) {
      setState(update(getState()))
    }
  }
}

/**
 * These helpers are passed to updateState, and each returns a copy that changes only its own
 * fields.
 */
private fun withFlaggable(action: FlagRecordAction.SetRecord, it: FlagRecordScreenState) =
  it.copy(flaggableId = action.flaggableId, flaggableType = action.flaggableType)

private fun withCommentScreen(it: FlagRecordScreenState) = it.copy(screen = Comment)

private fun withReasonScreen(it: FlagRecordScreenState) = it.copy(screen = Reason)

private fun withReason(action: FlagRecordAction.SelectReason, it: FlagRecordScreenState) =
  it.copy(reason = action.reason)
