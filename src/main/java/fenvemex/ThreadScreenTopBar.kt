/*
 * Renders the top bar of a direct-message thread: a centered toolbar with a back button, a
 * clickable title row whose leading image depends on the channel kind, and an overflow button.
 * Everything comes in through the screen state and callbacks, and nothing here holds state of its
 * own. Alongside the bar are helpers that log a reply-broadcast tap before forwarding it, forward
 * request actions, and build a vertical slide transition for animated content keyed only on
 * whether a thread exists.
 */
package fenvemex

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.models.directmessages.GroupChannel
import app.hallow.android.utilities.AnalyticsTracker
import community.CommunityIcon
import components.CenteredToolbarWithBackButton
import components.OverlappingImages
import components.ProfileImage
import dagger.Lazy
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import md.LocalAnalyticsTracker as LocalAnalytics
import theme.HallowTheme

@Composable
internal fun ThreadScreenTopBar(
    state: DirectMessageThreadScreenState,
    onBack: () -> Unit,
    onMoreClick: () -> Unit,
    onTitleClick: () -> Unit,
) {
    // Forwards with the default Modifier, so callers of this entry point cannot restyle the
    // toolbar.
    TopBar(state, onBack, onMoreClick, onTitleClick)
}

@Composable
private fun TopBar(
    state: DirectMessageThreadScreenState,
    onBack: () -> Unit,
    onMoreClick: () -> Unit,
    onTitleClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The overflow button goes in the actions slot and the channel image plus name go in the
    // content slot.
    CenteredToolbarWithBackButton(
        onBack = onBack,
        modifier = modifier,
        actions = { TopBarActions(state, onMoreClick) },
        content = { TopBarTitle(state, onTitleClick) },
    )
}

@Composable
private fun RowScope.TopBarActions(
    state: DirectMessageThreadScreenState,
    onMoreClick: () -> Unit,
) {
    // Both conditions must hold. A request state other than NONE, or a null channel, leaves the
    // actions slot empty.
    if (state.dmRequestState == DmRequestState.NONE && state.channel != null) {
        HallowIconButton(
            R.drawable.ic_horizontal_overflow,
            IconButtonStyle.TopBar,
            stringResource(R.string.button_description_more_menu),
            onClick = onMoreClick,
        )
    }
}

private fun onReplyBroadcastTapped(
    analytics: Lazy<AnalyticsTracker>,
    state: DirectMessageThreadScreenState,
    onReplyBroadcast: (ChatMessage) -> Unit,
    message: ChatMessage,
) {
    // Lazy defers creating the tracker until the first tap, and get() returns it.
    val tracker = analytics.get()
    // The safe cast gives null for any channel that is not a CommunityDefaultChannel, so
    // community_id is logged as null for group and other threads.
    val communityId = (state.channel as? CommunityDefaultChannel)?.communityDefault?.community?.id
    // The event is logged before onReplyBroadcast runs. channel_type is null when no channel is
    // loaded.
    tracker.logEvent(
        "Tapped Reply Broadcast Message",
        "community_id" to communityId,
        "channel_type" to state.channel?.analyticsType,
    )
    onReplyBroadcast(message)
}

@Composable
private fun TopBarTitle(
    state: DirectMessageThreadScreenState,
    onTitleClick: () -> Unit,
) {
    // Taps call onTitleClick only while isChannelAvailable is true. Otherwise the row ignores
    // clicks.
    Row(
        modifier = Modifier.clickable(enabled = state.isChannelAvailable, onClick = onTitleClick),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Binding channel once lets each branch use it smart-cast to its type.
        when (val channel = state.channel) {
            is GroupChannel -> {
                // Group threads show the two group images overlapped in a 24dp box, with 14.dp
                // passed to OverlappingImages.
                val imageUrlA = channel.groupChannel.imageUrlA
                val imageUrlB = channel.groupChannel.imageUrlB
                OverlappingImages(
                    imageUrlA,
                    imageUrlB,
                    14.dp,
                    Modifier.size(24.dp),
                )
            }

            is CommunityDefaultChannel -> {
                val imageUrl = state.threadImageUrl
                // This branch is reached only when state.channel is a CommunityDefaultChannel, so
                // the explicit cast holds.
                val communityColor = (state.channel as CommunityDefaultChannel).communityDefault.community.color
                // Communities without their own color fall back to the theme's text color
                val color = communityColor ?: HallowTheme.colors.textPrimary
                CommunityIcon(imageUrl, color, 26.dp, 3.dp, HallowTheme.shapes.medium)
            }

            else -> {
                // Any other channel, including null, falls back to a single 32dp profile image
                // from threadImageUrl.
                ProfileImage(state.threadImageUrl, Modifier.size(32.dp))
            }
        }
        // The thread name follows the image, separated by the theme's small spacing.
        Text(
            state.threadName,
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.title,
        )
    }
}

@Composable
private fun ThreadScreenRequestActions(
    state: DirectMessageThreadScreenState,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onReport: () -> Unit,
) {
    // Arguments are passed by position with report before accept and decline. Reordering the
    // parameters of either function would swap which callback fires.
    showDmRequestActions(state, onReport, onAccept, onDecline)
}

// Slides the content vertically; the direction depends on whether a thread is the target.
private fun AnimatedContentTransitionScope<DirectMessageThreadState?>.contentTransform(): ContentTransform {
    // A null target slides the content down, and any non-null target slides it up. For example,
    // going from a thread to null uses Down for both the entering and the exiting content.
    val direction = if (targetState == null) {
        AnimatedContentTransitionScope.SlideDirection.Down
    } else {
        AnimatedContentTransitionScope.SlideDirection.Up
    }
    // Enter and exit share one direction, so the old and new content move together. A null
    // SizeTransform means the container's size change is not animated.
    return (slideIntoContainer(direction) togetherWith slideOutOfContainer(direction)) using null
}

// Only switching between having a thread and having none changes the content key.
private fun threadContentKey(thread: DirectMessageThreadState?): Any = thread != null
