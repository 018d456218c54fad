/*
 * Renders one direct-message row in a chat thread with Compose. renderMessageItem remembers a
 * DirectMessageLayout measure policy, then uses SubcomposeLayout to compose all of the row's parts
 * in a single "Main" slot through renderMessageContent and hands them to that policy, which tells
 * them apart by their layout ids. renderMessageContent decides which parts exist: an avatar and
 * sender header for messages from others, a shared attachment from renderMessageAttachment, a text
 * bubble with a thread preview from getThreadPreviewText, timestamps, reactions and a replies
 * button. The invoke helpers at the end adapt the child components' callbacks to the caller's
 * handlers and pass the message along.
 */
package fenvemex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.UserProfile
import app.hallow.android.utilities.linkify
import dm.thread.components.CollectionBubble
import dm.thread.components.CommunityChallengeBubble
import dm.thread.components.DeletedRootMessage
import dm.thread.components.PrayerBubble
import dm.thread.components.PromptResponseReply
import dm.thread.components.Reactions
import dm.thread.components.ReplyReference
import dm.thread.components.TextBubble
import dm.thread.components.IntentionReply
import norvitra.HallowButton
import norvitra.HallowButtonDimensions
import norvitra.hallowIconButtonColors as hallowButtonColors
import components.HallowIcons
import components.OverlappingImageAndIcon
import theme.HallowTheme
import adapters.isTablet

/**
 * Used for the profile image in renderMessageContent and returned by getAvatarSize, so outside
 * callers read the same size the avatar is drawn at.
 */
private val avatarSize = 30.dp

/**
 * Picks the attachment component from the sealed content type of the message. For shared
 * collections, prayers and community challenges, the long-press lambda forwards to onLongPress
 * only when isOwn is false, so a long press on an own share does nothing here. Unknown content
 * falls back to a reference showing fallbackText. WelcomeMessage and Message draw no attachment,
 * because their text is rendered by renderMessageContent.
 */
@Composable
private fun renderMessageAttachment(
    directMessage: ChatMessage,
    bubbleType: String,
    isOwn: Boolean,
    isGrouped: Boolean,
    isWide: Boolean,
    onLongPress: () -> Unit,
    onPrayerClick: (Prayer) -> Unit,
    onCollectionClick: (Collection) -> Unit,
    onChallengeClick: (Collection) -> Unit,
    onCommunityChallengeClick: (CommunityChallenge) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (val content = directMessage.content) {
        is DirectMessageReply.IntentionReply -> {
            val intention = content.intention
            IntentionReply(
                bubbleType, intention, isGrouped, isWide, modifier
            )
        }
        is DirectMessageReply.PromptResponseReply -> {
            PromptResponseReply(
                bubbleType, content.promptResponse, isGrouped, isWide, modifier
            )
        }
        is DirectMessageReply.SharedCollection -> {
            val collection = content.collection
            CollectionBubble(
                collection, isWide, onCollectionClick, onChallengeClick,
                {
                    if (!isOwn) {
                        onLongPress.invoke()
                    }
                },
                modifier
            )
        }
        is DirectMessageReply.SharedPrayer -> {
            val prayer = content.prayer
            PrayerBubble(
                prayer, isWide, onPrayerClick,
                {
                    if (!isOwn) {
                        onLongPress.invoke()
                    }
                },
                modifier
            )
        }
        is DirectMessageReply.SharedCommunityChallenge -> {
            val challenge = content.communityChallenge
            CommunityChallengeBubble(
                challenge, isWide, onCommunityChallengeClick,
                {
                    if (!isOwn) {
                        onLongPress.invoke()
                    }
                },
                modifier
            )
        }
        is DirectMessageReply.Unknown -> {
            // A missing fallback becomes an empty string, so ReplyReference always gets non-null
            // text.
            val safeText = directMessage.fallbackText ?: ""
            ReplyReference(
                isWide,
                safeText,
                modifier.padding(bottom = HallowTheme.dimensions.referenceSpacing),
                MessageItemComposables.unsupportedReferenceContent
            )
        }
        is DirectMessageReply.WelcomeMessage -> {}
        is DirectMessageReply.Message -> {}
    }
}

/**
 * Exposes the private avatarSize so code outside this file reads the value the avatar is drawn
 * with.
 */
