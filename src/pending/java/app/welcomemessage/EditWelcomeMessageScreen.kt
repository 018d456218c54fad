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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.ui.LabeledTextField
import buttons.AppButton
import norvitra.ToolbarTextButton
import designsystem.AppAlertDialog
import components.AppIcons
import components.HallowScaffold as AppScaffold
import components.CenteredToolbarWithBackButton
import designsystem.shimmer
import di2.LocalViewModelFactory
import textinput.characterLimit
import theme.AppTheme

@Composable
fun EditWelcomeMessageScreen(
    vm: WelcomeMessageViewModel = viewModel(factory = LocalViewModelFactory.current),
    onBack: () -> Unit = { },
) {
    val effect by vm.effect.collectAsStateWithLifecycle()

    // Each effect is handled once; closing the screen is the only one.
    LaunchedEffect(effect) {
        effect?.consumeContent()?.let { result ->
            when (result) {
                EditWelcomeMessageEffect.Close -> onBack.invoke()
            }
        }
    }

    EditWelcomeMessageContent(
        state = vm.state,
        textFieldState = vm.textFieldState,
        onAction = vm::onAction,
    )
}

@Composable
private fun EditWelcomeMessageContent(
    state: EditWelcomeMessageScreenState,
    modifier: Modifier = Modifier,
    textFieldState: TextFieldState = rememberTextFieldState(),
    onAction: (EditWelcomeMessageAction) -> Unit = { },
) {
    // System back goes through the view model, as the toolbar back does. The screen only closes
    // when the view model emits Close, so it can show the discard dialog first.
    BackHandler { onAction(EditWelcomeMessageAction.OnBackPressed) }

    AppScaffold(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                onBackClick = { onAction(EditWelcomeMessageAction.OnBackPressed) },
            ) {
                ToolbarTextButton(
                    text = stringResource(R.string.general_word_save),
                    enabled = !textFieldState.text.isBlank(),
                    isLoading = state.isSaving,
                    onClick = { onAction(EditWelcomeMessageAction.OnSavePressed) },
                )
            }
        },
    ) {
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current

        // Keyed on Unit, so focus is requested once when the content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding()
                .padding(horizontal = AppTheme.spacing.screenHorizontal)
                .padding(bottom = AppTheme.spacing.large),
        ) {
            LabeledTextField(
                label = stringResource(R.string.community_edit_welcome_message_title),
                labelStyle = AppTheme.typography.titleSmall.copy(color = AppTheme.colors.textPrimary),
                state = textFieldState,
                textStyle = AppTheme.typography.bodyLarge.copy(color = AppTheme.colors.textPrimary),
                enabled = !state.isSaving,
                inputTransformation = InputTransformation.characterLimit(1000),
                modifier = Modifier.weight(1f),
                onKeyboardAction = { focusManager.clearFocus() },
                focusRequester = focusRequester,
            )

            Spacer(Modifier.height(AppTheme.spacing.small))

            Row(verticalAlignment = Alignment.CenterVertically) {
                AppButton(
                    text = stringResource(R.string.community_welcome_message_reset),
                    icon = painterResource(AppIcons.reset),
                    modifier = Modifier.shimmer(state.isResetting),
                    enabled = state.isResetting || !state.isSaving,
                    onClick = { onAction(EditWelcomeMessageAction.OnResetPressed) },
                )

                Spacer(Modifier.weight(1f))

                Box(
                    modifier = Modifier
                        .background(AppTheme.colors.surfaceVariant, AppTheme.shapes.medium)
                        .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
                ) {
                    Text(
                        text = state.welcomeMessageSuggestion,
                        style = AppTheme.typography.bodySmall,
                        color = AppTheme.colors.textSecondary,
                    )
                }
            }
        }

        // Cancel and outside dismissal both send DismissDialog. Only confirm leaves.
        if (state.discardAlertState) {
            AppAlertDialog(
                message = stringResource(R.string.welcome_message_popup_message),
                confirmText = stringResource(R.string.welcome_message_popup_yes_leave),
                cancelText = stringResource(R.string.general_word_cancel),
                onConfirm = { onAction(EditWelcomeMessageAction.OnLeaveConfirmed) },
                onDismissRequest = { onAction(EditWelcomeMessageAction.DismissDialog) },
                onCancel = { onAction(EditWelcomeMessageAction.DismissDialog) },
                icon = null,
            )
        }
    }
}
