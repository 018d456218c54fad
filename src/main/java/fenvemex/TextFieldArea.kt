/*
 * Renders the input area at the bottom of a direct message thread. When showAdminOnlyMessage is
 * set and canSend is false, a divider and a centered notice take the place of the input. Otherwise
 * it shows a reply banner, a multi-line field and a caller-supplied actions slot. The field reads
 * sending and shared-content state from the thread state and reports send taps, reply cancelation
 * and share removal through callbacks. After loading finishes, it can request focus once the
 * first-load flag is set, then report this through onKeyboardShownOnFirstLoad.
 */
package fenvemex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import androidx.compose.foundation.text.input.maxLength
import ui.textfields.composables.ActionableTextFieldWithBackground
import theme.HallowTheme

@Composable
fun TextFieldArea(
    messageText: TextFieldState,
    textFieldHint: String,
    state: DirectMessageThreadState,
    isEnabled: Boolean,
    showAdminOnlyMessage: Boolean,
    canSend: Boolean,
    loadingState: LoadState,
    dmRequestState: DmRequestState,
    onSendClick: () -> Unit,
    onKeyboardShownOnFirstLoad: () -> Unit,
    onCancelReply: () -> Unit,
    onRemoveContentToShare: () -> Unit,
    actionsSection: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
) {
    // The admin-only notice takes the place of the text field.
    if (showAdminOnlyMessage && !canSend) {
        // Both conditions must hold, so a user with canSend true still gets the field even when
        // showAdminOnlyMessage is set.
        Column(modifier = Modifier.fillMaxWidth()) {
            Divider(
                color = HallowTheme.colors.divider,
                thickness = HallowTheme.spacing.dividerThickness,
            )
            Text(
                text = stringResource(R.string.dms_admin_only_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = HallowTheme.spacing.screenPadding,
                        top = HallowTheme.spacing.screenPadding,
                        end = HallowTheme.spacing.screenPadding,
                        bottom = HallowTheme.spacing.compactPadding,
                    ),
                color = HallowTheme.colors.secondaryText,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.bodyLarge,
            )
        }
    } else {
        // Children of a Box overlap, so actionsSection, emitted after the column, is drawn on top
        // of it and anchored at the bottom center.
        Box(contentAlignment = Alignment.BottomCenter) {
            Column(modifier = Modifier.fillMaxWidth()) {
                ReplyInformation(
                    threadState = state,
                    requestState = dmRequestState,
                    onDismiss = onCancelReply,
                )

                // remember keeps the same FocusRequester across recompositions, so the one
                // attached by the focusRequester modifier below is the one the effect calls.
                val focusRequester = remember { FocusRequester() }
                // The effect restarts whenever either key changes, for example when loadingState
                // becomes LOADED. A run while still loading does nothing, so focus waits for the
                // loaded state.
                LaunchedEffect(state.isKeyboardShownOnFirstLoad, loadingState) {
                    if (state.isKeyboardShownOnFirstLoad && loadingState == LoadState.LOADED) {
                        focusRequester.requestFocus()
                        // Runs right after focus is requested. While isKeyboardShownOnFirstLoad
                        // stays true, any later return of loadingState to LOADED would request
                        // focus again.
                        onKeyboardShownOnFirstLoad()
                    }
                }

                // Input is capped at 5000 characters and the height at 15 lines. weight with fill
                // = false lets the field take at most the remaining column space without being
                // stretched to fill it. isLoading follows state.isSending.
                ActionableTextFieldWithBackground(
                    state = messageText,
                    modifier = Modifier
                        .padding(horizontal = HallowTheme.spacing.itemSpacing)
                        .padding(
                            top = HallowTheme.spacing.topSpacing,
                            bottom = HallowTheme.spacing.compactPadding,
                        )
                        .focusRequester(focusRequester)
                        .weight(1f, fill = false),
                    enabled = isEnabled,
                    isLoading = state.isSending,
                    hint = textFieldHint,
                    inputTransformation = InputTransformation.maxLength(5000),
                    lineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 15),
                    topContent = {
                        if (state.contentToShare != null) {
                            Column {
                                // contentToShare is read from state a second time here, so the
                                // null check is repeated with !!. Shared content sits above the
                                // typed text, followed by item spacing. alwaysShowAction is true
                                // exactly when such content exists.
                                ShareTextFieldContent(state.contentToShare!!, onRemoveContentToShare)
                                Spacer(modifier = Modifier.height(HallowTheme.spacing.itemSpacing))
                            }
                        }
                    },
                    alwaysShowAction = state.contentToShare != null,
                    contentPadding = PaddingValues(
                        start = HallowTheme.spacing.screenPadding,
                        top = HallowTheme.spacing.compactPadding,
                        end = HallowTheme.spacing.wideSpacing,
                        bottom = HallowTheme.spacing.compactPadding,
                    ),
                    onAction = { onSendClick() },
                )
            }
            // Supplied by the caller and placed last in the box, so it draws over the field area.
            actionsSection()
        }
    }
}
