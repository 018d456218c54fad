/*
 * Renders the multi-step flow shown after joining a community: a preferences step, an attendance
 * choice, an icebreaker pick and an icebreaker answer. JoinedCommunityPostScreen reads state from
 * IntroPostViewModel and hands it, with dispatch, to JoinedCommunityScaffold. The scaffold sends
 * ContinueAction once on entry, draws a step progress bar and picks a body from
 * communityLoadingState. JoinedCommunityScreenContent slides between entries of state.screens,
 * keyed by currentScreenIndex, and logs a screen event for each. Steps pass user choices to the
 * flow only as JoinedCommunityAction values, and their 1050 ms waits match the 750 ms delayed, 300
 * ms default tween used when leaving a selection step.
 */
package app.community.join

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.CommunityAttendanceOption
import app.hallow.android.models.community.Icebreaker
import app.hallow.android.ui.TextFieldWithTitle
import norvitra.PrimaryFullButton
import norvitra.fullButton as TransparentNeutralButton
import components.FailedToLoadContent
import components.GenericErrorDialog
import components.IconToolbar as HallowIconButton
import components.HallowScaffold
import components.DefaultOptionRow as TextFieldOrOption
import md.LocalAnalyticsTracker as LocalAnalytics
import app.community.join.JoinedCommunityScreenState.LoadingState
import app.community.join.JoinedCommunityScreenState.JoinedCommunityScreen as Screen
import app.community.join.CommunityJoinedAction as JoinedCommunityAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.HallowTheme
import di2.LocalViewModelFactory

/**
 * Maximum answer length in characters. It gates both the keyboard submit and the post button, and
 * the counter goes negative past it: a 410-character answer shows "-10".
 */
private const val CHARACTER_LIMIT = 400

/**
 * Shared layout for the selection steps: a title and optional subtitle, then a body chosen by
 * loadingState. The caller's buttonContent is composed only in the Loaded branch, so no options
 * are drawn while loading or after an error.
 */
@Composable
fun SelectionScreen(
    title: String,
    subtitle: String?,
    loadingState: LoadingState,
    onAction: (JoinedCommunityAction) -> Unit,
    modifier: Modifier = Modifier,
    buttonContent: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = HallowTheme.spacing.contentPadding)
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = HallowTheme.spacing.small,
                vertical = HallowTheme.spacing.large
            ),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.titleSpacing)
        ) {
            Text(
                text = title,
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.titleLarge
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = HallowTheme.colors.textTertiary,
                    style = HallowTheme.typography.bodyMedium
                )
            }
        }
        Spacer(Modifier.height(HallowTheme.spacing.medium))
        // None leaves only the header, with nothing drawn below it.
        when (loadingState) {
            LoadingState.None -> Unit
            LoadingState.Loading -> CircularProgressIndicator(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(),
                color = HallowTheme.colors.loadingIndicator
            )

            LoadingState.Loaded -> Column(
                verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.extraSmall)
            ) {
                buttonContent()
            }

            // The retry tap sends ContinueAction, the same action JoinedCommunityScaffold sends
            // when it first enters composition.
            LoadingState.Error -> FailedToLoadContent(
                onAction = { onAction(JoinedCommunityAction.ContinueAction) },
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(),
                title = stringResource(R.string.general_phrase_unknown_error),
            )
        }
    }
}

/**
 * Attendance step: one row per option, with the row equal to currentSelection highlighted.
 */