fun getAvatarSize(): Dp = avatarSize

/**
 * Builds "name + content" through the direct_messages_preview_message format string. The name is
 * the deleted-user label when there is no poster or user, the current-user label when the poster
 * isSelf, and the user's name otherwise. When the preview has no text at all, it returns
 * fallbackText, or an empty string if that is null too.
 */
@Composable
private fun getFormattedThreadPreview(preview: MessagePreview): String {
    val contentStr = preview.content.text
    val formatted = if (contentStr != null) {
        val nameStr = if (preview.postedBy?.user == null) {
            stringResource(R.string.direct_messages_deleted_user)
        } else if (preview.postedBy!!.user!!.isSelf) {
            stringResource(R.string.trivia_leaderboard_current_user)
        } else {
            preview.postedBy!!.user!!.name
        }
        val args = arrayOf(nameStr, contentStr)
        stringResource(R.string.direct_messages_preview_message, *args)
    } else {
        null
    }
    return formatted ?: preview.fallbackText.orEmpty()
}

/**
 * Returns the quoted-message line shown inside the text bubble, or null for no preview. The root
 * message wins over the reply message: a deleted root gives the deleted-message label even if a
 * reply exists. A reply preview whose id equals this message's id is suppressed, so a message
 * never quotes itself. When isOwn is false, nothing is checked and the result is null.
 */
@Composable
private fun getThreadPreviewText(
    directMessage: ChatMessage,
    isOwn: Boolean,
): String? {
    val rootMessage: MessagePreview? = directMessage.thread?.rootMessage
    val replyMessage: MessagePreview? = directMessage.thread?.replyMessage
    return if (!isOwn) {
        null
    } else if (rootMessage != null && rootMessage.isDeleted) {
        stringResource(R.string.direct_messages_deleted_message)
    } else if (rootMessage != null) {
        getFormattedThreadPreview(rootMessage)
    } else if (replyMessage != null && replyMessage.id == directMessage.id) {
        // The reply preview is this message itself
        null
    } else if (replyMessage != null && replyMessage.isDeleted) {
        stringResource(R.string.direct_messages_deleted_message)
    } else if (replyMessage != null) {
        getFormattedThreadPreview(replyMessage)
    } else {
        null
    }
}

/**
 * Entry point for one message row. The caller passes maxWidth and the flags. The content is
 * composed during measurement by SubcomposeLayout, so the constraints are known while deciding
 * bubble widths.
 */
@Composable
fun renderMessageItem(
    directMessage: ChatMessage,
    maxWidth: Float,
    isOwnMessage: Boolean,
    isGrouped: Boolean,
    isWide: Boolean,
    onLinkClick: (String) -> Unit,
    onLongPress: () -> Unit,
    onProfilePicClick: (UserProfile) -> Unit,
    onPrayerClick: (Prayer) -> Unit,
    onCollectionClick: (Collection) -> Unit,
    onChallengeClick: (Collection) -> Unit,
    onCommunityChallengeClick: (CommunityChallenge) -> Unit,
    onReactionClick: (ChatMessage, Reaction, Boolean) -> Unit,
    onViewAllReactionsClick: (ChatMessage) -> Unit,
    onViewThreadClick: (ChatMessage, String) -> Unit,
    onReplyToMessageClick: (ChatMessage) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimensions = HallowTheme.dimensions
    val density = LocalDensity.current
    val isSelf = directMessage.postedBy?.user?.isSelf == true
    // A thread, or a broadcast on a plain Message, turns on the replies area. The same flag feeds
    // both the layout policy and renderMessageContent.
    val showThreadReplies = directMessage.thread != null || (directMessage.content as? DirectMessageReply.Message)?.broadcast != null
    val isTablet = LocalContext.current.isTablet()
    // The policy is recreated only when one of these seven inputs changes. Because it is keyed, a
    // change to any input that affects placement must also be added to this key list, or the old
    // policy stays in use.
    val measurePolicy = remember(dimensions, density, maxWidth, isSelf, showThreadReplies, isTablet, isGrouped) {
        DirectMessageLayout(dimensions, density, maxWidth, isSelf, showThreadReplies, isTablet, isGrouped)
    }
    SubcomposeLayout(modifier) { constraints ->
        measureMessageLayout(
            measurePolicy,
            directMessage,
            isSelf,
            onProfilePicClick,
            isOwnMessage,
            isWide,
            onLongPress,
            onPrayerClick,
            onCollectionClick,
            onChallengeClick,
            onCommunityChallengeClick,
            showThreadReplies,
            onLinkClick,
            onViewThreadClick,
            onReactionClick,
            onViewAllReactionsClick,
            onReplyToMessageClick,
            this,
            constraints,
        )
    }
}

