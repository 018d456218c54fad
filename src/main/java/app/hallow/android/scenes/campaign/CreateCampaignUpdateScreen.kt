/*
 * Shows a full-screen editor for writing a campaign update and turns its taps into
 * CreateCampaignUpdateAction values for the caller. CreateCampaignUpdateScreen reads the text
 * state and the loading and leave-dialog flags from the screen state, and logs analytics.
 * CreateCampaignUpdateContent then passes these, with a shared 800-character limit, to a toolbar
 * holding the post button and to a body holding the field, a counter and the leave dialog. Posting
 * is disabled while the text is blank or longer than the limit.
 */
package app.hallow.android.scenes.campaign

import adapters.formatDateOlderThanWeek
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.utilities.EventLogger
import campaign.CreateCampaignUpdateScreenState
import components.CenteredToolbarWithBackButton
import components.HallowScaffold
import components.alertDialog
import components.fadingEdge
import norvitra.PrimarySmallButton
import md.LocalAnalyticsTracker as LocalAnalyticsProvider
import theme.HallowTheme
import java.util.Date

@Composable
fun CreateCampaignUpdateScreen(
    screenState: CreateCampaignUpdateScreenState,
    onAction: (CreateCampaignUpdateAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The analytics provider's value is cast to EventLogger, so any other type there makes this
    // line throw ClassCastException.
    val eventLogger = LocalAnalyticsProvider.current.get() as EventLogger
    // With a Unit key the effect runs once when the screen enters composition, so recompositions
    // from typing do not log extra views.
    LaunchedEffect(Unit) {
        eventLogger.logEvent(
            "Viewed Screen",
            "screen_name" to "campaign_update_input"
        )
    }

    val noteTextFieldState = screenState.noteTextFieldState

    // Confirming the leave dialog sends CancelAction, and dismissing it by button or outside tap
    // sends AttachAction.
    CreateCampaignUpdateContent(
        onBackPressed = {
            onAction(CreateCampaignUpdateAction.BackAction)
        },
        onDone = {
            eventLogger.logEvent(
                "Tapped Post Campaign Update",
                "screen_name" to "campaign_update_input"
            )
            onAction(CreateCampaignUpdateAction.PostAction)
        },
        onDoneActionText = stringResource(R.string.note_of_support_input_post),
        noteTextFieldState = noteTextFieldState,
        inputHint = stringResource(R.string.campaign_updates_whats_new),
        modifier = modifier,
        postEnabled = !noteTextFieldState.text.isBlank(),
        isLoading = screenState.isLoading,
        showLeaveWithSavingDialog = screenState.showLeaveWithSavingDialog,
        onConfirmLeave = {
            onAction(CreateCampaignUpdateAction.CancelAction)
        },
        onDismissLeave = {
            onAction(CreateCampaignUpdateAction.AttachAction)
        },
    )
}

@Composable
fun CreateCampaignUpdateContent(
    onBackPressed: () -> Unit,
    onDone: () -> Unit,
    onDoneActionText: String,
    noteTextFieldState: TextFieldState,
    inputHint: String,
    modifier: Modifier = Modifier,
    postEnabled: Boolean = true,
    isLoading: Boolean = false,
    showLeaveWithSavingDialog: Boolean = false,
    onConfirmLeave: () -> Unit = {},
    onDismissLeave: () -> Unit = {}
) {
    // The limit does not stop typing; BasicTextField has no input transformation, so 805
    // characters can be entered, the counter reads "805/800" in the error colour and the post
    // button stays disabled until the text is cut back.
    val maxLength = 800
    // remember keeps one FocusRequester across recompositions; the body attaches it to the text
    // field, and the effect below asks for focus once, after that first composition.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    HallowScaffold(
        modifier = modifier,
        topBar = {
            CampaignUpdateToolbar(
                onBack = onBackPressed,
                doneText = onDoneActionText,
                postEnabled = postEnabled,
                noteTextFieldState = noteTextFieldState,
                maxLength = maxLength,
                isLoading = isLoading,
                focusManager = focusManager,
                onDone = onDone,
            )
        }
    ) { innerPadding ->
        CampaignUpdateBody(
            noteTextFieldState = noteTextFieldState,
            maxLength = maxLength,
            focusRequester = focusRequester,
            inputHint = inputHint,
            innerPadding = innerPadding,
            showLeaveWithSavingDialog = showLeaveWithSavingDialog,
            onConfirmLeave = onConfirmLeave,
            onDismissLeave = onDismissLeave,
        )
    }
}

