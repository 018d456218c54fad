/*
 * Shows a full-size reply overlay that focuses its text field once, keeps that field at the bottom
 * above the keyboard, and closes on a background tap. The caller owns ReplyToIntentionState and
 * showErrorToast. This code only reads textFieldState and isSending and reports taps through
 * onSendReplyClick and onDismiss. While isSending is true, the field shows a loading state and is
 * disabled.
 */
package intentions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import intentions.ReplyToIntentionState
import components.HallowSurface as Surface
import components.Toast
import theme.HallowTheme
import ui.textfields.composables.BorderedActionableTextField

@Composable
fun ReplyToIntentionOverlay(
    replyToIntentionState: ReplyToIntentionState,
    showErrorToast: Boolean,
    onSendReplyClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one requester across recompositions, so the effect and the focusRequester
    // modifier refer to the same object.
    val focusRequester = remember { FocusRequester() }

    // The Unit key runs this once on entering composition, not on each recomposition. The effect
    // runs after composition, so the modifier is attached by then.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Surface(
        modifier = modifier,
        color = HallowTheme.colors.background,
    ) {
        // imePadding shrinks the box by the keyboard height, so the bottom-aligned field stays
        // visible above it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .clickable {
                    // A tap on the background closes the overlay without sending.
                    onDismiss()
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // Visibility only follows the caller's flag, and nothing here resets it.
            Toast(
                text = stringResource(R.string.intention_reply_fail_toast_title),
                visible = showErrorToast,
                modifier = Modifier.align(Alignment.TopCenter),
            )

            with(replyToIntentionState) {
                // Because isSending drives both isLoading and enabled, the field cannot be edited
                // while a send is in progress.
                BorderedActionableTextField(
                    state = textFieldState,
                    modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            horizontal = HallowTheme.dimens.horizontalPadding,
                            vertical = HallowTheme.dimens.verticalPadding,
                        ).focusRequester(focusRequester),
                    isLoading = isSending,
                    enabled = !isSending,
                    hint = stringResource(R.string.intention_reply_text_input_hint),
                    onAction = onSendReplyClick,
                )
            }
        }
    }
}