// Subcomposes all message parts into one slot and lets the layout policy place them by layout id
private fun measureMessageLayout(
    measurePolicy: DirectMessageLayout,
    directMessage: ChatMessage,
    isOwnMessage: Boolean,
    onProfilePicClick: (UserProfile) -> Unit,
    isGrouped: Boolean,
    isWide: Boolean,
    onLongPress: () -> Unit,
    onPrayerClick: (Prayer) -> Unit,
    onCollectionClick: (Collection) -> Unit,
    onChallengeClick: (Collection) -> Unit,
    onCommunityChallengeClick: (CommunityChallenge) -> Unit,
    showReplies: Boolean,
    onLinkClick: (String) -> Unit,
    onViewThreadClick: (ChatMessage, String) -> Unit,
    onReactionClick: (ChatMessage, Reaction, Boolean) -> Unit,
    onViewAllReactionsClick: (ChatMessage) -> Unit,
    onReplyToMessageClick: (ChatMessage) -> Unit,
    scope: SubcomposeMeasureScope,
    constraints: Constraints,
): MeasureResult {
    // The measurables returned by subcompose go straight to the policy's measure. The parts are
    // placed according to their layoutId modifiers, not the order they were emitted.
    return measurePolicy.measure(
        scope,
        scope.subcompose("Main") {
            renderMessageContent(
                directMessage,
                isOwnMessage,
                onProfilePicClick,
                isGrouped,
                isWide,
                onLongPress,
                onPrayerClick,
                onCollectionClick,
                onChallengeClick,
                onCommunityChallengeClick,
                showReplies,
                onLinkClick,
                onViewThreadClick,
                onReactionClick,
                onViewAllReactionsClick,
                onReplyToMessageClick,
                constraints,
            )
        },
        constraints,
    )
}

/**
 * Emits the parts of one message as siblings in the "Main" slot. Each part is tagged with a
 * layoutId: profileImage, userInformation, reference, messageText, timestampHeader, reactions,
 * timestamp and viewRepliesButton. A part that is skipped simply has no measurable.
 */
