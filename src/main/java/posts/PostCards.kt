/*
 * Draws community posts in the post details. IntentionPostCard and PromptResponsePostCard both
 * delegate to one private layout. That layout stacks the author header with a more button, an
 * optional label, the tappable post text, and a row of actions. The intention card fills the
 * actions slot with a like button. The prompt response card passes the prayer's title as the label
 * and adds no like button. A respond button is added at the end of the action row only when
 * messaging is enabled and the author is not the current user.
 */
package posts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.hallow.android.R
import app.hallow.android.models.community.Post
import community.landing.components.PostInformation
import components.HallowIcons
import components.LikeButton
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import theme.HallowTheme

/**
 * A post in the post details: its author (a tap calls [onUserClick]), the more button, the intention's
 * text (a tap calls [onClick]), the like button ([likeState] stands for the post's own like when given)
 * and, while messaging is enabled, a respond button on someone else's post.
 */
@Composable
fun IntentionPostCard(
    post: Post.IntentionPost,
    likeState: Boolean?,
    isMessagingEnabled: Boolean,
    onClick: () -> Unit,
    onMore: () -> Unit,
    onRespond: () -> Unit,
    onLike: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onUserClick: () -> Unit = {},
) {
    // The like button is this card's only extra action.
    PostCard(post, post.reference.text, isMessagingEnabled, onClick, onMore, onRespond, modifier, onUserClick) {
        // An explicit likeState wins. Without one, the post counts as liked only when its
        // reactions say the user reacted; a missing reactions or likes entry means not liked.
        LikeButton(
            liked = likeState ?: (post.reactions?.likes?.iReacted == true),
            likedContentDescription = stringResource(R.string.like_post_content_description),
            unlikedContentDescription = stringResource(R.string.unlike_post_content_description),
            onClick = onLike,
        )
    }
}

/** A reply to a prayer's prompt, shown as [IntentionPostCard] shows an intention, with the prayer's title above it. */
@Composable
fun PromptResponsePostCard(
    post: Post.PromptResponsePost,
    isMessagingEnabled: Boolean,
    onClick: () -> Unit,
    onMore: () -> Unit,
    onRespond: () -> Unit,
    modifier: Modifier = Modifier,
    onUserClick: () -> Unit = {},
) {
    // The prayer's title fills the label slot, and no actions are passed, so this card has no like
    // button.
    PostCard(post, post.reference.text, isMessagingEnabled, onClick, onMore, onRespond, modifier, onUserClick, post.reference.prayer.title)
}

/**
 * The shared layout for both post cards. Callers supply the text and, optionally, a label and
 * extra actions that go in the bottom row.
 */
@Composable
private fun PostCard(
    post: Post,
    text: String,
    isMessagingEnabled: Boolean,
    onClick: () -> Unit,
    onMore: () -> Unit,
    onRespond: () -> Unit,
    modifier: Modifier,
    onUserClick: () -> Unit,
    label: String? = null,
    actions: @Composable () -> Unit = {},
) {
    Column(modifier = modifier) {
        // The header shows the author's image, name and creation time, and tapping it calls
        // onUserClick.
        PostInformation(
            post.user.imageUrl,
            AnnotatedString(post.user.fullName),
            post.createdAt,
            onClick = onUserClick,
        ) {
            // Takes up the header's free space, so the more button after it sits at the far end.
            Spacer(Modifier.weight(1f))
            HallowIconButton(
                icon = HallowIcons.more,
                style = IconButtonStyle.Transparent,
                contentDescription = stringResource(R.string.button_description_more_menu),
                onClick = onMore,
            )
        }
        Spacer(Modifier.height(HallowTheme.spacing.medium))
        // The label and its spacing appear only when a label is passed.
        if (label != null) {
            Text(text = label, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.label)
            Spacer(Modifier.height(HallowTheme.spacing.small))
        }
        // Only the text itself is clickable for onClick; the header and buttons have their own
        // handlers.
        Text(
            text = text,
            modifier = Modifier.clickable(onClick = onClick),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.body,
        )
        Spacer(Modifier.height(HallowTheme.spacing.medium))
        Row(
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Caller-supplied actions come first, so the respond button follows them.
            actions()
            // Hidden on the user's own posts and whenever messaging is off.
            if (!post.user.isSelf && isMessagingEnabled) {
                HallowIconButton(
                    icon = HallowIcons.chat,
                    style = IconButtonStyle.Primary,
                    contentDescription = stringResource(R.string.send_direct_message_content_description),
                    onClick = onRespond,
                )
            }
        }
    }
}
