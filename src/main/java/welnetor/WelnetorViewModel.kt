/*
 * Holds the AI chat screen's state in a Compose state holder and turns WelnetorAction values into
 * state changes, one-shot LiveData events and analytics events. Sending appends the user's
 * message, records the conversation through the repository, then collects the streamed chat and
 * folds its chunks into the last response while loadingState moves from SENDING to STREAMING. Only
 * one stream job is tracked at a time; a new send or a cancel action cancels it, and its
 * completion handler resets loading to NONE. All state writes go through updateState, so each one
 * reads and replaces the whole state under one lock.
 */
package welnetor

import adapters.logDebugWithTag
import adapters.stripMarkdown
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.responses.WelnetorCitation
import app.hallow.android.api.responses.WelnetorResponse
import app.hallow.android.models.welnetor.WelnetorDelta
import app.hallow.android.repositories.WelnetorRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import com.bugsnag.android.Bugsnag
import inject.factory.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.internal.http2.StreamResetException
import dagger.Lazy
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class WelnetorViewModel(
    private val tracker: Lazy<EventTracker>,
    private val userRepository: UserRepository,
    private val welnetorRepository: WelnetorRepository,
    private val featureFlags: FeatureFlags,
) : ViewModel() {

    companion object {}

    /**
     * Written by setTimestamp, but getTimestamp reads the enterTime copy kept in state instead.
     */
    private var timestamp: Long = -1

    private var streamJob: Job? = null

    /**
     * Starts with isHallowAI read once from the feature flags; CheckFeatureFlags re-reads the flag
     * but only as an event, never into this state.
     */
    private val mutableState = mutableStateOf(
        WelnetorScreenState(
            isHallowAI = featureFlags.hallowAiEnabled
        )
    )

    init {
        // Mirrors every user emission into state for the life of the view model scope.
        viewModelScope.launch {
            userRepository.userState
                .collect {
                    updateState { copy(user = it) }
                }
        }
    }

    /**
     * One-shot signals for the screen, set from dispatch and exposed read-only through the getters
     * below.
     */
    private val _clear = MutableLiveData<ConsumableEvent<Boolean>>()
    private val _menu = MutableLiveData<ConsumableEvent<String>>()
    private val _composer = MutableLiveData<ConsumableEvent<WelnetorCitation>>()
    private val _featureFlag = MutableLiveData<ConsumableEvent<Boolean>>()
    private val _copyText = MutableLiveData<ConsumableEvent<String>>()
    private val _shareText = MutableLiveData<ConsumableEvent<String>>()

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
        updateState {
            copy(
                enterTime = timestamp
            )
        }
    }

    fun getTimestamp(): Long {
        return getState().enterTime
    }

    fun getCopyTextEventsView(): LiveData<ConsumableEvent<String>> = _copyText

    fun getComposerEventsView(): LiveData<ConsumableEvent<WelnetorCitation>> = _composer

    fun getFeatureFlagEventsView(): LiveData<ConsumableEvent<Boolean>> = _featureFlag

    fun getMenuEventsView(): LiveData<ConsumableEvent<String>> = _menu

    fun getClearEventsView(): LiveData<ConsumableEvent<Boolean>> = _clear

    fun getShareEventsView(): LiveData<ConsumableEvent<String>> = _shareText

    fun getState(): WelnetorScreenState = mutableState.value

    private fun setState(state: WelnetorScreenState) {
        mutableState.value = state
    }

    /**
     * Reading and replacing the state inside one synchronized block keeps concurrent updates from
     * overwriting each other.
     */
    private fun updateState(update: WelnetorScreenState.() -> WelnetorScreenState) {
        synchronized(this) {
            setState(update(getState()))
        }
    }

    private fun sendMessage(text: String) {
        // Any running stream is cancelled first, so chunks from an earlier send stop merging into
        // the new exchange.
        streamJob?.cancel()
        updateState {
            // Clears the previous error and appends the user's text as its own response, so the
            // list ends with the user message until the first chunk arrives.
            copy(
                loadingState = WelnetorScreenState.LoadingState.SENDING,
                error = null,
                welnetorResponses = getState().welnetorResponses + WelnetorResponse(
                    WelnetorMessage(WelnetorDelta.Role.USER, text, null)
                )
            )
        }
        getState().messageText.clearText()
        val job = viewModelScope.launch {
            try {
                // Runs to completion before streaming begins, so the stream only starts after this
                // call returns or fails.
                welnetorRepository.sendAiConversation(text, getState().conversationUuid)
            } catch (e: Throwable) {
                // A failed send is not reported here
            }
            try {
                // Chunks are produced on the IO dispatcher but collected in viewModelScope, so
                // state updates stay on the scope's dispatcher.
                welnetorRepository.streamChat(getState().choices)
                    .flowOn(Dispatchers.IO)
                    .collect { response ->
                        // While streaming, the chunk is merged into the last response
                        val responses = getState().welnetorResponses.lastOrNull()
                            ?.takeIf { getState().loadingState == WelnetorScreenState.LoadingState.STREAMING }
                            ?.let { last -> getState().welnetorResponses.dropLast(1) + last.plus(response) }
                            ?: (getState().welnetorResponses + response)
                        // Example: with [user] in SENDING, chunk A gives [user, A] and switches to
                        // STREAMING; chunk B then gives [user, A+B].
                        if (getState().loadingState == WelnetorScreenState.LoadingState.STREAMING) {
                            updateState { copy(welnetorResponses = responses) }
                        } else {
                            updateState {
                                copy(
                                    loadingState = WelnetorScreenState.LoadingState.STREAMING,
                                    welnetorResponses = responses
                                )
                            }
                        }
                    }
            } catch (error: Throwable) {
                // An error is shown, tracked and reported only when it is not a cancellation,
                // UnknownHostException or SocketException, and its cause is not an IOException
                // (interrupted I/O and stream resets included) or SocketException.
                logDebugWithTag("WelnetorViewModel", "Failed to stream", error)
                // Cancellation and network failures are not shown as errors
                if (error !is CancellationException &&
                    error !is UnknownHostException &&
                    error !is SocketException &&
                    error.cause !is InterruptedIOException &&
                    error.cause !is StreamResetException &&
                    error.cause !is IOException &&
                    error.cause !is SocketException
                ) {
                    tracker.get().trackEvent("Welnetor Error", "error" to error.message)
                    Bugsnag.notify(Exception("Welnetor Error Shown", error))
                    // Setting error does not stop loading; the completion handler still returns
                    // loadingState to NONE.
                    updateState { copy(error = error) }
                }
            }
        }
        streamJob = job
        // This runs on normal finish, failure or cancellation, so loading returns to NONE once
        // this job ends, unless a newer send has replaced it.
        job.invokeOnCompletion {
            if (streamJob === job) {
                updateState { copy(loadingState = WelnetorScreenState.LoadingState.NONE) }
            }
        }
    }

    fun dispatch(action: WelnetorAction) {
        when (action) {
            WelnetorAction.ClearChat -> {
                _clear.value = ConsumableEvent(true)
            }

            WelnetorAction.Send -> {
                // Sends the composer text with surrounding whitespace trimmed; an empty field
                // still goes through sendMessage.
                sendMessage(getState().messageText.text.toString().trim())
            }

            WelnetorAction.CancelStream -> {
                // Cancelling ends collection; the completion handler then resets loading to NONE
                // while the partial response stays in the list.
                streamJob?.cancel()
            }

            is WelnetorAction.SendMessage -> {
                // Unlike Send, this text is used as given, without trimming.
                sendMessage(action.text)
            }

            is WelnetorAction.ComposerText -> {
                _composer.value = ConsumableEvent(action.text)
            }

            WelnetorAction.CheckFeatureFlags -> {
                _featureFlag.value = ConsumableEvent(featureFlags.hallowAiEnabled)
            }

            is WelnetorAction.CopyText -> {
                // Markdown is stripped before the text is handed to observers; ShareText does the
                // same.
                _copyText.value = ConsumableEvent(action.text.stripMarkdown())

                tracker.get()
                    .trackEvent(
                        "Tapped Copy Text",
                        "screen_name" to "ai_chat"
                    )
            }

            is WelnetorAction.ShareText -> {
                _shareText.value = ConsumableEvent(action.text.stripMarkdown())

                tracker.get()
                    .trackEvent(
                        "Tapped Share Text",
                        "screen_name" to "ai_chat",
                        "ai" to "welnetor"
                    )
            }

            is WelnetorAction.OpenMenu -> {
                // The chosen message stays selected until CloseMenu clears it.
                updateState {
                    copy(
                        selectedMessage = action.message
                    )
                }

                tracker.get()
                    .trackEvent(
                        "Viewed AI Text Menu",
                        "screen_name" to "ai_chat",
                        "ai" to "welnetor"
                    )
            }

            WelnetorAction.CloseMenu -> {
                updateState {
                    copy(
                        selectedMessage = null
                    )
                }
            }
        }
    }
}