@Composable
private fun renderMessageContent(
    directMessage: ChatMessage,
    isOwnMessage: Boolean,
    onProfilePicClick: (UserProfile) -> Unit,
    isGrouped: Boolean,
    isWide: Boolean,
    onLongPress: () -> Unit,
    onPrayerClick: (Prayer) -> Unit,
    onCollectionClick: (Collection) -> Unit,
    onChallengeClick: (Collection) -> Unit,
    onCommunityChallengeClick: (CommunityChallenge) -> Unit,
    showReplies: Boolean,
    onLinkClick: (String) -> Unit,
    onViewThreadClick: (ChatMessage, String) -> Unit,
    onReactionClick: (ChatMessage, Reaction, Boolean) -> Unit,
    onViewAllReactionsClick: (ChatMessage) -> Unit,
    onReplyToMessageClick: (ChatMessage) -> Unit,
    constraints: Constraints,
) {
    // A poster or user that is gone falls back to the deleted-user label, and that label is also
    // what the sender header shows.
    val fullName = directMessage.postedBy?.user?.fullName
        ?: stringResource(R.string.direct_messages_deleted_user)
    val broadcast = (directMessage.content as? DirectMessageReply.Message)?.broadcast
    val isBroadcast = broadcast != null
    // The avatar and sender header are drawn only for messages that are not the viewer's own.
    if (!isOwnMessage) {
        val imageUrl = directMessage.postedBy?.user?.imageUrl
        // The admin badge vector is always loaded, but showIcon hides it unless the poster is an
        // admin.
        val adminIcon = ImageVector.vectorResource(HallowIcons.adminBadge)
        val isAdmin = directMessage.postedBy?.isAdmin == true
        OverlappingImageAndIcon(
            imageUrl,
            adminIcon,
            avatarSize,
            DpSize(11.dp, 13.dp),
            Modifier
                .padding(
                    start = HallowTheme.dimensions.horizontalPadding,
                    end = HallowTheme.dimensions.avatarSpacing,
                )
                .layoutId("profileImage")
                .clickable { invokeProfileClick(onProfilePicClick, directMessage) },
            showIcon = isAdmin,
        )
        // The sender header appears only in the grouped, narrow case for broadcast or shareable
        // content. For example, an admin broadcast reads "Full Name  •  Admin  •  Community", with
        // "Admin" in the broadcast accent colour; without a broadcast, the adminLabel colour is
        // used.
        if (isGrouped &&
            (isBroadcast || directMessage.content.isShareable) &&
            !isWide
        ) {
            val userInformation = buildAnnotatedString {
                val showAdminLabel = directMessage.postedBy?.isAdmin == true
                val adminColor = if (isBroadcast) {
                    HallowTheme.colors.broadcastAccent
                } else {
                    HallowTheme.colors.adminLabel
                }
                append(fullName)
                if (showAdminLabel) {
                    append("  \u2022  ")
                    pushStyle(SpanStyle(color = adminColor))
                    append(stringResource(R.string.direct_messages_admin))
                    pop()
                }
                // The community segment is added only when the broadcast carries a community name,
                // so a null name leaves just the name and admin label.
                if (broadcast != null) {
                    val communityName = broadcast.communityName
                    if (communityName != null) {
                        append("  \u2022  ")
                        append(communityName)
                    }
                }
            }
            Text(
                text = userInformation,
                modifier = Modifier
                    .layoutId("userInformation")
                    .fillMaxWidth()
                    .padding(
                        start = HallowTheme.dimensions.textSpacing,
                        end = HallowTheme.dimensions.textSpacing,
                        bottom = HallowTheme.dimensions.sectionSpacing,
                    ),
                color = HallowTheme.colors.senderInfoText,
                style = HallowTheme.typography.caption,
            )
        } else if (directMessage.content is DirectMessageReply.WelcomeMessage && !isWide) {
            val community = (directMessage.content as DirectMessageReply.WelcomeMessage).community
            if (community != null) {
                val userInformation = buildAnnotatedString {
                    // The secondary-text style pushed below is never popped, so it runs to the end
                    // of the string and covers both the separator and the community name.
                    pushStyle(SpanStyle(color = HallowTheme.colors.adminLabel))
                    append(stringResource(R.string.direct_messages_admin))
                    pop()
                    pushStyle(SpanStyle(color = HallowTheme.colors.secondaryText))
                    append("  \u2022  ")
                    append(community.name)
                }
                Text(
                    text = userInformation,
                    modifier = Modifier
                        .layoutId("userInformation")
                        .fillMaxWidth()
                        .padding(
                            start = HallowTheme.dimensions.textSpacing,
                            end = HallowTheme.dimensions.textSpacing,
                            bottom = HallowTheme.dimensions.sectionSpacing,
                        ),
                    color = HallowTheme.colors.senderInfoText,
                    style = HallowTheme.typography.caption,
                )
            }
        }
    }

    val content = directMessage.content
    val hasText = !content.text.isNullOrEmpty()
    // The attachment is left out when a wide row also has text. In every other case the reference
    // slot is composed, even if the content type draws nothing.
    if (!(isWide && hasText)) {
        var referencePadding: Modifier = Modifier
        // Spacing below the reference appears only when text follows it. Shareable content gets
        // sectionSpacing; content that is only replyable gets the tighter referenceSpacing.
        if (hasText && (content.isShareable || content.isReplyable)) {
            val bottomPadding = if (content.isShareable) {
                HallowTheme.dimensions.sectionSpacing
            } else {
                HallowTheme.dimensions.referenceSpacing
            }
            referencePadding = referencePadding.padding(bottom = bottomPadding)
        }
        renderMessageAttachment(
            directMessage,
            fullName,
            hasText,
            isGrouped,
            isOwnMessage,
            onLongPress,
            onPrayerClick,
            onCollectionClick,
            onChallengeClick,
            onCommunityChallengeClick,
            Modifier.layoutId("reference").then(referencePadding),
        )
    }

    // The bubble may use a fraction of the width left after padding on both sides. For example,
    // with a 400dp constraint and 16dp padding on a phone, (400 - 32) × 0.8 gives 294.4dp; on a
    // tablet, × 0.75 gives 276dp.
    val widthFraction = if (LocalContext.current.isTablet()) 0.75f else 0.8f
    val horizontalPadding = HallowTheme.dimensions.horizontalPadding
    val maxBubbleWidth =
        (with(LocalDensity.current) { constraints.maxWidth.toDp() } - horizontalPadding * 2) * widthFraction

    // The longer of the message text and its thread preview; decides where reactions go
    val longestText: String?
    if (directMessage.isDeleted) {
        DeletedRootMessage(isOwnMessage, Modifier.layoutId("messageText"))
        longestText = null
    } else if (directMessage.content is DirectMessageReply.Unknown) {
        val updateText = AnnotatedString(stringResource(R.string.direct_messages_update_to_view_message))
        val textColor = if (isOwnMessage) {
            HallowTheme.colors.ownBubbleText
        } else {
            HallowTheme.colors.bubbleText
        }
        TextBubble(
            updateText,
            null,
            isOwnMessage,
            false,
            false,
            maxBubbleWidth,
            ignoreText,
            onEmptyClick,
            onEmptyLongClick,
            Modifier.layoutId("messageText"),
            textColor,
        )
        longestText = null
    } else if (hasText) {
        // Linkifying is cached and redone only when the text changes. The !! holds because hasText
        // means the text is non-null and non-empty.
        val linkText = remember(content.text) {
            content.text!!.linkify(SpanStyle(textDecoration = TextDecoration.Underline))
        }
        val threadPreview = getThreadPreviewText(directMessage, showReplies)
        val text = content.text
        // The preview wins when it is at least as long as the text. For example, text "Amen" (4
        // characters) with the preview "You: Thank you" gives the preview; the same text with no
        // preview gives "Amen".
        longestText = if (text == null || threadPreview != null && text.length <= threadPreview.length) {
            threadPreview
        } else {
            text
        }
        TextBubble(
            linkText,
            threadPreview,
            isOwnMessage,
            isBroadcast,
            content.isShareable,
            maxBubbleWidth,
            onLinkClick,
            onLongPress,
            { invokeMessagePreview(onViewThreadClick, directMessage) },
            Modifier.layoutId("messageText"),
        )
    } else {
        longestText = null
    }

    // The date header above the row is shown only when the message says so, and never in wide
    // rows.
    if (directMessage.isTimestampVisible && !isWide) {
        Text(
            text = directMessage.getTimestampHeaderText(),
            modifier = Modifier
                .layoutId("timestampHeader")
                .padding(horizontal = HallowTheme.dimensions.horizontalPadding)
                .padding(bottom = HallowTheme.dimensions.textSpacing),
            color = HallowTheme.colors.timestampText,
            style = HallowTheme.typography.caption,
        )
    }

    val reactionSummary = directMessage.reactionSummary
    if (reactionSummary != null && !isWide && !directMessage.isDeleted) {
        val messageText = directMessage.content.text
        // Reactions go below the bubble when there is no text or the longest line is at least 10
        // characters; otherwise they sit beside it. For example, "Amen" with no preview has length
        // 4, so the reactions stay beside it, while "Praying for you" has length 15 and puts them
        // below.
        val placeReactionsBelow =
            messageText.isNullOrEmpty() || longestText == null || longestText.length >= 10
        Reactions(
            reactionSummary,
            placeReactionsBelow,
            { reaction, isSelected -> invokeReactionClick(onReactionClick, directMessage, reaction, isSelected) },
            { invokeViewAllReactions(onViewAllReactionsClick, directMessage) },
            Modifier.layoutId("reactions"),
        )
    }

    // The small per-message timestamp is always composed, whatever the other flags are.
    Text(
        text = directMessage.getDirectMessageTimestamp(),
        modifier = Modifier.layoutId("timestamp"),
        color = HallowTheme.colors.timestampText,
        style = HallowTheme.typography.captionSmall,
    )

    if (showReplies) {
        val replyCount = directMessage.thread?.messageCount ?: 0
        val isThreadParent = directMessage.thread?.id == directMessage.id
        val broadcastContent = directMessage.content as? DirectMessageReply.Message
        val hasBroadcast = broadcastContent?.broadcast != null
        // The label order matters. A broadcast with no replies offers "Reply"; any positive count
        // shows the plural count, such as 3 giving the three-replies form; a thread parent with no
        // count offers "View replies". Anything else yields null, and no button is drawn.
        val repliesLabel = if (hasBroadcast && replyCount == 0) {
            stringResource(R.string.general_word_reply)
        } else if (replyCount > 0) {
            pluralStringResource(R.plurals.general_phrase_reply_count, replyCount, replyCount)
        } else if (isThreadParent) {
            stringResource(R.string.general_phrase_view_replies)
        } else {
            null
        }
        if (repliesLabel != null) {
            // One interaction source is shared by the colour function and the button, so the
            // pressed container colour follows the button's own press state. It is remembered so
            // the state survives recomposition.
            val interactionSource = remember { MutableInteractionSource() }
            val pressedColor = HallowTheme.colors.buttonPressed
            val contentColor = if (hasBroadcast) {
                HallowTheme.colors.broadcastAccent
            } else {
                HallowTheme.colors.bubbleText
            }
            val buttonColors = hallowButtonColors(
                interactionSource,
                Color.Transparent,
                contentColor,
                pressedContainerColor = pressedColor,
            )
            HallowButton(
                text = repliesLabel,
                shape = HallowTheme.shapes.button,
                colors = buttonColors,
                dimensions = HallowButtonDimensions.small(),
                onClick = {
                    invokeViewReplies(
                        hasBroadcast,
                        replyCount,
                        onReplyToMessageClick,
                        directMessage,
                        onViewThreadClick,
                    )
                },
                modifier = Modifier
                    .layoutId("viewRepliesButton")
                    .padding(top = HallowTheme.dimensions.buttonSpacing),
                interactionSource = interactionSource,
            )
        }
    }
}

