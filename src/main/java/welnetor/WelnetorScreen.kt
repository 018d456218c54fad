/*
 * Renders the assistant chat from a WelnetorScreenState and reports every gesture as a
 * WelnetorAction through onAction; it changes no state itself. Each response becomes one list
 * item: the message from its first choice, then its citations and suggested questions. Below the
 * list come an optional error line and the composer. The composer's button sends or stops
 * depending on the loading state. A dialog opens over everything while the state holds a selected
 * message.
 */
package welnetor

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.welnetor.WelnetorDelta
import components.CenteredToolbarWithBackButton
import components.ScaffoldContent
import theme.HallowTheme

/**
 * The Welnetor chat: the conversation (questions and streamed answers with their citations and
 * suggested follow-ups), the composer, and the copy/share menu of a long-pressed answer.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WelnetorScreen(state: WelnetorScreenState, onAction: (WelnetorAction) -> Unit, modifier: Modifier = Modifier) {
    // Both user and assistant turns come from this one list, and their order in it is the order on
    // screen.
    val answers = state.welnetorResponses
    // imePadding lifts the whole scaffold above the keyboard so the composer stays in view. The
    // back button sends ClearChat, so leaving the screen also passes through the view model.
    ScaffoldContent(
        modifier = modifier.imePadding(),
        topBar = {
            CenteredToolbarWithBackButton(title = stringResource(R.string.welnetor_ai), onBack = { onAction(WelnetorAction.ClearChat) }) {
                TextButton(onClick = { onAction(WelnetorAction.CheckFeatureFlags) }) { Text(stringResource(R.string.welnetor_options)) }
            }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // A response with no choices draws nothing: return@items ends only this item's
                // content, and the rest of the list is unaffected.
                items(answers) { response ->
                    val message = response.choices.firstOrNull()?.let { WelnetorMessage.fromChoice(it) } ?: return@items
                    // The role decides alignment, colour and long press. User messages sit at the
                    // end and cannot be pressed; assistant messages sit at the start and open the
                    // menu on a long press.
                    val isUser = message.role == WelnetorDelta.Role.USER
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalAlignment = if (isUser) Alignment.End else Alignment.Start) {
                        // combinedClickable requires an onClick, so it gets an empty one; only the
                        // long press does anything.
                        Text(
                            text = message.content,
                            color = if (isUser) HallowTheme.colors.textPrimary else AssistantMessageColor.color(),
                            modifier = if (isUser) Modifier else Modifier.combinedClickable(onClick = {}, onLongClick = { onAction(WelnetorAction.OpenMenu(message.content)) }),
                        )
                        // A citation shows its document title, or its cited text when it has no
                        // title. Tapping it sends the whole citation, and a null list draws
                        // nothing.
                        response.citations.orEmpty().forEach { citation ->
                            Text(citation.documentTitle ?: citation.citedText, color = HallowTheme.colors.textSecondary,
                                modifier = Modifier.clickable { onAction(WelnetorAction.ComposerText(citation)) })
                        }
                        // Tapping a suggestion sends its text as a new message directly, without
                        // going through the composer.
                        response.relatedQuestions.orEmpty().forEach { question ->
                            Text(question, color = HallowTheme.colors.textPrimary, modifier = Modifier.clickable { onAction(WelnetorAction.SendMessage(question)) })
                        }
                    }
                }
            }
            // Only the presence of an error matters here: its value is not shown, just a fixed
            // message.
            state.error?.let { Text(stringResource(R.string.welnetor_error), color = HallowTheme.colors.textSecondary, modifier = Modifier.padding(16.dp)) }
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The composer edits state.messageText itself, which is why Send carries no text.
                BasicTextField(state = state.messageText, modifier = Modifier.weight(1f), cursorBrush = SolidColor(HallowTheme.colors.textPrimary))
                // Any loading state other than NONE swaps Send for Stop, so nothing new can be
                // sent until loading is back to NONE.
                if (state.loadingState == WelnetorScreenState.LoadingState.NONE) {
                    TextButton(onClick = { onAction(WelnetorAction.Send) }) { Text(stringResource(R.string.welnetor_send)) }
                } else {
                    TextButton(onClick = { onAction(WelnetorAction.CancelStream) }) { Text(stringResource(R.string.welnetor_stop)) }
                }
            }
        }
    }
    // Each dialog button first sends its own action, carrying the selected text, and then sends
    // CloseMenu. The dialog previews at most four lines of the message.
    state.selectedMessage?.let { selected ->
        AlertDialog(
            onDismissRequest = { onAction(WelnetorAction.CloseMenu) },
            confirmButton = { TextButton(onClick = { onAction(WelnetorAction.CopyText(selected)); onAction(WelnetorAction.CloseMenu) }) { Text(stringResource(R.string.welnetor_copy)) } },
            dismissButton = { TextButton(onClick = { onAction(WelnetorAction.ShareText(selected)); onAction(WelnetorAction.CloseMenu) }) { Text(stringResource(R.string.general_word_share)) } },
            text = { Text(selected, maxLines = 4) },
        )
    }
}
