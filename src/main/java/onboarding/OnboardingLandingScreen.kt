/*
 * Runs the onboarding flow on screen. OnboardingLandingScreen collects view-model events through
 * OnboardingActionCollector, starts preloading and pushes a shared visibility flag to the host's
 * status bar. OnboardingLandingContent slides between steps keyed by state.stepIndex and fades a
 * primer overlay on top. OnboardingStepsContent picks a screen for each step type and wires its
 * callbacks to small dispatch helpers that send OnboardingAction2 values to viewModel.onAction.
 * The visibleState flag is shared: step slots set it true, while the primer overlay and the
 * subscription step set it false.
 */
package onboarding

import app.hallow.profilepic.ImageCropperParams
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.viewmodel.compose.viewModel
import sms.SmsPromptScreen
import app.birthdate.BirthdateScreen
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.onboarding.BirthdateOnboardingStep
import app.hallow.android.models.onboarding.MultiSelectStep
import app.hallow.android.models.onboarding.NameOnboardingStep
import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.PrimerOnboardingStep
import app.hallow.android.models.onboarding.PrimerQuoteOnboardingStep
import app.hallow.android.models.onboarding.ProfilePicOnboardingStep
import app.hallow.android.models.onboarding.SingleSelectTextOnboardingStep
import app.hallow.android.models.onboarding.SmsPromptOnboardingStep
import app.hallow.android.models.onboarding.SubscriptionOnboardingStep
import app.hallow.android.scenes.payments.PaymentsWebFragment
import app.hallow.android.scenes.payments.PaymentsWebFragmentArgs
import app.hallow.android.scenes.payments.config.PaymentsConfig
import app.hallow.profilepic.ProfilePicScreen
import components.surface
import di2.LocalViewModelFactory
import theme.AppTheme

// ============================================================================
// State & Event helpers
// ============================================================================

/** Reads the current value of the visibility flag held in [visibleState]. */
private fun isVisible(visibleState: MutableState<Boolean>): Boolean = visibleState.value

/** Dispatches the back action ([OnboardingAction2.Begin]) to the view model. */
private fun dispatchBack(viewModel: OnboardingViewModel) {
    // Every back path in this file sends Begin, including the system back handler and the onBack
    // of each step screen; the view model decides what Begin means.
    viewModel.onAction(OnboardingAction2.Begin)
}

/** Dispatches a skip-current-screen action against the live view-model state. */
private fun dispatchContinue(
    viewModel: OnboardingViewModel,
    state: OnboardingLandingScreenState,
) {
    // Skip carries state.currentStep from the state captured when the lambda was built, not the
    // step rendered by a particular AnimatedContent slot.
    viewModel.onAction(OnboardingAction2.Skip(state.currentStep))
}

/** Dispatches a primary-step "continue" action against the live view-model state. */
private fun dispatchStepDetails(
    viewModel: OnboardingViewModel,
    state: OnboardingLandingScreenState,
) {
    // Sends the same Continue action that the name, birthdate and primer helpers send, but takes
    // the step from state.currentStep rather than from the rendered branch.
    viewModel.onAction(OnboardingAction2.Continue(state.currentStep))
}

/** Invokes the back-handler callback. */
private fun invokeCallback(callback: () -> Unit) {
    callback()
}

/** Dispatched after a name onboarding step finishes. */
private fun dispatchNameStep(viewModel: OnboardingViewModel, step: OnboardingStep) {
    // Passes the step instance from the when branch that rendered the name screen, so the action
    // names the step that was on screen.
    viewModel.onAction(OnboardingAction2.Continue(step))
}

/** Dispatched after a birthdate onboarding step finishes. */
private fun dispatchBirthdateStep(viewModel: OnboardingViewModel, step: OnboardingStep) {
    // Like dispatchNameStep, this uses the branch's own step and not state.currentStep.
    viewModel.onAction(OnboardingAction2.Continue(step))
}

