/*
 * Renders a multi-step community profile onboarding flow from a CommunityShortenedOnboardingState
 * and sends every user action back through onAction as a ShortenedOnboardingEvent, imported here
 * as CommunityShortenedOnboardingAction. The view-model overload reads the state and forwards the
 * events. The stateless overload draws the toolbar, a segmented progress bar, the animated body of
 * the current step and an error dialog. The step composables only display the values they are
 * given and report taps, so the step changes, validation and saving happen in whatever receives
 * onAction. A chosen photo leaves through onImageChosen rather than onAction.
 */
package app.hallow.android.scenes.community.onboarding.shortened

import app.hallow.android.scenes.community.onboarding.shortened.ShortenedOnboardingEvent as CommunityShortenedOnboardingAction
import md.LocalAnalyticsTracker
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.byValue
import androidx.compose.foundation.text.input.insert
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.ui.TextFieldWithTitle
import components.CenteredToolbarWithBackButton
import components.GenericErrorDialog
import components.HallowIcons
import components.HallowScaffold
import di2.LocalViewModelFactory
import norvitra.PrimaryFullButton
import norvitra.TransparentPrimarySmallButton as transparentPrimarySmallButton
import notifications.UsernameValidator
import imageselection.ProfileImageSelectionContent
import settings.HallowSettingsSwitch
import theme.HallowTheme
import app.hallow.android.scenes.community.onboarding.shortened.CommunityShortenedOnboardingState.Step

/**
 * Binds the screen to a ZalnoLioViewModel built by the factory in LocalViewModelFactory. It reads
 * viewModel.state on each composition and passes viewModel::onAction as the event sink.
 */
@Composable
fun CommunityShortenedOnboardingScreen(
    onImageChosen: (Uri) -> Unit,
    viewModel: ZalnoLioViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    val state = viewModel.state
    CommunityShortenedOnboardingScreen(
        state = state,
        onAction = viewModel::onAction,
        onImageChosen = onImageChosen,
    )
}

/**
 * Draws the whole flow from the given state. The system back gesture and the toolbar arrow both
 * send Start, the toolbar skip button sends Retry, and dismissing the error dialog sends Continue.
 * What each of these events does is decided by the receiver of onAction.
 */
