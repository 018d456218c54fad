/*
 * Renders an onboarding step where the user picks one text option, connecting a view model scoped
 * to that step with the host's navigation callbacks. SingleSelectTextScreen tells the view model
 * which step to show, collects the view model's events and turns each one into a call to
 * onContinue, onBack, onError or onSkip. SingleSelectTextContent holds no state of its own: it
 * draws the given SingleSelectTextScreenState and passes taps back as view model calls. Data flows
 * one way, with uiState going down into the UI and user actions going up to the view model, which
 * later emits the events that reach the host.
 */
package onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.RequiredState
import app.hallow.android.models.onboarding.SingleSelectTextOnboardingStep
import norvitra.PrimaryFullButton
import norvitra.TransparentPrimarySmallButton
import components.CenteredToolbarWithBackButton
import components.FadingEdgeSource as FadingEdgeState
import components.ScaffoldContent
import components.defaultOptionRow as SelectableTextItem
import components.fadingEdgeBottom
import theme.HallowTheme
import di2.LocalViewModelFactory

/**
 * The default view model is keyed by step.id and built by the factory from LocalViewModelFactory,
 * so each distinct step id gets its own instance from the current ViewModelStoreOwner, and two
 * steps with the same id share one.
 */
@Composable
fun SingleSelectTextScreen(
    step: SingleSelectTextOnboardingStep,
    onContinue: (OnboardingStepContent?, OnboardingStepContent?) -> Unit,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onError: (Throwable) -> Unit,
    modifier: Modifier = Modifier,
    landingViewModel: OnboardingLandingViewModel = viewModel(
        key = "${step.id}",
        factory = LocalViewModelFactory.current,
    ),
    showToolbar: Boolean = true,
) {
    // System back goes to the view model rather than straight to onBack, so it takes the same
    // route as the toolbar back button; onBack runs only when the view model emits BackAction.
    BackHandler {
        landingViewModel.navigateBack()
    }

    // Collect events from the shared event flow and delegate to the provided callbacks
    LaunchedEffect(landingViewModel) {
        // Collection lasts while this composable stays in composition with the same view model
        // instance; a new instance cancels it and starts a new collector. ContinueAction passes
        // its primary and secondary selections unchanged into onContinue.
        landingViewModel.events.collect { event ->
            when (event) {
                is OnboardingAction.ContinueAction -> onContinue(event.primarySelection, event.secondarySelection)
                is OnboardingAction.BackAction -> onBack()
                is OnboardingAction.ErrorAction -> onError(event.t)
                is OnboardingAction.SkipAction -> onSkip()
            }
        }
    }

    // Select the current step when it changes
    LaunchedEffect(step, landingViewModel) {
        // Runs again whenever either the step or the view model changes, so a new step object
        // sends its content to the view model before the user can act on it.
        landingViewModel.selectStep(step)
    }

    val state = landingViewModel.uiState

    // An option tap goes to showContent, continue to loadContent, and skip to requestNext. Back
    // uses navigateBack, the same call as the system back handler.
    SingleSelectTextContent(
        state = state,
        onItemSelected = landingViewModel::showContent,
        onContinue = landingViewModel::loadContent,
        onBack = landingViewModel::navigateBack,
        onSkip = landingViewModel::requestNext,
        modifier = modifier,
        showToolbar = showToolbar,
    )
}

