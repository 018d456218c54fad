/*
 * Turns the screen state and one action callback into the note-writing UI, mapping back, post and
 * guidelines taps to EncouragementAction values and logging analytics events along the way.
 * NoteOfSupportContent lays out a toolbar with a post button, a scrolling text field with a hint
 * decorator, and a character counter with a guidelines link beneath it. The TextFieldState held by
 * the screen state is shared by all of these: the field writes into it, and the counter and post
 * gating read its text on each recomposition. Posting needs both non-blank text and no more than
 * 280 characters, whether it starts from the button or from the keyboard's Done key.
 */
package app.hallow.android.scenes.campaign

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.CenteredToolbarWithBackButton
import components.ScaffoldContent
import components.fadingEdge
import norvitra.PrimarySmallButton
import campaign.CreateNoteOfEncouragementScreenState
import theme.HallowTheme
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding

/**
 * Screen where users write the text of their note of encouragement.
 */
@Composable
fun CreateNoteOfEncouragementScreen(
    screenState: CreateNoteOfEncouragementScreenState,
    onAction: (EncouragementAction) -> Unit,
    modifier: Modifier = Modifier,
    trackEvent: (String, Map<String, String>) -> Unit = { _, _ -> },
) {
    // Each callback is remembered against the callbacks it captures, so the same lambda instance
    // is passed down until onAction or trackEvent changes.
    NoteOfSupportContent(
        onBackPressed = remember(onAction) { { onAction(EncouragementAction.Back) } },
        onDone = remember(onAction) { { onAction(EncouragementAction.PostNote) } },
        onDoneActionText = stringResource(R.string.note_of_support_input_post),
        onCommunityGuidelines = remember(trackEvent, onAction) {
            {
                // The tap is logged before the guidelines action is dispatched.
                trackEvent("Tapped Community Guidelines", mapOf("screen_name" to "note_of_support_text_input"))
                onAction(EncouragementAction.ViewGuidelines)
            }
        },
        noteTextFieldState = screenState.noteTextFieldState,
        isDoneEnabled = screenState.noteTextFieldState.text.isNotBlank(),
        inputHint = stringResource(R.string.note_of_support_input_placeholder),
        modifier = modifier,
        isLoading = screenState.isLoading,
    )
    // Keyed on Unit, this runs once when the screen enters composition, so the view is logged once
    // per entry rather than on every recomposition.
    LaunchedEffect(Unit) {
        trackEvent("Viewed Screen", mapOf("screen_name" to "note_of_support_text_input"))
    }
}

/**
 * Stateless layout that is driven only by its parameters. Because isDoneEnabled defaults to true,
 * a caller that leaves it out is limited only by the 280-character cap.
 */
@Composable
fun NoteOfSupportContent(
    onBackPressed: () -> Unit,
    onDone: () -> Unit,
    onDoneActionText: String,
    onCommunityGuidelines: () -> Unit,
    noteTextFieldState: TextFieldState,
    inputHint: String,
    modifier: Modifier = Modifier,
    isDoneEnabled: Boolean = true,
    isLoading: Boolean = false,
) {
    // Limit shared by the counter text, the counter colour and canPost.
    val maxNoteCharacters = 280
    // This is a function rather than a value, so it reads the text at the moment it is called. For
    // example, 300 non-blank characters give false, which disables the button and makes keyboard
    // Done a no-op.
    fun canPost() = isDoneEnabled && noteTextFieldState.text.length <= maxNoteCharacters
    // Remembered so the same requester stays attached to the text field across recompositions.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Runs once after the first composition, by which time the requester is attached to the field,
    // so the field takes focus and the keyboard can open for typing at once.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // The toolbar's post button uses the same canPost check as the keyboard action, shows the
    // loading state, and clears focus before calling onDone so the keyboard is dismissed.
    ScaffoldContent(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                onBack = onBackPressed,
                title = stringResource(R.string.note_of_support_input_title),
                content = {
                    PrimarySmallButton(
                        text = onDoneActionText,
                        enabled = canPost(),
                        loading = isLoading,
                        onClick = {
                            focusManager.clearFocus()
                            onDone()
                        },
                    )
                },
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .imePadding()
                    .padding(
                        start = HallowTheme.dimens.horizontalPadding,
                        end = HallowTheme.dimens.horizontalPadding,
                        bottom = HallowTheme.dimens.contentBottomPadding,
                    )
                    .navigationBarsPadding()
                    .animateContentSize()
            ) {
                // weight(1f) gives the text area all height left over by the counter and link, so
                // they stay pinned at the bottom while long text scrolls behind a 50 dp fade.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .fadingEdge(50.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Edits go straight into noteTextFieldState with no length cap, so text past
                    // 280 characters is accepted; only the counter colour and canPost react to it.
                    // Keyboard Done always clears focus, but it posts only when canPost holds.
                    BasicTextField(
                        state = noteTextFieldState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .focusRequester(focusRequester),
                        textStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.textPrimary),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            imeAction = ImeAction.Done,
                        ),
                        onKeyboardAction = {
                            focusManager.clearFocus()
                            if (canPost()) {
                                onDone()
                            }
                        },
                        cursorBrush = SolidColor(HallowTheme.colors.primary),
                        decorator = NoteOfSupportDecoration(noteTextFieldState, inputHint),
                    )
                }
                Column {
                    // Shows the character count of the text over the limit, for example "12/280".
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = HallowTheme.dimens.counterBottomPadding),
                        text = "${noteTextFieldState.text.length}/$maxNoteCharacters",
                        textAlign = TextAlign.End,
                        style = HallowTheme.typography.caption,
                        color = if (noteTextFieldState.text.length > maxNoteCharacters) {
                            // Used only when the length is strictly over 280, so exactly 280
                            // characters still shows the normal colour and can still be posted.
                            HallowTheme.colors.textDestructive
                        } else {
                            HallowTheme.colors.textSecondary
                        },
                    )
                    // In CreateNoteOfEncouragementScreen, tapping this logs the tap and then
                    // dispatches ViewGuidelines.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = HallowTheme.dimens.linkBottomPadding)
                            .clickable { onCommunityGuidelines() },
                        text = stringResource(R.string.community_flag_view_guidelines),
                        textAlign = TextAlign.End,
                        style = HallowTheme.typography.caption,
                        color = HallowTheme.colors.primary,
                    )
                }
            }
        }
    )
}