/** Dispatched when a multi-select step completes. */
private fun dispatchMultiSelect(
    viewModel: OnboardingViewModel,
    step: OnboardingStep,
    items: List<OnboardingStepContent>,
) {
    // The selected items from MultiSelectScreen are forwarded unchanged, together with the step
    // that rendered them.
    viewModel.onAction(OnboardingAction2.ContinueMultiSelect(step = step, selectedItems = items))
}

/** Dispatched when a single-select step completes. */
private fun dispatchSingleSelect(
    viewModel: OnboardingViewModel,
    state: OnboardingLandingScreenState,
    selection: OnboardingStepContent?,
    options: OnboardingStepContent?,
) {
    // Both selections are nullable and are passed through as given. The step comes from
    // state.currentStep.
    viewModel.onAction(
        OnboardingAction2.ContinueSingleSelect(
            step = state.currentStep,
            primarySelection = selection,
            currentItemSelection = options,
        ),
    )
}

/** Dispatched when a primer screen's continue button is clicked. */
private fun dispatchPrimerStep(viewModel: OnboardingViewModel, step: OnboardingStep) {
    // The primer overlay builds this with the currentStep it was composed with.
    viewModel.onAction(OnboardingAction2.Continue(step))
}

/** Dispatched when a primer screen's back arrow is clicked. */
private fun dispatchPrimerBack(viewModel: OnboardingViewModel) {
    // Gives the same action as dispatchBack, so a primer back arrow and a step back press reach
    // the view model identically.
    viewModel.onAction(OnboardingAction2.Begin)
}

/** Forwards [OnboardingAction2.Complete] on behalf of the payments fragment. */
private fun notifyPaymentsClosed(onAction: (OnboardingAction2) -> Unit) {
    // Turns the payments fragment's show-native-sub-screen callback into Complete, going through
    // the same onAction used for all other dispatches.
    onAction(OnboardingAction2.Complete)
}

/**
 * Wires the [PaymentsWebFragment] callbacks to trigger lambdas.
 */
private fun configurePaymentsFragment(
    onClose: () -> Unit,
    onUserChanged: () -> Unit,
    onAction: (OnboardingAction2) -> Unit,
    fragment: PaymentsWebFragment,
) {
    fragment.onCloseAction = onClose
    fragment.onUserChangedAction = onUserChanged
    // This is wrapped in a lambda so that Complete is sent only when the fragment fires the
    // callback, not when the fragment is configured.
    fragment.onShowNativeSubScreenAction = { notifyPaymentsClosed(onAction) }
}

/** Wires an [OnboardPaywallFragment] to the given callbacks. */
private fun configureGiftPaymentsFragment(
    onBackPressed: () -> Unit,
    onPurchased: () -> Unit,
    fragment: OnboardPaywallFragment,
) {
    // In SubscriptionContent, back is given onClose, which sends Skip.
    fragment.setOnBackPressed(onBackPressed)
    // Purchase is given onUserChanged, which sends Continue for the current step.
    fragment.setOnPurchased(onPurchased)
}

/** Wires an [OnboardSubscriptionFragment] to the given callbacks. */
private fun configurePlanPaymentsFragment(
    onSkip: () -> Unit,
    onContinue: () -> Unit,
    fragment: OnboardSubscriptionFragment,
) {
    // In SubscriptionContent, onSkip gets onClose (Skip) and onContinue gets onUserChanged
    // (Continue).
    fragment.onSkip = onSkip
    fragment.onContinue = onContinue
}

// ============================================================================
// Sub-composables
// ============================================================================

/**
 * Renders a primer step (full-screen interstitial) and clears the visibility flag.
 * Wired up with the appropriate continue / back actions.
 */