@Composable
fun CommunityShortenedOnboardingScreen(
    state: CommunityShortenedOnboardingState,
    onAction: (CommunityShortenedOnboardingAction) -> Unit,
    onImageChosen: (Uri) -> Unit,
    modifier: Modifier = Modifier,
) {
    // While this screen is composed, the system back gesture is consumed here and turned into the
    // same Start event as the toolbar arrow.
    BackHandler {
        onAction(CommunityShortenedOnboardingAction.Start.INSTANCE)
    }

    // A single remembered snackbar host is shared with ProfilePhotoStep, so messages from the
    // image picker appear in this scaffold.
    val snackbarHostState = remember { SnackbarHostState() }

    HallowScaffold(
        modifier = modifier,
        snackbarHostState = snackbarHostState,
        topBar = {
            CenteredToolbarWithBackButton(onBackClick = { onAction(CommunityShortenedOnboardingAction.Start.INSTANCE) }) {
                // The skip button appears only on the ProfilePhoto step, and only when the photo
                // is not required.
                if (state.currentStep == Step.ProfilePhoto && !state.isProfilePhotoRequired) {
                    transparentPrimarySmallButton(
                        text = stringResource(R.string.general_word_skip),
                        onClick = {
                            onAction(CommunityShortenedOnboardingAction.Retry.INSTANCE)
                        },
                    )
                }
            }
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .navigationBarsPadding()
                .padding(bottom = HallowTheme.dimens.screenBottom),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HallowTheme.dimens.screenPadding),
                horizontalArrangement = Arrangement.spacedBy(
                    HallowTheme.dimens.progressGap,
                ),
            ) {
                // A segment is filled when its index is at or before currentStepIndex and empty
                // after it. For example, with four steps and currentStepIndex 1, segments 0 and 1
                // are filled while 2 and 3 stay empty. animateFloatAsState eases each inner bar's
                // width fraction between 0 and 1 when the step changes.
                state.steps.indices.forEach { index ->
                    val animatedProgress =
                        animateFloatAsState(targetValue = if (index > state.currentStepIndex) 0f else 1f)
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(8.dp)
                            .background(HallowTheme.colors.progressTrack, HallowTheme.shapes.pill),
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(fraction = animatedProgress.value)
                                .background(HallowTheme.colors.progressFill, HallowTheme.shapes.pill),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(HallowTheme.dimens.screenBottom))

            // This is a plain set, not snapshot state, so adding to it never triggers
            // recomposition. Because it is remembered, returning to an earlier step does not log
            // that step again. It starts empty whenever the screen enters composition anew.
            val seenSteps = remember { mutableSetOf<Step>() }
            // The tracker is looked up outside AnimatedContent, and get() is called only inside
            // the effect, when a step is actually logged.
            val analyticsTracker = LocalAnalyticsTracker.current
            AnimatedContent(
                targetState = state.currentStepIndex,
                transitionSpec = {
                    val direction = if (targetState > initialState) {
                        AnimatedContentTransitionScope.SlideDirection.Left
                    } else {
                        AnimatedContentTransitionScope.SlideDirection.Right
                    }
                    slideIntoContainer(towards = direction) togetherWith
                        slideOutOfContainer(towards = direction)
                },
                label = "screens_transition_animation",
            ) { index ->
                val step = state.steps[index]
                // Each step's screen event is logged only the first time it is shown.
                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) runs again each time this index's content re-enters
                    // composition, so this check is what prevents a repeated log.
                    if (!seenSteps.contains(step)) {
                        analyticsTracker.get().logScreenEvent(step.route)
                        seenSteps += step
                    }
                }
                // Name and Username get imePadding so their continue buttons sit above the
                // keyboard.
                when (step) {
                    Step.Name -> NameStep(
                        nameTextFieldState = state.nameTextFieldState,
                        hasNameValidationError = state.hasNameValidationError,
                        isSaving = state.isSaving,
                        onAction = onAction,
                        modifier = Modifier.imePadding(),
                    )

                    Step.Username -> UsernameStep(
                        usernameTextFieldState = state.usernameTextFieldState,
                        usernameValidationResult = state.usernameValidationResult,
                        isSaving = state.isSaving,
                        onAction = onAction,
                        modifier = Modifier.imePadding(),
                    )

                    Step.ProfilePhoto -> ProfilePhotoStep(
                        state = state,
                        snackbarHostState = snackbarHostState,
                        onAction = onAction,
                        onImageChosen = onImageChosen,
                    )

                    Step.Done -> DoneStep(
                        isDiscoverable = state.isDiscoverable,
                        isSaving = state.isSaving,
                        onAction = onAction,
                    )
                }
            }
        }
    }

    // The dialog is drawn after the scaffold so it overlays the flow. It stays visible as long as
    // errorInfo is non-null; dismissing it only sends Continue.
    if (state.errorInfo != null) {
        GenericErrorDialog(
            errorInfo = state.errorInfo,
            onDismiss = {
                onAction(CommunityShortenedOnboardingAction.Continue.INSTANCE)
            },
        )
    }
}

/**
 * This is the final step: an illustration, a title and a discoverability switch in a scrollable
 * area, with the done button below it. The switch sends ToggleDiscoverable with the new checked
 * value. The done button sends Skip and shows loading while isSaving is true.
 */
