/*
 * Shows one chat message in a full-screen dialog, with a single copy action under it.
 * AIChatMessageDialog opens a Compose Dialog that closes on back press or on a tap outside, and
 * passes the text and both callbacks to the private content composable. That content fills the
 * window with a ConstraintLayout whose own click calls onDismiss. The message bubble and the copy
 * menu sit inside it and consume their own taps, so only the empty area dismisses. Both children
 * share one transition state, so they scale in together, and onCopy is passed straight through
 * without closing the dialog.
 */
package aichat2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import app.hallow.android.R
import components.HallowIcons
import components.TightText
import theme.HallowRadius
import theme.HallowTheme

@Composable
fun AIChatMessageDialog(
    messageContent: String,
    onDismiss: () -> Unit,
    onCopy: () -> Unit
) {
    // usePlatformDefaultWidth = false lets the content span the whole window, so the layout's
    // fillMaxSize and clickable catch taps anywhere outside the bubble and the menu.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        AIChatMessageDialogContent(
            message = messageContent,
            onDismiss = onDismiss,
            onCopy = onCopy
        )
    }
}

@Composable
private fun AIChatMessageDialogContent(
    message: String,
    onDismiss: () -> Unit,
    onCopy: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The state starts false and is remembered across recompositions. Setting the target to true
    // below therefore runs the enter animation once, and later recompositions only assign true
    // again.
    val visibleState = remember { MutableTransitionState(false) }

    // Animate dialog appearance
    visibleState.targetState = true

    // Any tap that no child consumes reaches this clickable and dismisses the dialog. The
    // horizontal padding keeps the bubble and menu off the screen edges.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = HallowTheme.dimens.padding)
            .clickable(onClick = onDismiss)
    ) {
        val (messageRef, copyRef) = createRefs()

        // The bubble box takes at most 80% of the parent width, pinned to the right edge and
        // centred vertically. CenterEnd keeps a short message right-aligned inside that box.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .constrainAs(messageRef) {
                    centerVerticallyTo(parent)
                    end.linkTo(parent.end)
                },
            contentAlignment = Alignment.CenterEnd
        ) {
            // The bubble uses the medium shape but swaps its bottom-end corner to the small
            // radius, so the corner nearest the copy menu is tighter.
            AnimatedVisibility(
                visibleState = visibleState,
                enter = scaleIn(),
                exit = scaleOut()
            ) {
                // Message content
                TightText(
                    text = message,
                    modifier = Modifier
                        .background(
                            color = HallowTheme.colors.chatBubble,
                            shape = HallowTheme.shapes.rMedium.copy(bottomEnd = CornerSize(HallowRadius.small))
                        )
                        .padding(
                            vertical = HallowTheme.dimens.middle,
                            horizontal = HallowTheme.dimens.middle5
                        )
                        // Consumes taps so they don't dismiss the dialog
                        .clickable { },
                    style = HallowTheme.typography.bodyRegular.copy(color = HallowTheme.colors.textDialogSubTitle)
                )
            }
        }

        // This is the gap between the bubble's bottom and the copy menu, captured by the
        // constraint block below.
        val copyMargin = HallowTheme.dimens.middle
        AnimatedVisibility(
            visibleState = visibleState,
            enter = scaleIn(),
            exit = scaleOut(),
            modifier = Modifier.constrainAs(copyRef) {
                // The menu hangs below the bubble with their right edges aligned. Because the
                // bubble is vertically centred, the menu sits just under the middle of the screen.
                top.linkTo(messageRef.bottom, margin = copyMargin)
                end.linkTo(messageRef.end)
            }
        ) {
            // The menu is at least 143dp wide and sizes its height to its content. Its empty
            // clickable comes after the padding and swallows taps on the menu background.
            Column(
                modifier = Modifier
                    .background(HallowTheme.colors.navBar, HallowTheme.shapes.rLarge)
                    .widthIn(min = 143.dp)
                    .height(IntrinsicSize.Min)
                    .padding(HallowTheme.dimens.small)
                    // Consumes taps so they don't dismiss the dialog
                    .clickable { }
            ) {
                // Clipping before clickable keeps the ripple rounded. Padding after clickable puts
                // the padded area inside the touch target.
                Row(
                    modifier = Modifier
                        .clip(HallowTheme.shapes.rSmall)
                        .clickable(onClick = onCopy)
                        .padding(HallowTheme.dimens.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // No content description is given because the text beside the icon already
                    // labels the action.
                    Icon(
                        painter = painterResource(HallowIcons.copy),
                        contentDescription = null,
                        tint = HallowTheme.colors.textPrimary
                    )
                    Spacer(Modifier.width(HallowTheme.dimens.small))
                    Text(
                        text = stringResource(R.string.general_word_copy_action),
                        style = HallowTheme.typography.captionRegular,
                        color = HallowTheme.colors.textPrimary
                    )
                }
            }
        }
    }
}
