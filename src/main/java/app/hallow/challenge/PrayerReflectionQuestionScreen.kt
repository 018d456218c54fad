/*
 * Draws the screen from a state object and sends each user intent back as a PrayerReflectionAction
 * through onAction; only closing, opening a user and the day picker leave through the other
 * callbacks. The body picks one of three layouts by loadingState. Two dialogs, driven by
 * showPostDialog and showDeletePostConfirmationDialog, draw over whichever layout is shown, and
 * dismissing either one sends ClearError. The draft text lives only in QuestionHeader's remembered
 * state, not in the screen state.
 */
package app.hallow.challenge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.UserProfile
import components.CenteredToolbarWithBackButton
import components.FailedToLoadContent
import components.HallowScaffold
import components.InfiniteLazyColumn

/**
 * The prayer's reflection question, a field to post a reflection, and the community's reflections
 * (paged). A failed post is reported through onErrorPostingReflection; the day picker opens through
 * onSelectPrompt.
 */
@Composable
fun PrayerReflectionQuestionScreen(
    state: PrayerReflectionQuestionScreenState,
    onAction: (PrayerReflectionAction) -> Unit,
    onClose: () -> Unit,
    onUserSelected: (UserProfile) -> Unit,
    onErrorPostingReflection: () -> Unit,
    onSelectPrompt: () -> Unit,
) {
    // Keyed on loadingState, so the callback fires once each time the state enters ERROR.
    // Recompositions while it stays in ERROR do not call it again, but leaving ERROR and returning
    // does.
    LaunchedEffect(state.loadingState) {
        if (state.loadingState == LoadingState.ERROR) onErrorPostingReflection()
    }
    HallowScaffold(topBar = { CenteredToolbarWithBackButton(title = state.title, onBack = onClose) }) { padding ->
        val modifier = Modifier.fillMaxSize().padding(padding)
        // NONE, REFRESHING, POSTING and ERROR all reach the list branch, so the question, the
        // field and the reflections stay visible while a post is sent and after it fails.
        when (state.loadingState) {
            LoadingState.LOADING_CONTENT -> Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // Retry is the only action this layout sends.
            LoadingState.FAILED_TO_LOAD -> FailedToLoadContent(onAction = { onAction(PrayerReflectionAction.Retry) }, modifier = modifier)
            else -> InfiniteLazyColumn(
                onLoadMore = { onAction(PrayerReflectionAction.LoadMore) },
                infiniteScrollState = state.infiniteScrollState,
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The header is the first lazy item, so it scrolls away with the reflections
                // instead of staying fixed.
                item { QuestionHeader(state, onAction, onSelectPrompt) }
                // The empty-state text sits below the header, so the field to post stays reachable
                // when there are no reflections.
                if (state.responses.isEmpty()) {
                    item {
                        Column(Modifier.padding(horizontal = 16.dp)) {
                            Text(stringResource(R.string.prompt_responses_empty_state_title))
                            Text(stringResource(R.string.prompt_responses_empty_state_message))
                        }
                    }
                }
                // Each item is keyed by its post id, so an item keeps its state when the list
                // grows or reorders. Lazy keys must be unique, so two responses with the same id
                // cannot both be shown.
                state.responses.forEach { response ->
                    item(key = response.response.id) {
                        val post = response.response
                        Column(
                            Modifier.fillMaxWidth().clickable { onAction(PrayerReflectionAction.SelectReflection(post)) }
                                .padding(horizontal = 16.dp)
                        ) {
                            // listOfNotNull drops a missing part before joining: "Ann" and null
                            // give "Ann", and two nulls give an empty string. A tap on the name
                            // opens the user, and a tap elsewhere on the row selects the post.
                            Text(listOfNotNull(post.user.name, post.user.lastName).joinToString(" "), Modifier.clickable { onUserSelected(post.user) })
                            Text(post.text)
                        }
                    }
                }
            }
        }
    }
    // The dialog text is the selected post's text, or empty when no post is selected.
    if (state.showPostDialog) {
        AlertDialog(
            onDismissRequest = { onAction(PrayerReflectionAction.ClearError) },
            confirmButton = { TextButton({ onAction(PrayerReflectionAction.ClearNewReflection) }) { Text(stringResource(R.string.delete_reflection)) } },
            dismissButton = { TextButton({ onAction(PrayerReflectionAction.ClearError) }) { Text(stringResource(R.string.general_word_cancel)) } },
            text = { Text(state.selectedPost?.text.orEmpty()) },
        )
    }
    // DeleteReflection carries no post, so the handler must already hold the post to delete.
    if (state.showDeletePostConfirmationDialog) {
        AlertDialog(
            onDismissRequest = { onAction(PrayerReflectionAction.ClearError) },
            confirmButton = { TextButton({ onAction(PrayerReflectionAction.DeleteReflection) }) { Text(stringResource(R.string.general_word_delete)) } },
            dismissButton = { TextButton({ onAction(PrayerReflectionAction.ClearError) }) { Text(stringResource(R.string.general_word_cancel)) } },
            text = { Text(stringResource(R.string.delete_reflection)) },
        )
    }
}

@Composable
private fun QuestionHeader(state: PrayerReflectionQuestionScreenState, onAction: (PrayerReflectionAction) -> Unit, onSelectPrompt: () -> Unit) {
    // A remember without a key keeps the draft across recompositions. It does not keep it once
    // this lazy item leaves composition, which can happen when it is scrolled far off screen.
    var text by remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The button shows state.order as its label and only calls onSelectPrompt; it sends no
        // action.
        if (state.showDayPicker) {
            TextButton(onSelectPrompt) { Text(state.order.toString()) }
        }
        Text(state.reflectionQuestion)
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.post_prayer_reflection_prompt)) },
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // The field is cleared as soon as the action is sent, before any result arrives. The
            // button stays disabled for blank text such as "  " and while a post is in flight.
            TextButton(
                onClick = { onAction(PrayerReflectionAction.PostReflection(text)); text = "" },
                enabled = text.isNotBlank() && state.loadingState != LoadingState.POSTING,
            ) { Text(stringResource(R.string.general_word_post)) }
        }
    }
}
