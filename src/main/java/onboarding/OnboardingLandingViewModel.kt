package onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.SingleSelectTextOnboardingStep
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.zip
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OnboardingLandingViewModel(
    private val contentRepository: CollectionRepository
) : ViewModel() {

    //  Content whose sub-options are currently shown, null otherwise.
    private var activeContent: OnboardingStepContent? = null

    /**
     * No replay or buffer: emit suspends until every current collector takes the event, and an
     * event emitted with no collector is dropped.
     */
    private val eventFlow = MutableSharedFlow<OnboardingAction>()
    val events = eventFlow.asSharedFlow()

    var uiState: SingleSelectTextScreenState by mutableStateOf(
        SingleSelectTextScreenState()
    )
        private set

    /**
     * Must be set through selectStep before loadContent or navigateBack reads it, otherwise access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var step: SingleSelectTextOnboardingStep

    private fun applyForwardContent(
        content: OnboardingStepContent,
        onBoardingScreenState: SingleSelectTextScreenState
    ): SingleSelectTextScreenState {
        // Only called from showContent after subOptions was found non-empty, so attrs is non-null
        // here.
        return onBoardingScreenState.copy(
            content = content.attrs!!.subOptions.orEmpty(),
            currentSelectedItem = content,
            navDirection = SwipeDirection.FORWARD
        )
    }

    private fun toggleContent(
        content: OnboardingStepContent,
        onBoardingScreenState: SingleSelectTextScreenState
    ): SingleSelectTextScreenState {
        //  This function deselects the current item if it is the same as the one being selected
        //  otherwise it just marks the new item as selected
        return onBoardingScreenState.copy(
            currentSelectedItem = if (content == onBoardingScreenState.currentSelectedItem) null else content,
        )
    }

    private fun applyStep(
        step: SingleSelectTextOnboardingStep,
        onBoardingScreenState: SingleSelectTextScreenState
    ): SingleSelectTextScreenState {
        //  Returns a new state loaded with the step info from the supplied step
        return onBoardingScreenState.copy(
            title = step.titleText,
            subtitle = step.subtitleText,
            buttonText = step.buttonText,
            content = step.content,
            requiredState = step.requiredState
        )
    }

    private fun applyBackwardContent(
        onBoardingScreenState: SingleSelectTextScreenState,
    ): SingleSelectTextScreenState {
        return onBoardingScreenState.copy(
            content = step.content,
            currentSelectedItem = null,
            navDirection = SwipeDirection.BACKWARD
        )
    }

    /**
     * Launched in viewModelScope so non-suspending callers can emit; the job is cancelled when the
     * ViewModel is cleared.
     */
    private fun emitEvent(event: OnboardingAction): Job {
        return viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    /**
     * The lock makes each read-modify-write of uiState atomic, so concurrent updates are not lost.
     */
    private fun updateState(update: (SingleSelectTextScreenState) -> SingleSelectTextScreenState) {
        synchronized(this) {
            uiState = update(uiState)
        }
    }

    fun selectStep(step: SingleSelectTextOnboardingStep) {
        this.step = step
        updateState {
            applyStep(
                step,
                it
            )
        }
    }

    /**
     * Once content is active, every tap, even on content with sub-options, only toggles the
     * selection.
     */
    fun showContent(onBoardingStepContent: OnboardingStepContent) {
        //  If there isn't an active content and the supplied content has sub options,
        //  make it the active content
        if (activeContent == null && !onBoardingStepContent.attrs?.subOptions.isNullOrEmpty()) {
            this.activeContent = onBoardingStepContent
            updateState {
                applyForwardContent(
                    onBoardingStepContent,
                    it
                )
            }

            //  If there is an active content or the supplied content doesn't have any sub options
            // toggle the currently selected item state
        } else {
            updateState {
                toggleContent(
                    onBoardingStepContent,
                    it
                )
            }
        }
    }


    fun loadContent(): Job {
        return viewModelScope.launch {
            val currentSelectedItem = uiState.currentSelectedItem
            val activeContent = this@OnboardingLandingViewModel.activeContent

            //  Let's exit early if there's no currently selected item or it is the active content
            if (currentSelectedItem == null || currentSelectedItem == activeContent) {
                eventFlow.emit(
                    OnboardingAction.ContinueAction(
                        activeContent,
                        null
                    )
                )
                return@launch
            }

            //  Update the view to display loading animations and the like
            updateState { it.copy(isLoading = true) }

            //  If the active content doesn't have a secondary question id we only need to update
            //  the primary question
            val secondaryQuestionId = activeContent?.attrs?.secondaryQuestionId
            // Without a secondary question the selected item answers the step's own question.
            val result = if (secondaryQuestionId == null) {
                contentRepository.setPollChoiceSuspend(step.id, currentSelectedItem.id)
            }

            //  Otherwise, we must update the primary and the secondary entities and wait for
            //  both to complete
            else {
                // Awaited at once, so the primary choice is stored before the secondary call
                // starts.
                val primaryCall = async {
                    // A non-null secondaryQuestionId came from activeContent, so activeContent is
                    // non-null.
                    contentRepository.setPollChoiceSuspend(step.id, activeContent!!.id)
                }
                val primaryResult = primaryCall.await()
                val secondaryResult = contentRepository.setPollChoiceSuspend(
                    secondaryQuestionId,
                    currentSelectedItem.id
                )
                // Payloads are discarded; only the combined result decides between continue and
                // error below.
                primaryResult.zip(secondaryResult) { _, _ -> }
            }
            updateState { it.copy(isLoading = false) }

            //  Depending on the results, display an error or fall through and emit a continue
            //  action
            eventFlow.emit(
                when (result) {
                    is ApiResult.ApiSuccess -> OnboardingAction.ContinueAction(
                        activeContent,
                        currentSelectedItem
                    )
                    is ApiResult.ApiFailure -> OnboardingAction.ErrorAction(result.exception)
                }
            )
        }
    }


    /**
     * Skips without storing any choice.
     */
    fun requestNext() {
        emitEvent(OnboardingAction.SkipAction)
    }

    /**
     * Leaving sub-options restores step.content and clears the selection; back leaves the screen
     * only when no content is active.
     */
    fun navigateBack() {
        //  If there is an active content, deselect it
        if (activeContent != null) {
            activeContent = null
            updateState {
                applyBackwardContent(
                    it
                )
            }
        }
        //  otherwise delegate back action to view
        else {
            emitEvent(OnboardingAction.BackAction)
        }
    }
}
