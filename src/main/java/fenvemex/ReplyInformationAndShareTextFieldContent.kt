/*
 * Renders two pieces of a direct-message composer: a reply banner shown while a reply is pending,
 * and a preview of content about to be shared. Both read only the state handed in and report
 * closing through onDismiss, so the caller owns clearing the state. The banner reads
 * threadState.replyInformation for its two text lines and animates in or out as it changes. The
 * share preview picks a bubble by the content's subtype and overlays a close button in the corner
 * it leaves free.
 */
package fenvemex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import dm.thread.components.CollectionBubble
import dm.thread.components.CommunityChallengeBubble
import dm.thread.components.PrayerBubbleLayout
import norvitra.HallowIconButton as HallowIconActionButton
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import components.HallowIcons
import theme.HallowTheme

@Composable
internal fun ReplyInformation(
    threadState: DirectMessageThreadState,
    requestState: DmRequestState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The banner shows only when a reply target exists and the request state is NONE, so any other
    // request state hides it even if replyInformation is set.
    val visible = threadState.replyInformation != null && requestState == DmRequestState.NONE
    // The offset lambdas receive the content's full height, so entry starts one full height below
    // and rises while expanding from the bottom; exit slides down by the same amount while
    // shrinking toward the top.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = { it }) +
                expandVertically(expandFrom = Alignment.Bottom),
        exit = slideOutVertically(targetOffsetY = { it }) +
                shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        Column {
            Divider(color = HallowTheme.colors.divider)
            Row(
                modifier = Modifier
                    .padding(horizontal = HallowTheme.dimens.spacingL)
                    .padding(top = HallowTheme.dimens.spacingS, bottom = HallowTheme.dimens.spacingM),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the text column all width left after the close button, so long
                // previews are cut to one ellipsized line instead of pushing the button out.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_dm_reply_arrow),
                            contentDescription = null,
                            tint = HallowTheme.colors.textPrimary
                        )
                        Spacer(modifier = Modifier.width(HallowTheme.dimens.spacingXs))
                        // AnimatedVisibility keeps composing this content while the exit animation
                        // runs, when replyInformation may already be null, so both texts fall back
                        // to an empty string.
                        Text(
                            text = threadState.replyInformation?.getPreviewText().orEmpty(),
                            color = HallowTheme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = HallowTheme.typography.body1
                        )
                    }
                    Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingXs))
                    Text(
                        text = threadState.replyInformation?.getReplyingToText().orEmpty(),
                        color = HallowTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = HallowTheme.typography.body3
                    )
                }
                Spacer(modifier = Modifier.width(HallowTheme.dimens.spacingXs))
                // Pressing close only calls onDismiss; the banner hides only once the caller
                // clears replyInformation or changes the request state.
                HallowIconActionButton(
                    icon = HallowIcons.close,
                    style = IconButtonStyle.Compact,
                    onClick = onDismiss
                )
            }
        }
    }
}

@Composable
internal fun ShareTextFieldContent(
    contentToShare: DirectMessageContent,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        val buttonStyle = IconButtonStyle.Compact
        // The button's outer size is its padding on both sides plus the icon; for example, 8dp
        // padding and a 24dp icon give 40dp.
        val buttonSize = buttonStyle.padding * 2 + buttonStyle.iconSize
        // Space kept free next to the bubble for the remove button.
        val contentEndSpace = buttonSize + HallowTheme.dimens.spacingXs
        // The label is resolved here because stringResource is composable and cannot be called
        // inside the non-composable semantics block.
        val attachmentDescription = stringResource(R.string.accessibility_label_message_attachment)
        // Merging descendants makes the whole bubble a single accessibility node announced with
        // the attachment label, rather than reading its inner parts separately.
        Box(modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = attachmentDescription
        }) {
            // Each bubble gets empty click and long-click handlers and a non-highlighted,
            // non-selected or not-mine state, so it serves as a static preview rather than an
            // interactive message.
            when (contentToShare) {
                is DirectMessageContent.CollectionContent -> CollectionBubble(
                    collection = contentToShare.collection,
                    backgroundShape = HallowTheme.shapes.bubble,
                    isHighlighted = false,
                    onCollectionClick = { },
                    onChallengeClick = { },
                    onLongClick = { },
                    extraPadding = contentEndSpace
                )
                is DirectMessageContent.CommunityChallengeContent -> CommunityChallengeBubble(
                    challenge = contentToShare.communityChallenge,
                    backgroundShape = HallowTheme.shapes.bubble,
                    isSelected = false,
                    onCommunityChallengeClick = { },
                    onLongClick = { }
                )
                is DirectMessageContent.PrayerContent -> PrayerBubbleLayout(
                    prayer = contentToShare.prayer,
                    backgroundShape = HallowTheme.shapes.bubble,
                    isMine = false,
                    onPrayerClick = { },
                    onLongClick = { },
                    width = contentEndSpace
                )
            }
        }
        // Declared after the bubble, so the Box draws it on top, pinned to the top end over the
        // space reserved beside the bubble. Its click calls onDismiss, leaving removal of the
        // shared content to the caller.
        HallowIconButton(
            icon = HallowIcons.close,
            style = buttonStyle,
            contentDescription = stringResource(R.string.accessibility_label_remove_attachment),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 10.dp, end = HallowTheme.dimens.spacingS),
            onClick = { onDismiss() }
        )
    }
}