@Composable
private fun PrimerStepContent(
    viewModel: OnboardingViewModel,
    step: OnboardingStep,
    visibleState: MutableState<Boolean>,
) {
    // The overlay is composed after the step content in the Box, so within a pass that composes
    // both, this false overwrites the true set by OnboardingStepsContent. The status bar is then
    // hidden by the effect in OnboardingLandingScreen.
    visibleState.value = false
    // Both lambdas are rebuilt on each composition and capture this call's step.
    val onContinue: () -> Unit = { dispatchPrimerStep(viewModel, step) }
    val onBack: () -> Unit = { dispatchPrimerBack(viewModel) }
    // During the fade-out, this can still compose with a step that is no longer a primer step. It
    // then reaches else and draws nothing.
    when (step) {
        is PrimerOnboardingStep -> PrimerStepScreen(
            step = step,
            onContinue = onContinue,
            onBack = onBack,
        )

        is PrimerQuoteOnboardingStep -> PrimerQuoteStepScreen(
            step = step,
            onContinue = onContinue,
            onBack = onBack,
        )

        else -> Unit
    }
}

/**
 * Renders the right subscription hosting fragment for the current
 * config/state — or a loading spinner while the sub-screen config is prepared.
 */
@Composable
private fun SubscriptionContent(
    state: OnboardingLandingScreenState,
    onAction: (OnboardingAction2) -> Unit,
    onClose: () -> Unit,
    onUserChanged: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Branches are checked in order. For example, if isLoadingSubscription is false while
    // showWebSubScreen and showHeliumSubScreen are both true, the web fragment is shown. Loading
    // beats every other flag.
    when {
        state.isLoadingSubscription -> {
            Box(
                modifier = modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The spinner stays until the view model clears isLoadingSubscription.
                CircularProgressIndicator(
                    color = AppTheme.colors.primary,
                )
            }
        }

        state.showWebSubScreen -> {
            // The config comes from the trial-eligibility and expired-subscription flags of the
            // current state.
            val paymentsConfig = PaymentsConfig.Default.createConfig(
                isEligible = state.hasExclusiveTrialAvailable,
                isExcluded = state.hasExpiredSubscription,
            )
            // The trailing lambda receives the created fragment instance so the onboarding
            // callbacks can be attached to it.
            AndroidFragment<PaymentsWebFragment>(
                modifier = modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.systemBars),
                arguments = PaymentsWebFragmentArgs(
                    config = paymentsConfig,
                    isOnboarding = true,
                    additionalAnalyticsProperties = arrayOf<PaymentsWebFragment.PaymentAnalyticProperty>(
                        PaymentsWebFragment.PaymentAnalyticProperty("source", "onboard"),
                    ),
                ).toBundle(),
            ) { fragment ->
                configurePaymentsFragment(
                    onClose = onClose,
                    onUserChanged = onUserChanged,
                    onAction = onAction,
                    fragment = fragment,
                )
            }
        }

        // This fragment gets an empty bundle and only two callbacks, with no analytics properties
        // or config.
        state.showHeliumSubScreen -> {
            AndroidFragment<OnboardPaywallFragment>(
                modifier = modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.systemBars),
                arguments = Bundle.EMPTY,
            ) { fragment ->
                configureGiftPaymentsFragment(
                    onBackPressed = onClose,
                    onPurchased = onUserChanged,
                    fragment = fragment,
                )
            }
        }

        else -> {
            // This is the fallback when neither show flag is set. Unlike the other two fragments,
            // it does not add fillMaxWidth.
            AndroidFragment<OnboardSubscriptionFragment>(
                modifier = modifier.windowInsetsPadding(WindowInsets.systemBars),
                arguments = Bundle.EMPTY,
            ) { fragment ->
                configurePlanPaymentsFragment(
                    onSkip = onClose,
                    onContinue = onUserChanged,
                    fragment = fragment,
                )
            }
        }
    }
}

// ============================================================================
// Main composable
// ============================================================================

/**
 * The top-level onboarding flow container. Hosts the step backbone (single-select
 * text, multi-select, name input, birthdate, profile pic, sms prompt, primer, subscription)
 * and bridges control of system-bar visibility, navigation deep-links, notification
 * permission requests, completion, and chosen images to the parent.
 *
 * Events from [OnboardingViewModel.uiState] are collected in a [LaunchedEffect] and
 * routed to the [runDeeplink], [onComplete], and [checkNotificationPermission] callbacks.
 */
