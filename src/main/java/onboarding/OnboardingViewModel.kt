package onboarding

import adapters.isGooglePayReady
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.SubscriptionOnboardingStep
import app.hallow.android.repositories.EventRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.onboard.OnboardingState
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.utilities.pollUntil
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SavedStateBundleProvider
import androidx.navigation.NavArgsLazy
import inject.factory.FeatureFlags
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import subscription.PaywallReadiness
import dagger.Lazy

/**
 * Drives the onboarding screen: user actions come in through onAction, move a step index through
 * the steps from the navigation arguments, log analytics for each step, and send one-off
 * navigation events through uiState.
 */
class OnboardingViewModel(
    private val eventRepository: EventRepository,
    private val settingsRepository: SessionStore,
    private val userRepository: Lazy<UserRepository>,
    private val tracker: EventTracker,
    private val subscriptionRepository: SubscriptionRepository,
    private val featureFlags: FeatureFlags,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Navigation arguments are rebuilt from the SavedStateHandle, so the onboarding flow and its
     * steps survive process recreation.
     */
    private val args: OnboardingLandingFragmentArgs by NavArgsLazy(
        OnboardingLandingFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle),
    )

    private val onboardingState: OnboardingState
        get() = args.state

    /**
     * Compose state whose value is replaced as a whole by updateState; readers see a new
     * OnboardingLandingScreenState after each change.
     */
    private val mutableState = mutableStateOf(OnboardingLandingScreenState(onboardingState))
    val state by mutableState

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event sent while nobody collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<OnboardingEvent>()
    val uiState = eventFlow.asSharedFlow()

    private val analyticsHelper by lazy { OnboardingAnalytics(tracker, eventRepository) }
    /**
     * Set by startPreloading and awaited by launchSubscriptionCheck; it stays null if preloading
     * was never started.
     */
    private var pendingJob: Deferred<Boolean>? = null

    /**
     * The first step is logged as seen at construction, because later steps are only logged when
     * the index moves.
     */
    init {
        analyticsHelper.logStepSeen(onboardingState.onboardingFlow, state.currentStep)
    }

    fun onAction(action: OnboardingAction2) {
        when (action) {
            OnboardingAction2.Begin -> refreshSteps()
            OnboardingAction2.Complete -> updateState { it.resetOnboarding() }
            is OnboardingAction2.Continue -> onStepCompleted(action.step)
            is OnboardingAction2.Skip -> skipStep(action.step)
            is OnboardingAction2.ContinueMultiSelect -> onItemsSelected(action.step, action.selectedItems)
            is OnboardingAction2.ContinueSingleSelect -> onMultiSelected(
                action.step,
                action.primarySelection,
                action.currentItemSelection,
            )
            is OnboardingAction2.NotificationPermissionRequested -> onPermissionResult(action.isGranted)
        }
    }

    /**
     * pendingJob is assigned inside the launched coroutine, so a subscription check that runs
     * before this coroutine starts finds it null and treats billing as not ready.
     */
    fun startPreloading(context: Context) = viewModelScope.launch {
        pendingJob = async {
            context.isGooglePayReady()
        }
    }

    /**
     * Moves back one step and flips backNavigationToggle so the UI can tell a backward move apart;
     * for example, index 2 becomes 1, and index 0 stays put with nothing logged.
     */
    private fun refreshSteps() {
        val stepIndex = state.stepIndex

        if (stepIndex > 0) {
            updateState { it.copy(stepIndex = stepIndex - 1, backNavigationToggle = !it.backNavigationToggle) }
            analyticsHelper.logStepSeen(onboardingState.onboardingFlow, state.currentStep)
        }
    }

    /**
     * The flag is set whatever the answer, so shouldRequestNotifications turns false and later
     * steps advance without asking again.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        settingsRepository.hasRequestedNotificationsInitialPermissions = true
        if (isGranted) {
            userRepository.get().enableAllNotifications()
        }
        advanceStep()
    }

    /**
     * Callers must first check that stepIndex + 1 is in range, or the list lookup throws.
     */
    private fun isNextStepSubscription(): Boolean =
        state.state.steps[state.stepIndex + 1] is SubscriptionOnboardingStep

    /**
     * With three steps at index 2, nextStepIndex is 3, which is not below 3, so onboarding
     * finishes instead of advancing.
     */
    private fun advanceStep() {
        val nextStepIndex = state.stepIndex + 1

        if (nextStepIndex < onboardingState.steps.size) {
            if (isNextStepSubscription()) {
                launchSubscriptionCheck()
            } else {
                updateState { it.copy(stepIndex = it.stepIndex + 1) }
                analyticsHelper.logStepSeen(onboardingState.onboardingFlow, state.currentStep)
            }
        } else
            finishOnboarding()
    }

    /**
     * The index moves to the subscription step and the loading flag is set before any waiting, so
     * that step shows as loading while flags and billing are checked.
     */
    private fun launchSubscriptionCheck() = viewModelScope.launch {
        updateState {
            it.copy(stepIndex = it.stepIndex + 1, isLoadingSubscription = true, backNavigationToggle = false)
        }

        // Waits up to 4000 ms for feature flags to sync; if they don't, the subscription fields
        // keep their previous values and only the loading flag is cleared.
        val isWebProductDetailsAvailable = pollUntil(
            callback = { featureFlags.haveFlagsSynced },
            timeout = 4000L)

        // Waits for the billing readiness check started by startPreloading; a missing job counts
        // as false.
        val isGP8BillingInitialized = pendingJob?.await() ?: false

        if (isWebProductDetailsAvailable) {
            val canShowHeliumSubscription = PaywallReadiness.isPaywallReady(HeliumTrigger.trigger) &&
                featureFlags.heliumEnabled

            val user = userRepository.get().getUser()
            val hasExpiredSubscription = user?.hasExpiredSubscription ?: false
            val hasExclusiveTrialAvailable = subscriptionRepository.isOldYearlyTrialEligible()

            // The web screen needs both billing readiness and its flag, while the Helium screen
            // needs paywall readiness and its own flag.
            updateState { state -> state.copy(
                hasExpiredSubscription = hasExpiredSubscription,
                hasExclusiveTrialAvailable = hasExclusiveTrialAvailable,
                showWebSubScreen = isGP8BillingInitialized && featureFlags.webSubscriptionEnabled,
                showHeliumSubScreen = canShowHeliumSubscription)
            }
        }
        updateState { it.copy(isLoadingSubscription = false) }
        analyticsHelper.logStepSeen(onboardingState.onboardingFlow, state.currentStep)
    }

    /**
     * Runs in its own coroutine so that callers don't have to suspend while the event is
     * delivered.
     */
    private fun sendNavigation(navigation: OnboardingEvent) = viewModelScope.launch {
        eventFlow.emit(navigation)
    }

    /**
     * Only the web subscription screen is turned off; the step index and the other flags stay as
     * they are.
     */
    private fun OnboardingLandingScreenState.resetOnboarding() = copy(
        showWebSubScreen = false,
    )

    /**
     * When a permission request is sent, the step does not advance here; onPermissionResult
     * advances once the answer comes back.
     */
    private fun onStepCompleted(step: OnboardingStep) {
        analyticsHelper.logStepCompleted(onboardingState.onboardingFlow, step)

        if (shouldRequestNotifications()) {
            sendNavigation(OnboardingEvent.RequestNotificationPermission)
        } else
            advanceStep()
    }

    /**
     * An empty selection is handled as a skip, so no choices are logged and the step is recorded
     * as skipped.
     */
    private fun onItemsSelected(step: OnboardingStep, selectedItems: List<OnboardingStepContent>) {
        if (selectedItems.isEmpty()) {
            skipStep(step)
        } else {
            analyticsHelper.logChoicesSelected(step, selectedItems, onboardingState.onboardingFlow)
            onStepCompleted(step)
        }
    }

    private fun onMultiSelected(
        step: OnboardingStep,
        primarySelection: OnboardingStepContent?,
        currentItemSelected: OnboardingStepContent?,
    ) {
        // The primary selection is logged whether or not the current item is null.
        if (primarySelection != null)
            analyticsHelper.logChoiceSelected(step, primarySelection, onboardingState.onboardingFlow)

        if (currentItemSelected == null) {
            skipStep(step)
        } else {
            analyticsHelper.logChoiceSelected(step, currentItemSelected, onboardingState.onboardingFlow)
            onStepCompleted(step)
        }
    }

    private fun finishOnboarding() {
        tracker.logMessage("Finished Onboarding")
        settingsRepository.resetRefreshDates()
        // A stored deeplink replaces the plain Complete event, so the user ends up at that link
        // once onboarding is done.
        val delayedDeeplink = onboardingState.delayedDeeplink

        sendNavigation(
            if (delayedDeeplink == null) OnboardingEvent.Complete
            else OnboardingEvent.OpenDeeplink(delayedDeeplink)
        )
    }

    private fun skipStep(step: OnboardingStep) {
        analyticsHelper.logStepSkipped(onboardingState.onboardingFlow, step)

        if (shouldRequestNotifications()) {
            sendNavigation(OnboardingEvent.RequestNotificationPermission)
        } else
            advanceStep()
    }

    private fun setState(newState: OnboardingLandingScreenState) {
        mutableState.value = newState
    }

    /**
     * Asks only when the current step wants permissions and no earlier request has been recorded.
     */
    private fun shouldRequestNotifications(): Boolean =
        state.currentStep.requestNotificationPermissions && settingsRepository.hasRequestedNotificationsInitialPermissions == false

    private fun updateState(update: (OnboardingLandingScreenState) -> OnboardingLandingScreenState) {
        // Locking on the view model makes the read of state and the write of the updated value
        // happen as one step.
        synchronized(this) { setState(update(state)) }
    }

}