/**
 * Forwards a profile tap only when the poster still has a user; for deleted users the tap is
 * ignored.
 */
private fun invokeProfileClick(
    onProfileClick: (UserProfile) -> Unit,
    directMessage: ChatMessage
) {
    val user = directMessage.postedBy?.user
    if (user != null) {
        onProfileClick.invoke(user)
    }
}

/**
 * Binds the message to a reaction tap, so Reactions needs to report only the reaction and its
 * selected state.
 */
private fun invokeReactionClick(
    onReactionClick: (ChatMessage, Reaction, Boolean) -> Unit,
    directMessage: ChatMessage,
    reaction: Reaction,
    isOwn: Boolean
) {
    onReactionClick.invoke(directMessage, reaction, isOwn)
}

/**
 * Binds the message to the view-all-reactions action.
 */
private fun invokeViewAllReactions(
    onViewAllClick: (ChatMessage) -> Unit,
    directMessage: ChatMessage
) {
    onViewAllClick.invoke(directMessage)
}

/**
 * Only when the first flag is true and there are zero replies does the tap go to the reply
 * handler. For example, a broadcast with 0 replies starts a reply, while the same broadcast with 2
 * replies, or any non-broadcast, opens the thread tagged "reply_count".
 */
private fun invokeViewReplies(
    isGrouped: Boolean,
    replyCount: Int,
    onViewRepliesClick: (ChatMessage) -> Unit,
    directMessage: ChatMessage,
    onViewRepliesLongPress: (ChatMessage, String) -> Unit
) {
    if (isGrouped) {
        if (replyCount == 0) {
            onViewRepliesClick.invoke(directMessage)
            return
        }
    }
    onViewRepliesLongPress.invoke(directMessage, "reply_count")
}

// No-op handlers for the text bubble of a message this app version cannot show
private val ignoreText: (String) -> Unit = {}

private val onEmptyClick: () -> Unit = {}

private val onEmptyLongClick: () -> Unit = {}

/**
 * Opens the thread from a tap on the bubble's preview, with the "message_preview" source tag; the
 * replies button uses "reply_count" instead.
 */
private fun invokeMessagePreview(
    onPreviewClick: (ChatMessage, String) -> Unit,
    directMessage: ChatMessage
) {
    onPreviewClick.invoke(directMessage, "message_preview")
}