@Composable
fun AttendanceScreen(
    currentSelection: CommunityAttendanceOption?,
    options: List<CommunityAttendanceOption>,
    community: Community,
    onAction: (JoinedCommunityAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // loadingState is fixed at Loaded, so the options in state are shown at once, and there is no
    // subtitle.
    SelectionScreen(
        title = stringResource(R.string.intro_post_attendance_selection_title, community.name),
        subtitle = null,
        loadingState = LoadingState.Loaded,
        onAction = onAction,
        modifier = modifier
    ) {
        // Add logic to not navigate if the delay animation is in progress
        var shouldShowContent by remember { mutableStateOf(true) }
        val coroutineScope = rememberCoroutineScope()
        val analytics = LocalAnalytics.current
        // shouldShowContent works as a tap lock. The first tap clears it, and every later tap on
        // any row is ignored until the coroutine below sets it back after 1050 ms. It is
        // remembered inside buttonContent, so it starts at true again whenever this content
        // re-enters composition.
        options.forEach { option ->
            val text = stringResource(option.textResId)
            // A null currentSelection matches no option, so no row is highlighted.
            val isSelected = option == currentSelection
            TextFieldOrOption(
                text = text,
                selected = isSelected,
                onClick = {
                    if (shouldShowContent) {
                        // The lock is cleared before logging and dispatching, so a second tap
                        // handled before the next recomposition already sees false and is dropped.
                        shouldShowContent = false
                        analytics.get().logEvent(
                            "Tapped Community Intro Timeframe",
                            "timeframe" to option.analyticsText,
                            "community_id" to community.id,
                            "screen_name" to Screen.Attendance.key
                        )
                        onAction(JoinedCommunityAction.SelectedAttendanceOption(option))
                        // The 1050 ms wait covers the 750 ms delay JoinedCommunityScreenContent
                        // adds when leaving this step plus the 300 ms default tween. The launch
                        // runs in rememberCoroutineScope, so it is cancelled if this content
                        // leaves composition first.
                        coroutineScope.launch {
                            // Add slight delay before showing content to allow for the transition animation
                            delay(1050L)
                            shouldShowContent = true
                        }
                    }
                }
            )
        }
    }
}

/**
 * Icebreaker pick step. Unlike AttendanceScreen, it passes icebreakerLoadingState through, so the
 * list can show a spinner or the retry view.
 */
@Composable
fun IcebreakerSelectionScreen(
    selectedIcebreakerId: Int?,
    icebreakers: List<Icebreaker>,
    communityId: Int,
    loadingState: LoadingState,
    onAction: (JoinedCommunityAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses the same tap lock and 1050 ms unlock as AttendanceScreen, for the same 750 ms plus 300
    // ms transition out of this step.
    SelectionScreen(
        title = stringResource(R.string.intro_post_icebreaker_selection_title),
        subtitle = stringResource(R.string.intro_post_icebreaker_selection_subtitle),
        loadingState = loadingState,
        onAction = onAction,
        modifier = modifier
    ) {
        // Add logic to not navigate if the delay animation is in progress
        var shouldShowContent by remember { mutableStateOf(true) }
        val coroutineScope = rememberCoroutineScope()
        val analytics = LocalAnalytics.current
        icebreakers.forEach { option ->
            val isSelected = selectedIcebreakerId != null && option.id == selectedIcebreakerId
            TextFieldOrOption(
                text = option.text,
                selected = isSelected,
                onClick = {
                    if (shouldShowContent) {
                        shouldShowContent = false
                        // Here the action is dispatched before the analytics event. The event
                        // records the icebreaker's display text, not its id.
                        onAction(JoinedCommunityAction.SelectedIcebreaker(option))
                        analytics.get().logEvent(
                            "Tapped Community Icebreaker Option",
                            "icebreaker_selected" to option.text,
                            "community_id" to communityId,
                            "screen_name" to Screen.IcebreakerSelection.key
                        )

                        coroutineScope.launch {
                            // Add slight delay before showing content to allow for the transition animation
                            delay(1050L)
                            shouldShowContent = true
                        }
                    }
                }
            )
        }
    }
}

/**
 * Answer step: a titled text field for the chosen icebreaker, a remaining-characters counter and a
 * post button whose loading spinner follows isPostingTextFieldEnabled.
 */
@Composable
fun IcebreakerAnswerScreen(
    icebreakerAnswerField: TextFieldState,
    isPostingTextFieldEnabled: Boolean,
    icebreaker: Icebreaker,
    onAction: (JoinedCommunityAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Submit path for the keyboard's next action. That action is not tied to the button's enabled
    // flag, so it repeats the same check: all-blank text or text over 400 characters sends
    // nothing.
    fun onActionClick() {
        if (icebreakerAnswerField.text.isNotBlank() &&
            icebreakerAnswerField.text.length <= CHARACTER_LIMIT
        ) {
            onAction(JoinedCommunityAction.CreatePostAction)
        }
    }

    // imePadding lifts the counter and button above the soft keyboard while it is open.
    Column(
        modifier = modifier
            .padding(horizontal = HallowTheme.spacing.screenPadding)
            .imePadding()
    ) {
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // weight(1f) lets the field take the column's spare height. Tapping it calls show() on the
        // keyboard controller, which may be null, in which case nothing happens.
        TextFieldWithTitle(
            title = icebreaker.text,
            titleStyle = HallowTheme.typography.titleMedium.copy(color = HallowTheme.colors.textPrimary),
            textFieldState = icebreakerAnswerField,
            inputStyle = HallowTheme.typography.bodyLarge.copy(color = HallowTheme.colors.textPrimary),
            onNext = { onActionClick() },
            modifier = Modifier
                .weight(1f)
                .clickable { keyboardController?.show() },
            placeholder = icebreaker.hint ?: stringResource(R.string.general_phrase_add_your_response_here),
            focusRequester = focusRequester
        )

        // Give animation time to complete before focusing the keyboard
        LaunchedEffect(Unit) {
            // Focus waits 1050 ms so the keyboard opens after the slide-in, which can start 750 ms
            // late when arriving from the icebreaker pick and then runs 300 ms.
            delay(1050L)
            focusRequester.requestFocus()
        }

        // The counter is not clamped: 400 characters shows "0" and 412 shows "-12".
        val charactersRemaining = (CHARACTER_LIMIT - icebreakerAnswerField.text.length).toString()
        val charactersRemainingColor = when {
            // The error color applies only when the length is strictly above the limit, so exactly
            // 400 characters still uses textSecondary.
            icebreakerAnswerField.text.length > CHARACTER_LIMIT -> HallowTheme.colors.error
            else -> HallowTheme.colors.textSecondary
        }
        Text(
            text = charactersRemaining,
            modifier = Modifier
                .align(Alignment.End)
                .background(HallowTheme.colors.surfaceSecondary, HallowTheme.shapes.small)
                .padding(
                    horizontal = HallowTheme.spacing.extraSmall,
                    vertical = HallowTheme.spacing.tiny
                ),
            color = charactersRemainingColor,
            style = HallowTheme.typography.labelSmall
        )
        Spacer(Modifier.height(HallowTheme.spacing.medium))
        // Same rule as onActionClick, so the button and the keyboard submit accept the same text.
        val isButtonEnabled =
            icebreakerAnswerField.text.isNotBlank() && icebreakerAnswerField.text.length <= CHARACTER_LIMIT
        // onClick does not check the text again. It relies on enabled to block blank or over-limit
        // text.
        PrimaryFullButton(
            text = stringResource(R.string.intention_details_post),
            enabled = isButtonEnabled,
            loading = isPostingTextFieldEnabled,
            onClick = {
                onAction(JoinedCommunityAction.CreatePostAction)
            }
        )
        Spacer(Modifier.size(HallowTheme.spacing.large))
    }
}

/**
 * Entry point: builds IntroPostViewModel through LocalViewModelFactory, reads its state on every
 * recomposition and sends every action to dispatch.
 */
@Composable
fun JoinedCommunityPostScreen(
    viewModel: IntroPostViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    val state = viewModel.state
    JoinedCommunityScaffold(state = state, onAction = viewModel::dispatch)
}

@Composable
fun JoinedCommunityScaffold(
    state: JoinedCommunityScreenState,
    onAction: (JoinedCommunityAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // System back sends DismissAction, the same action as the toolbar's back arrow.
    BackHandler {
        onAction(JoinedCommunityAction.DismissAction)
    }
    // Keyed on Unit, so ContinueAction is sent once each time the scaffold enters composition, not
    // on recompositions.
    LaunchedEffect(Unit) {
        onAction(JoinedCommunityAction.ContinueAction)
    }
    HallowScaffold(
        modifier = modifier.systemBarsPadding(),
        topBar = {
            HallowIconButton(
                icon = R.drawable.ic_left,
                onClick = { onAction(JoinedCommunityAction.DismissAction) },
                contentDescription = stringResource(R.string.button_description_back_arrow),
                modifier = Modifier
            ) {
                // The bar is hidden for a single-step flow. With 4 screens, index 0 targets 0.25
                // and index 1 targets (1 + 1) / 4 = 0.5, so the last step fills the bar.
                if (state.screens.size > 1) {
                    // Animating the value makes the bar glide between steps instead of jumping.
                    val progress by animateFloatAsState(
                        targetValue = (state.currentScreenIndex + 1) / state.screens.size.toFloat(),
                        label = "indicator_animation"
                    )
                    LinearProgressIndicator(
                        progress = progress,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = HallowTheme.spacing.medium, end = HallowTheme.spacing.extraLarge)
                            .height(8.dp),
                        color = HallowTheme.colors.primary,
                        trackColor = HallowTheme.colors.surfaceSecondary,
                        strokeCap = StrokeCap.Round
                    )
                }
            }
        },
    ) { _ ->
        when (state.communityLoadingState) {
            LoadingState.None -> Unit
            LoadingState.Loading -> CircularProgressIndicator(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(),
                color = HallowTheme.colors.loadingIndicator
            )

            // Steps are shown only once the community has loaded. The content reads
            // state.community with !!, so it relies on the community being set whenever this
            // branch runs.
            LoadingState.Loaded -> JoinedCommunityScreenContent(state = state, onAction = onAction)
            LoadingState.Error -> FailedToLoadContent(
                onAction = { onAction(JoinedCommunityAction.ContinueAction) },
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(),
                title = stringResource(R.string.general_phrase_unknown_error),
            )
        }
    }
    // The dialog is drawn over the scaffold whenever errorInfo is non-null. Dismissing it sends
    // ShareCompletionsAction.
    if (state.errorInfo != null) {
        GenericErrorDialog(
            state.errorInfo,
            onDismissRequest = { onAction(JoinedCommunityAction.ShareCompletionsAction) }
        )
    }
}

/**
 * Shows the step at state.currentScreenIndex and animates index changes.
 */
@Composable
fun JoinedCommunityScreenContent(
    state: JoinedCommunityScreenState,
    onAction: (JoinedCommunityAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The transition compares the old and new indices. Moving forward slides left and moving back
    // slides right. Going from index 1 (Attendance) to 2 holds the old step for 750 ms, then
    // slides for the default 300 ms, while going from 2 back to 1 slides at once.
    AnimatedContent(
        targetState = state.currentScreenIndex,
        modifier = modifier,
        transitionSpec = {
            val initialScreen = state.screens[initialState]
            val slideDirection: AnimatedContentTransitionScope.SlideDirection
            val animationDelay: Int
            if (targetState > initialState) {
                // Only forward moves out of Attendance or IcebreakerSelection get the 750 ms
                // delay, so the tapped option stays on screen, highlighted, before the slide.
                slideDirection = AnimatedContentTransitionScope.SlideDirection.Left
                // Selection screens stay visible briefly before moving forward
                animationDelay =
                    if (initialScreen == Screen.Attendance || initialScreen == Screen.IcebreakerSelection) {
                        750
                    } else {
                        0
                    }
            } else {
                slideDirection = AnimatedContentTransitionScope.SlideDirection.Right
                animationDelay = 0
            }
            slideIntoContainer(slideDirection, tween(delayMillis = animationDelay)) togetherWith
                slideOutOfContainer(slideDirection, tween(delayMillis = animationDelay))
        },
        label = "screens_transition_animation"
    ) { currentScreenIndex ->
        val currentScreen = state.screens[currentScreenIndex]
        // The tracker is read here, inside the animated content, so that it can be used in the
        // effect and button handlers below.
        val analytics = LocalAnalytics.current
        // Keyed on the screen, so each step logs one screen event when it enters composition.
        // Re-entering a step later logs it again.
        LaunchedEffect(currentScreen) {
            analytics.get().logScreenEvent(currentScreen.key)
        }
        when (currentScreen) {
            // Preferences step: a welcome title built from userFirstName, a prayer-completions
            // switch that sends SharePrayerCompletionsToggled, and buttons in the trailing slot.
            Screen.Preferences -> {
                val title = stringResource(R.string.welcome_user_title, state.userFirstName)
                CommunityJoinedPreferencesContent(
                    state.community!!.name,
                    title,
                    state.isPrayerCompletionsEnabled,
                    false,
                    { active -> onAction(JoinedCommunityAction.SharePrayerCompletionsToggled(active)) }
                ) {
                    val buttonText = stringResource(
                        if (state.screens.size == 1) {
                            R.string.community_onboarding_complete_button_title
                        } else {
                            R.string.introduce_yourself_action
                        }
                    )
                    // The spinner follows isUpdatingPreferences. The logged event records the
                    // current switch value before ViewPrayerAction is sent.
                    PrimaryFullButton(
                        text = buttonText,
                        loading = state.isUpdatingPreferences,
                        onClick = {
                            analytics.get().logEvent(
                                "Set Community Preferences",
                                "prayer_completions_enabled" to state.isPrayerCompletionsEnabled,
                                "screen_name" to currentScreen.key,
                                "community_id" to state.community!!.id
                            )
                            onAction(JoinedCommunityAction.ViewPrayerAction)
                        }
                    )

                    // The secondary button appears only when more steps follow, and it sends
                    // EditGroupAction.
                    if (state.screens.size > 1) {
                        TransparentNeutralButton(
                            text = stringResource(R.string.general_phrase_not_now_start_exploring),
                            onClick = {
                                onAction(JoinedCommunityAction.EditGroupAction)
                            }
                        )
                    }
                }
            }

            // The attendance options come from state and are always shown as loaded.
            Screen.Attendance -> AttendanceScreen(
                currentSelection = state.selectedAttendanceOption,
                options = state.attendanceOptions,
                community = state.community!!,
                onAction = onAction
            )

            // Passes the icebreaker-specific loading state, which is separate from the
            // community's.
            Screen.IcebreakerSelection -> IcebreakerSelectionScreen(
                selectedIcebreakerId = state.selectedIcebreakerId,
                icebreakers = state.icebreakers,
                communityId = state.community!!.id,
                loadingState = state.icebreakerLoadingState,
                onAction = onAction
            )

            // Reads selectedIcebreaker with !!, so this step relies on an icebreaker having been
            // picked before the index reaches it. The answer text lives in state.textFieldState,
            // so it is kept across recompositions of this step.
            Screen.IcebreakerAnswer -> IcebreakerAnswerScreen(
                icebreakerAnswerField = state.textFieldState,
                isPostingTextFieldEnabled = state.isPosting,
                icebreaker = state.selectedIcebreaker!!,
                onAction = onAction
            )
        }
    }
}