@Composable
private fun DoneStep(
    isDiscoverable: Boolean,
    isSaving: Boolean,
    onAction: (CommunityShortenedOnboardingAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // weight(1f) gives the scroll area the height left over after the button, so the button
        // stays on screen while the content scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(top = HallowTheme.dimens.sectionSpacing)
                .padding(HallowTheme.dimens.contentPadding)
                .padding(
                    horizontal = HallowTheme.dimens.screenPadding,
                    vertical = HallowTheme.dimens.sectionSpacing,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.stepGap),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_herald_jetpack),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = HallowTheme.dimens.stepGap),
            )
            Text(
                text = stringResource(R.string.create_profile_completion_step_title),
                color = HallowTheme.colors.onSurface,
                style = HallowTheme.typography.displayTitle,
            )
            HallowSettingsSwitch(
                title = stringResource(R.string.discoverable_toggle_title),
                checked = isDiscoverable,
                onCheckChanged = {
                    onAction(CommunityShortenedOnboardingAction.ToggleDiscoverable(it))
                },
                subtitle = stringResource(R.string.discoverable_toggle_subtitle),
            )
        }
        PrimaryFullButton(
            text = stringResource(R.string.general_word_done),
            modifier = Modifier.padding(horizontal = HallowTheme.dimens.buttonPadding),
            loading = isSaving,
            onClick = {
                onAction(CommunityShortenedOnboardingAction.Skip.INSTANCE)
            },
        )
    }
}

/**
 * The first input step opens with word capitalization. The keyboard's next action and the continue
 * button both send Finish. The error text is passed only while hasNameValidationError is true;
 * otherwise null is passed.
 */
@Composable
private fun NameStep(
    nameTextFieldState: TextFieldState,
    hasNameValidationError: Boolean,
    isSaving: Boolean,
    onAction: (CommunityShortenedOnboardingAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            start = HallowTheme.dimens.inputPadding,
            top = HallowTheme.dimens.contentPadding,
            end = HallowTheme.dimens.inputPadding,
        ),
    ) {
        val focusRequester = remember { FocusRequester() }
        TextFieldWithTitle(
            title = stringResource(R.string.full_name_headline_new),
            titleStyle = HallowTheme.typography.headline.copy(color = HallowTheme.colors.onSurface),
            textFieldState = nameTextFieldState,
            inputStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.onSurface),
            onNext = {
                onAction(CommunityShortenedOnboardingAction.Finish.INSTANCE)
            },
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = HallowTheme.dimens.buttonPadding),
            placeholder = stringResource(R.string.full_name_input_hint),
            errorText = if (hasNameValidationError) {
                stringResource(R.string.full_name_validation_error)
            } else {
                null
            },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
            focusRequester = focusRequester,
        )
        PrimaryFullButton(
            text = stringResource(R.string.onboarding_button_continue),
            modifier = Modifier.padding(horizontal = HallowTheme.dimens.buttonPadding),
            loading = isSaving,
            onClick = {
                onAction(CommunityShortenedOnboardingAction.Finish.INSTANCE)
            },
        )
        // Runs once when this step enters composition, after the field has received the requester,
        // so the name field takes focus without a tap.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * The username step filters typed text before it reaches usernameTextFieldState and displays it
 * with an "@" prefix. usernameValidationResult drives the error text, the trailing icon and the
 * continue button. The keyboard action and the button both send Finish.
 */
