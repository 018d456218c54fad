/*
 * Renders a screen for editing a welcome message, with the view model holding the text, the screen
 * state and one-shot navigation events. The outer composable watches the view model's events and
 * calls onBack when a back navigation effect comes through. The content composable is stateless:
 * it reads the screen state and the shared TextFieldState, and turns each button and dialog
 * gesture into a DialogAction passed to the view model's onAction. Typing edits the view model's
 * TextFieldState directly, so the Save button and counter follow the same text the view model
 * sees.
 */
package app.welcomemessage

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.ui.LabeledTextField
import norvitra.IconTextButton as AppButton
import norvitra.ToolbarTextButton
import components.HallowAlertDialog
import components.AppIcons
import components.HallowScaffold as AppScaffold
import components.CenteredToolbarWithBackButton
import di2.LocalViewModelFactory
import androidx.compose.foundation.text.input.maxLength
import theme.AppTheme

@Composable
internal fun EditWelcomeMessageScreen(
    vm: WelcomeMessageViewModel = viewModel(factory = LocalViewModelFactory.current),
    onBack: () -> Unit = { },
) {
    // observeAsState gives null until the LiveData first emits, so the null-safe chain below does
    // nothing on first composition.
    val effect by vm.events.observeAsState()

    // Each effect is handled once; closing the screen is the only one.
    LaunchedEffect(effect) {
        effect?.consumeContent()?.let { result ->
            when (result) {
                is NavigationAction.OnBack -> onBack.invoke()
            }
        }
    }

    // The bound reference vm::onAction sends every action raised in the content to this same view
    // model instance.
    EditWelcomeMessageContent(
        state = vm.screenState,
        textFieldState = vm.welcomeMessageText,
        onAction = vm::onAction,
    )
}

/**
 * With its defaults, the content can be composed from a state alone; actions are then discarded
 * and the text field gets its own remembered state.
 */
@Composable
private fun EditWelcomeMessageContent(
    state: EditWelcomeMessageScreenState,
    modifier: Modifier = Modifier,
    textFieldState: TextFieldState = rememberTextFieldState(),
    onAction: (DialogAction) -> Unit = { },
) {
    // System back and the toolbar arrow both send OnBackPressed, so neither pops the screen
    // directly; leaving happens only through the view model's navigation event.
    BackHandler { onAction(DialogAction.OnBackPressed.INSTANCE) }

    AppScaffold(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                onBackClick = { onAction(DialogAction.OnBackPressed.INSTANCE) },
            ) {
                // Save is enabled only when the text has a non-whitespace character: "   " keeps
                // it disabled. It shows loading while savingMessage is true.
                ToolbarTextButton(
                    text = stringResource(R.string.general_word_save),
                    enabled = !textFieldState.text.isBlank(),
                    isLoading = state.savingMessage,
                    onClick = { onAction(DialogAction.OnSavePressed.INSTANCE) },
                )
            }
        },
    ) {
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current

        // Keyed on Unit, this runs once when the content enters composition, not on
        // recompositions, so focus is requested only when the screen first appears.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        // imePadding keeps the column above the keyboard, and the field's weight(1f) lets it take
        // the leftover height while the reset row stays at the bottom.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding()
                .padding(horizontal = AppTheme.spacing.screenHorizontal)
                .padding(bottom = AppTheme.spacing.large),
        ) {
            // maxLength(1000) rejects edits that would push the text past 1000 characters, and
            // disabling the field while saving stops the text changing during a save.
            LabeledTextField(
                label = stringResource(R.string.community_edit_welcome_message_title),
                labelStyle = AppTheme.typography.titleSmall.copy(color = AppTheme.colors.textPrimary),
                state = textFieldState,
                textStyle = AppTheme.typography.bodyLarge.copy(color = AppTheme.colors.textPrimary),
                enabled = !state.savingMessage,
                inputTransformation = InputTransformation.maxLength(1000),
                modifier = Modifier.weight(1f),
                onKeyboardAction = { focusManager.clearFocus() },
                focusRequester = focusRequester,
            )

            Spacer(Modifier.height(AppTheme.spacing.small))

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Reset needs both the state's showResetButton flag and no save in progress.
                AppButton(
                    text = stringResource(R.string.community_welcome_message_reset),
                    icon = painterResource(AppIcons.reset),
                    enabled = state.showResetButton && !state.savingMessage,
                    onClick = { onAction(DialogAction.OnResetPressed.INSTANCE) },
                )

                // The weighted spacer takes the free width, pushing the counter box to the row's
                // right edge.
                Spacer(Modifier.weight(1f))

                Box(
                    modifier = Modifier
                        .background(AppTheme.colors.surfaceVariant, AppTheme.shapes.medium)
                        .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
                ) {
                    // charsRemaining comes from the state as a ready-made string; this screen does
                    // not compute it.
                    Text(
                        text = state.charsRemaining,
                        style = AppTheme.typography.bodySmall,
                        color = AppTheme.colors.textSecondary,
                    )
                }
            }
        }

        // Confirm sends the leave-without-saving action, while both dismiss callbacks send
        // DismissDialog.
        if (state.showLeaveWithSavingDialog) {
            HallowAlertDialog(
                title = stringResource(R.string.welcome_message_popup_message),
                confirmText = stringResource(R.string.welcome_message_popup_yes_leave),
                cancelText = stringResource(R.string.general_word_cancel),
                onConfirm = { onAction(DialogAction.OnLeaveWithOutSaving.INSTANCE) },
                onDismissRequest = { onAction(DialogAction.DismissDialog.INSTANCE) },
                onDismiss = { onAction(DialogAction.DismissDialog.INSTANCE) },
                icon = null,
            )
        }
    }
}