@Composable
private fun SingleSelectTextContent(
    state: SingleSelectTextScreenState,
    onItemSelected: (OnboardingStepContent) -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier,
    showToolbar: Boolean = true,
) {
    // Status bar insets are padded only when the toolbar is shown. With showToolbar false, this
    // screen adds no inset padding of its own.
    val layoutModifier = modifier.then(if (showToolbar) Modifier.statusBarsPadding() else Modifier)

    ScaffoldContent(
        topBar = {
            if (showToolbar) {
                CenteredToolbarWithBackButton(
                    onBack = onBack,
                    content = {
                        if (state.requiredState == RequiredState.SKIPPABLE) {
                            // The skip button appears only when requiredState is SKIPPABLE. For
                            // any other required state the toolbar shows only its back button.
                            TransparentPrimarySmallButton(
                                text = stringResource(id = R.string.general_word_skip),
                                onClick = onSkip,
                            )
                        }
                    },
                )
            }
        },
        modifier = layoutModifier,
    ) {
        // This one list state drives both the LazyColumn and the fading edge modifier, so the
        // bottom fade follows the real scroll position.
        val listState = rememberLazyListState()

        Column(modifier = Modifier.padding(bottom = HallowTheme.dimensions.screenBottomPadding)) {
            // weight(1f) gives the list all the height left after the button, so the continue
            // button stays pinned at the bottom while the options scroll.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .fadingEdgeBottom(fadeSize = 50.dp, type = FadingEdgeState.LazyList(listState)),
                contentPadding = PaddingValues(HallowTheme.dimensions.contentSpacing),
                state = listState,
            ) {
                item(key = "question_header") {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = HallowTheme.dimensions.horizontalPadding,
                                vertical = HallowTheme.dimensions.contentSpacing,
                            ),
                        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.contentSpacing),
                    ) {
                        Text(
                            text = state.title,
                            color = HallowTheme.colors.textPrimary,
                            style = HallowTheme.typography.h3,
                        )
                        // With an empty subtitle the second Text is left out, so spacedBy adds no
                        // blank gap under the title.
                        if (state.subtitle.isNotEmpty()) {
                            Text(
                                text = state.subtitle,
                                color = HallowTheme.colors.textSecondary,
                                style = HallowTheme.typography.body,
                            )
                        }
                    }
                }
                item(key = "spacer") {
                    Spacer(modifier = Modifier.height(14.dp))
                }
                item(key = "content_block") {
                    // A new state.content list animates in place of the old one. The direction
                    // comes from state.navDirection at the moment the transition starts, and
                    // SizeTransform(clip = false) lets content draw outside the container's bounds
                    // while its size changes.
                    AnimatedContent(
                        targetState = state.content,
                        transitionSpec = {
                            when (state.navDirection) {
                                // For forward moves, both the old and the new content slide toward
                                // the left, so new options come in from the right edge.
                                SwipeDirection.FORWARD -> {
                                    slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Left) togetherWith
                                            slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Left)
                                }
                                // Backward moves mirror this: content slides toward the right, and
                                // the incoming options come in from the left edge.
                                SwipeDirection.BACKWARD -> {
                                    slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right) togetherWith
                                            slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right)
                                }
                                // NONE swaps the content at once, with no slide or fade.
                                SwipeDirection.NONE -> {
                                    EnterTransition.None togetherWith ExitTransition.None
                                }
                            }.using(SizeTransform(clip = false))
                        },
                        label = "single_select_anim",
                    ) { dynamicContent ->
                        Column(
                            modifier = Modifier.padding(horizontal = HallowTheme.dimensions.horizontalPadding),
                            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.contentSpacing),
                        ) {
                            // An item counts as selected when it equals state.currentSelectedItem
                            // using ==, so highlighting depends on the equality defined by
                            // OnboardingStepContent.
                            dynamicContent.forEach { step ->
                                SelectableTextItem(
                                    text = step.text,
                                    isSelected = step == state.currentSelectedItem,
                                    onClick = { onItemSelected(step) },
                                )
                            }
                        }
                    }
                }
            }

            // The button is enabled only while state.isComplete is true, and its loading indicator
            // follows state.isLoading.
            PrimaryFullButton(
                text = state.buttonText,
                modifier = Modifier.padding(horizontal = HallowTheme.dimensions.buttonHorizontalPadding),
                enabled = state.isComplete,
                loading = state.isLoading,
                onClick = onContinue,
            )
        }
    }
}