/**
 * The toolbar title is built from a new Date() on each composition of this function.
 */
@Composable
private fun CampaignUpdateToolbar(
    onBack: () -> Unit,
    doneText: String,
    postEnabled: Boolean,
    noteTextFieldState: TextFieldState,
    maxLength: Int,
    isLoading: Boolean,
    focusManager: FocusManager,
    onDone: () -> Unit,
) {
    val context = LocalContext.current

    CenteredToolbarWithBackButton(
        onBackPressed = onBack,
        title = Date().formatDateOlderThanWeek(context)
    ) {
        // Enabled only when the caller allows posting and the text is within the limit, so 800
        // characters can post but 801 cannot.
        PrimarySmallButton(
            text = doneText,
            enabled = postEnabled && noteTextFieldState.text.length <= maxLength,
            loading = isLoading,
            onClick = {
                focusManager.clearFocus()
                onDone()
            }
        )
    }
}

@Composable
private fun CampaignUpdateBody(
    showLeaveWithSavingDialog: Boolean,
    onConfirmLeave: () -> Unit,
    onDismissLeave: () -> Unit,
    noteTextFieldState: TextFieldState,
    maxLength: Int,
    focusRequester: FocusRequester,
    inputHint: String,
    innerPadding: PaddingValues,
) {
    // Padding is applied from the outside in: scaffold insets, then navigation bar, then screen
    // margins, then imePadding, so the counter stays above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .navigationBarsPadding()
            .padding(
                start = HallowTheme.dimens.screenPadding,
                end = HallowTheme.dimens.screenPadding,
                bottom = HallowTheme.dimens.spacingMedium
            )
            .imePadding()
    ) {
        // weight(1f) gives the scrolling field all the height the counter does not use, and
        // verticalScroll lets long text scroll inside it.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .fadingEdge(50.dp)
                .verticalScroll(rememberScrollState())
        ) {
            BasicTextField(
                state = noteTextFieldState,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .focusRequester(focusRequester),
                textStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.textPrimary),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Default
                ),
                cursorBrush = SolidColor(HallowTheme.colors.primary),
                decorator = UpdateTextFieldDecoration(
                    noteTextFieldState,
                    inputHint
                )
            )
        }

        // String.length counts UTF-16 units, so a character outside the basic plane, such as many
        // emoji, adds 2 to the count.
        Text(
            text = "${noteTextFieldState.text.length}/$maxLength",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = HallowTheme.dimens.spacingSmall),
            color = if (noteTextFieldState.text.length > maxLength) HallowTheme.colors.error else HallowTheme.colors.textSecondary,
            textAlign = TextAlign.End,
            style = HallowTheme.typography.caption
        )
    }

    // The dialog is drawn only while the screen state flag is true, and both of its exits leave
    // closing it to the caller's state.
    if (showLeaveWithSavingDialog) {
        alertDialog(
            confirmButtonText = stringResource(id = R.string.general_word_yes),
            confirmButtonAction = onConfirmLeave,
            message = stringResource(id = R.string.reflect_just_checking),
            onDismissRequest = onDismissLeave,
            dismissButtonText = stringResource(id = R.string.general_word_cancel),
            dismissButtonAction = onDismissLeave,
            title = stringResource(id = R.string.reflect_check_message)
        )
    }
}