@Composable
fun OnboardingLandingScreen(
    onImageChosen: (ImageCropperParams) -> Unit,
    displayError: (String?) -> Unit,
    setStatusBarVisibility: (Boolean) -> Unit,
    runDeeplink: (Deeplink) -> Unit,
    onComplete: () -> Unit,
    checkNotificationPermission: (requestPermission: (granted: Boolean) -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: OnboardingViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // The flag starts true, so the status bar is shown until a primer or subscription step sets it
    // false.
    var visibleState = remember { mutableStateOf(true) }

    // Keyed on the view model, this collection suspends for as long as the composable stays
    // composed, and restarts only if a different view-model instance is passed in. The callbacks
    // captured here are the ones present at launch.
    LaunchedEffect(viewModel) {
        viewModel.uiState.collect(
            OnboardingActionCollector(
                runDeeplink = runDeeplink,
                onComplete = onComplete,
                checkNotificationPermission = checkNotificationPermission,
                viewModel = viewModel,
            ),
        )
    }

    // Keep the status bar visibility in sync with the visibility flag.
    LaunchedEffect(isVisible(visibleState)) {
        // The effect key is the flag's value read at composition, so each change restarts the
        // effect with the new value. For example, reaching a subscription step makes the key false
        // and calls setStatusBarVisibility(false).
        setStatusBarVisibility(isVisible(visibleState))
    }
    val context = LocalContext.current
    // Preloading starts once per view-model instance, using the context present at first
    // composition.
    LaunchedEffect(viewModel) {
        viewModel.startPreloading(context)
    }

    val state = viewModel.state
    surface(modifier = modifier) {
        OnboardingLandingContent(
            state = state,
            viewModel = viewModel,
            displayError = displayError,
            onImageChosen = onImageChosen,
            visibleState = visibleState,
        )
    }
}

// ============================================================================
// Private helpers
// ============================================================================

/** Lays out the animated step content stack and the primer/quote overlay. */
@Composable
private fun OnboardingLandingContent(
    state: OnboardingLandingScreenState,
    viewModel: OnboardingViewModel,
    displayError: (String?) -> Unit,
    onImageChosen: (ImageCropperParams) -> Unit,
    visibleState: MutableState<Boolean>,
) {
    // TopCenter alignment stacks the primer overlay above the animated step content in the same
    // box.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Each stepIndex gets its own slot. During a transition, the outgoing and incoming slots
        // are composed together, each with its own index.
        AnimatedContent(
            targetState = state.stepIndex,
            transitionSpec = { stepContentTransform() },
            label = "screens_transition_animation",
        ) { stepIndex ->
            OnboardingStepsContent(
                viewModel = viewModel,
                state = state,
                displayError = displayError,
                onImageChosen = onImageChosen,
                visibleState = visibleState,
                stepIndex = stepIndex,
            )
        }

        // Primer and quote steps are shown on top of the step content.
        val currentStep = state.currentStep
        // Visibility depends only on the type of currentStep. The fade-in and fade-out each take
        // 500 ms and go fully between transparent and opaque.
        AnimatedVisibility(
            visible = currentStep is PrimerOnboardingStep || currentStep is PrimerQuoteOnboardingStep,
            enter = fadeIn(animationSpec = tween(500), initialAlpha = 0f),
            exit = fadeOut(animationSpec = tween(500), targetAlpha = 0f),
        ) {
            PrimerStepContent(
                viewModel = viewModel,
                step = currentStep,
                visibleState = visibleState,
            )
        }
    }
}

/**
 * Returns the enter/exit transform for step transitions, sliding the content in
 * the direction of the step change, without a size transform.
 */
private fun AnimatedContentTransitionScope<Int>.stepContentTransform(): ContentTransform {
    // Moving from index 2 to 3 slides left, and moving from 3 to 2 slides right. An unchanged
    // index starts no transition.
    val direction = if (targetState > initialState) SlideDirection.Left else SlideDirection.Right
    // Using null as the size transform means the container does not animate its size between
    // steps.
    return (slideIntoContainer(direction) togetherWith slideOutOfContainer(direction)) using null
}

