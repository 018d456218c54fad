/*
 * Shows a full-width modal for one past chat: the chat's title in a rounded pill, with a small
 * menu below it offering rename and delete. PastChatFocusDialog hosts the content in a Compose
 * Dialog that asks to dismiss on back press or an outside tap. PastChatFocusDialogContent places
 * the title and menu in a ConstraintLayout, with the menu anchored under the title's start edge.
 * Both share one transition state, so they scale in together when first composed. Taps on the
 * layout's empty area call onDismiss, while the title and menu absorb their own taps. Choosing
 * rename or delete only calls the matching callback and does not close the dialog.
 */
package aichat2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import app.hallow.android.R
import components.ColorTokens as CT
import theme.HallowTheme

/**
 * Dialog only reports a dismiss request, so the caller must stop composing this function, for
 * example in onDismiss, for it to close.
 */
@Composable
fun PastChatFocusDialog(
    title: String,
    onDismiss: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit
) {
    // With usePlatformDefaultWidth set to false, the content can span the whole window width
    // instead of the platform's default dialog width, so the fillMaxWidth and horizontal padding
    // below set the size.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        PastChatFocusDialogContent(
            title = title,
            onDismiss = onDismiss,
            onRename = onRename,
            onDelete = onDelete
        )
    }
}

@Composable
private fun PastChatFocusDialogContent(
    title: String,
    onDismiss: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps one state across recompositions. Because it starts at false and targets true,
    // AnimatedVisibility sees a hidden-to-visible change and plays scaleIn once rather than on
    // every recomposition.
    val transitionState = remember {
        MutableTransitionState(false)
    }
    // Start the enter animation as soon as the content is composed
    transitionState.targetState = true

    // This clickable acts as the dismiss backdrop: taps on the padded area around the title and
    // menu land here, not outside the dialog, so they call onDismiss.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = HallowTheme.dimens.screenHorizontal)
            .clickable(onClick = onDismiss)
    ) {
        val (titleRef, menuRef) = createRefs()

        // The box takes 90% of the layout width, and CenterStart keeps a short title pill at its
        // start edge instead of centring it.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .constrainAs(titleRef) {
                    centerHorizontallyTo(parent)
                    start.linkTo(parent.start)
                },
            contentAlignment = Alignment.CenterStart
        ) {
            AnimatedVisibility(
                visibleState = transitionState,
                enter = scaleIn(),
                exit = scaleOut()
            ) {
                // A long title is cut to one ellipsized line. The empty clickable absorbs taps on
                // the pill so they do not reach the layout's onDismiss.
                Text(
                    modifier = Modifier
                        .background(
                            color = HallowTheme.colors.surfaceVariant,
                            shape = HallowTheme.shapes.large
                        )
                        .padding(HallowTheme.dimens.medium)
                        .clickable(onClick = { /* 아무 동작도 하지 않음 */ }),
                    text = title,
                    color = HallowTheme.colors.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.title
                )
            }
        }

        val menuMargin = HallowTheme.dimens.medium
        // The menu uses the same transitionState as the title, so both appear together. Its
        // constraints put it menuMargin below the title box and line it up with that box's start.
        AnimatedVisibility(
            modifier = Modifier.constrainAs(menuRef) {
                top.linkTo(titleRef.bottom, margin = menuMargin)
                start.linkTo(titleRef.start)
            },
            visibleState = transitionState,
            enter = scaleIn(),
            exit = scaleOut()
        ) {
            // widthIn keeps the menu at least 143dp wide even when labels are short, and
            // IntrinsicSize.Min sizes the column to its rows' natural height. The empty clickable
            // stops taps on the menu's padding from dismissing the dialog.
            Column(
                modifier = Modifier
                    .background(
                        color = HallowTheme.colors.surface,
                        shape = HallowTheme.shapes.medium
                    )
                    .widthIn(min = 143.dp)
                    .height(IntrinsicSize.Min)
                    .padding(HallowTheme.dimens.small)
                    .clickable(onClick = { /* 아무 동작도 하지 않음 */ })
            ) {
                // Clipping before clickable keeps the ripple inside the small rounded shape.
                // Padding after clickable keeps the padded area inside the tap target.
                Row(
                    modifier = Modifier
                        .clip(HallowTheme.shapes.small)
                        .clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = ripple(),
                            onClick = onRename
                        )
                        .padding(HallowTheme.dimens.small),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative (null description), so the text beside it labels the
                    // row for accessibility.
                    Icon(
                        painter = painterResource(id = CT.rename_icon),
                        contentDescription = null,
                        tint = HallowTheme.colors.onSurface
                    )
                    Spacer(modifier = Modifier.width(HallowTheme.dimens.small))
                    Text(
                        text = stringResource(id = R.string.hallow_ai_option_rename),
                        color = HallowTheme.colors.onSurface,
                        style = HallowTheme.typography.body
                    )
                }

                // This row matches the rename row but calls onDelete and uses the error color for
                // both icon and text, marking the action as destructive.
                Row(
                    modifier = Modifier
                        .clip(HallowTheme.shapes.small)
                        .clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = ripple(),
                            onClick = onDelete
                        )
                        .padding(HallowTheme.dimens.small),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = CT.delete_icon),
                        contentDescription = null,
                        tint = HallowTheme.colors.error
                    )
                    Spacer(modifier = Modifier.width(HallowTheme.dimens.small))
                    Text(
                        text = stringResource(id = R.string.general_word_delete),
                        color = HallowTheme.colors.error,
                        style = HallowTheme.typography.body
                    )
                }
            }
        }
    }
}