@Composable
private fun UsernameStep(
    usernameTextFieldState: TextFieldState,
    usernameValidationResult: UsernameValidator.Result,
    isSaving: Boolean,
    onAction: (CommunityShortenedOnboardingAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            start = HallowTheme.dimens.contentPadding,
            top = HallowTheme.dimens.contentPadding,
            end = HallowTheme.dimens.contentPadding,
        ),
    ) {
        val focusRequester = remember { FocusRequester() }
        // Example: typing "John_Doe 42" stores "johndoe42", because the text is lowercased first
        // and the underscore and space are then filtered out. Accented letters are dropped as
        // well, since they fall outside a–z.
        TextFieldWithTitle(
            title = stringResource(R.string.create_profile_username_step_title),
            titleStyle = HallowTheme.typography.headline.copy(color = HallowTheme.colors.onSurface),
            textFieldState = usernameTextFieldState,
            inputStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.onSurface),
            onNext = {
                onAction(CommunityShortenedOnboardingAction.Finish.INSTANCE)
            },
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = HallowTheme.dimens.buttonPadding),
            placeholder = "@${stringResource(R.string.create_profile_username_hint)}",
            supportingText = stringResource(R.string.create_profile_username_step_subtitle),
            errorText = usernameValidationResult.getErrorText(),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Ascii,
            ),
            // Usernames keep only lowercase latin letters and digits.
            inputTransformation = InputTransformation.byValue { _, proposed ->
                proposed.toString()
                    .lowercase()
                    .filter { it in 'a'..'z' || it in '0'..'9' }
            },
            // The username is shown with a leading "@" once it is not empty.
            outputTransformation = OutputTransformation {
                // The output transformation changes only what is displayed, so the stored username
                // never contains "@". An empty field gets no prefix, which leaves the placeholder
                // (with its own "@") visible.
                if (length > 0) {
                    insert(0, "@")
                }
            },
            focusRequester = focusRequester,
            trailingIcon = {
                when (usernameValidationResult) {
                    // A small spinner shows while the result is InProgress and a checkmark shows
                    // on Success; any other result, including Same, shows no icon.
                    UsernameValidator.Result.InProgress -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = HallowTheme.colors.onSurface,
                            strokeWidth = 2.dp,
                        )
                    }

                    UsernameValidator.Result.Success -> {
                        Icon(
                            painter = painterResource(HallowIcons.checkmark),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = HallowTheme.colors.onSurface,
                        )
                    }

                    else -> Unit
                }
            },
        )
        // Continue is enabled only for Same or Success. It shows loading while saving or while the
        // username check is InProgress.
        PrimaryFullButton(
            text = stringResource(R.string.onboarding_button_continue),
            modifier = Modifier.padding(horizontal = HallowTheme.dimens.buttonPadding),
            enabled = usernameValidationResult == UsernameValidator.Result.Same ||
                usernameValidationResult == UsernameValidator.Result.Success,
            loading = isSaving ||
                    usernameValidationResult == UsernameValidator.Result.InProgress,
            onClick = {
                onAction(CommunityShortenedOnboardingAction.Finish.INSTANCE)
            },
        )
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * ProfileImageSelectionContent shows the chosen image or a loading placeholder, is disabled while
 * saving, and reports picks through onImageChosen. Continue stays disabled until selectedImageUri
 * is non-null. Without a photo, the step offers the toolbar skip button, and only when the photo
 * is not required.
 */
@Composable
private fun ProfilePhotoStep(
    state: CommunityShortenedOnboardingState,
    snackbarHostState: SnackbarHostState,
    onAction: (CommunityShortenedOnboardingAction) -> Unit,
    onImageChosen: (Uri) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            start = HallowTheme.dimens.screenPadding,
            top = HallowTheme.dimens.contentPadding,
            end = HallowTheme.dimens.screenPadding,
        ),
    ) {
        Text(
            text = stringResource(R.string.create_profile_upload_photo),
            color = HallowTheme.colors.onSurface,
            style = HallowTheme.typography.headline,
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.contentPadding))
        // screenName receives the same route that is logged as this step's screen event.
        ProfileImageSelectionContent(
            isLoading = state.showImagePlaceholder,
            imageUrl = state.selectedImageUri,
            enabled = state.isSaving.not(),
            screenName = Step.ProfilePhoto.route,
            snackbarHostState = snackbarHostState,
            onImageChosen = onImageChosen,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = HallowTheme.dimens.imagePadding)
                .padding(bottom = HallowTheme.dimens.imageBottomPadding),
        )
        PrimaryFullButton(
            text = stringResource(R.string.onboarding_button_continue),
            modifier = Modifier.padding(horizontal = HallowTheme.dimens.buttonPadding),
            enabled = state.selectedImageUri != null,
            loading = state.isSaving,
            onClick = {
                onAction(CommunityShortenedOnboardingAction.Finish.INSTANCE)
            },
        )
    }
}