/** Wires the actual step content lambda to the appropriate screen composable. */
@Composable
private fun OnboardingStepsContent(
    viewModel: OnboardingViewModel,
    state: OnboardingLandingScreenState,
    displayError: (String?) -> Unit,
    onImageChosen: (ImageCropperParams) -> Unit,
    visibleState: MutableState<Boolean>,
    stepIndex: Int,
) {
    // onBack sends Begin, onContinue sends Skip and is wired to the skip buttons, and
    // onStepDetails sends Continue for state.currentStep.
    val onBack = { dispatchBack(viewModel) }
    val onContinue = { dispatchContinue(viewModel, state) }
    val onStepDetails = { dispatchStepDetails(viewModel, state) }
    // Each step slot marks the status bar visible again. The subscription branch and the primer
    // overlay can then override this later in the same pass.
    visibleState.value = true
    // System back goes through the same Begin dispatch as the on-screen back buttons.
    BackHandler { invokeCallback(onBack) }

    // Using getOrNull means an out-of-range index gives null and falls into else, drawing nothing.
    // For example, with three steps and index 3, no screen is drawn.
    val step = state.state.steps.getOrNull(stepIndex)
    when (step) {
        is NameOnboardingStep -> {
            NameInputScreen(
                isNewUser = state.isNewUser,
                onContinueClick = { dispatchNameStep(viewModel, step) },
                displayError = displayError,
            )
        }

        is SingleSelectTextOnboardingStep -> {
            // Continue passes both selections, skip sends Skip, and errors show only their message
            // through displayError.
            SingleSelectTextScreen(
                step = step,
                onContinue = { primarySelection, currentItemSelection ->
                    dispatchSingleSelect(viewModel, state, primarySelection, currentItemSelection)
                },
                onBack = onBack,
                onSkip = onContinue,
                onError = { displayError(it.message) },
            )
        }

        is SmsPromptOnboardingStep -> {
            // The primary button sends Continue for state.currentStep, while skip sends Skip.
            SmsPromptScreen(
                step = step,
                onContinue = onStepDetails,
                onSkip = onContinue,
                onBack = onBack,
            )
        }

        is BirthdateOnboardingStep -> {
            // Saving the date sends Continue with this branch's step, not state.currentStep.
            BirthdateScreen(
                screenName = step.name,
                onBack = { onBack() },
                onDateSaved = { dispatchBirthdateStep(viewModel, step) },
            )
        }

        is ProfilePicOnboardingStep -> {
            // The chosen image goes straight to the host through onImageChosen. Next sends
            // Continue, and skip sends Skip.
            ProfilePicScreen(
                screenName = step.name,
                onImageChosen = onImageChosen,
                onBack = { onBack() },
                onSkip = { onContinue() },
                onNext = onStepDetails,
            )
        }

        is MultiSelectStep -> {
            // The completion lambda passes the selected items and this branch's step to
            // ContinueMultiSelect.
            MultiSelectScreen(
                step = step,
                onMultiSelectComplete = { items -> dispatchMultiSelect(viewModel, step, items) },
                onStepSkipAction = { onContinue() },
                onBackAction = { onBack() },
                displayError = displayError,
            )
        }

        is SubscriptionOnboardingStep -> {
            // This is written after the true at the top of the function, so the status bar stays
            // hidden while a subscription screen is shown.
            visibleState.value = false
            // Closing or skipping sends Skip, and a user change or purchase sends Continue for
            // state.currentStep. All other fragment actions go straight to viewModel.onAction.
            SubscriptionContent(
                state = state,
                onAction = viewModel::onAction,
                onClose = onContinue,
                onUserChanged = onStepDetails,
            )
        }

        else -> { /* primer/quote steps render through PrimerStepContent */ }
    }
}
