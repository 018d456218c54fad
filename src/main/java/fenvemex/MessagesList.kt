/*
 * Renders a chat message list in which a horizontal drag anywhere on the list slides out a
 * timestamp beside every message at once. An AnchoredDraggableState settles between two anchors, 0
 * and minus the reveal width, and a snapshotFlow copies its live offset into swipeOffset, which
 * each row receives as the width its timestamp may use. Any touch while the timestamps are
 * revealed animates them back. Scrolling and paging come from threadState's lazy list and
 * infinite-scroll states, and the list is held at item 0 while it cannot scroll backward.
 */
package fenvemex

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp

import app.hallow.android.R

import components.InfiniteLazyColumn

import kotlinx.coroutines.launch
import kotlin.math.abs

import theme.HallowTheme

@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Suppress("MagicNumber")
@Composable
internal fun MessagesList(
    messages: List<ChatMessage>,
    threadState: DirectMessageThreadState,
    isInitialLoad: Boolean,
    isRefreshing: Boolean,
    onLoadMore: () -> Unit,
    onLinkClick: OnLinkClick,
    onMessageLongClick: OnMessageLongClick,
    onMessageProfilePicClick: OnMessageProfilePicClick,
    onPrayerClick: OnPrayerClick,
    onCollectionClick: OnCollectionClick,
    onChallengeClick: OnChallengeClick,
    onCommunityChallengeClick: OnCommunityChallengeClick,
    onReactionClick: OnReactionClick,
    onViewAllReactionsClick: OnViewAllReactionsClick,
    onViewThreadClick: OnViewThreadClick,
    onReplyToMessageClick: OnReplyToMessage,
    modifier: Modifier = Modifier,
) {
    // Horizontal swipe offset shared by every message so the timestamps slide in together.
    var swipeOffset by remember {
        mutableFloatStateOf(0f)
    }

    val textMeasurer = rememberTextMeasurer()
    val timestampSpacing = with(LocalDensity.current) {
        HallowTheme.dimens.m.toPx()
    }

    val typography = HallowTheme.typography

    // Only the first message's timestamp sets the reveal width for every row; with no messages the
    // fallback is an empty string.
    val latestTimestamp = messages.firstOrNull()?.getDirectMessageTimestamp() ?: ""

    // Swipe distance needed to fully reveal the timestamp of the latest message.
    val revealWidth = remember(timestampSpacing, textMeasurer, latestTimestamp, typography) {
        // Both terms are pixels, so a 120 px wide timestamp with 16 px spacing gives a reveal
        // width of 136 px.
        textMeasurer
            .measure(latestTimestamp, typography.bodyM)
            .size
            .width + timestampSpacing
    }

    val density = LocalDensity.current
    val snapAnimationSpec = TweenSpec<Float>(easing = LinearEasing)
    val decayAnimationSpec = exponentialDecay<Float>()
    // Half the distance between anchors: with a 136 px reveal width, releasing a drag past 68 px
    // settles on the other anchor.
    val positionalThreshold: (Float) -> Float = { totalDistance -> totalDistance * 0.5f }
    // Converted from dp on each call, so a fling faster than 125 dp per second (in pixels) moves
    // to the next anchor even when the drag was short.
    val velocityThreshold: () -> Float = { with(density) { 125.dp.toPx() } }

    // Keyed on density, so the state is rebuilt when density changes. The same specs and
    // thresholds go to the Saver and the constructor, so a restored state behaves like a fresh
    // one.
    val dragState = rememberSaveable(
        density,
        saver = AnchoredDraggableState.Saver(
            snapAnimationSpec,
            decayAnimationSpec,
            positionalThreshold,
            velocityThreshold,
        ),
    ) {
        AnchoredDraggableState(
            initialValue = VisibilityState.Concealed,
            positionalThreshold = positionalThreshold,
            velocityThreshold = velocityThreshold,
            snapAnimationSpec = snapAnimationSpec,
            decayAnimationSpec = decayAnimationSpec,
        )
    }

    val anchors = remember(revealWidth) {
        DraggableAnchors {
            // The revealed anchor is negative, so dragging left reveals the timestamps.
            VisibilityState.Concealed at 0f
            VisibilityState.Revealed at -revealWidth
        }
    }

    SideEffect {
        // Runs after every successful composition, so the anchors follow any change to
        // revealWidth.
        dragState.updateAnchors(anchors)
    }

    LaunchedEffect(dragState) {
        snapshotFlow {
            // The offset is NaN until anchors exist; mapping that to 0 keeps the rows' maxWidth
            // finite.
            if (dragState.offset.isNaN()) 0f else dragState.offset
        }.collect {
            // Writing this state recomposes the rows with the new timestamp width.
            swipeOffset = it
        }
    }

    val scope = rememberCoroutineScope()

    // Keeps the newest message in view while the list is already at its start.
    SideEffect {
        if (!threadState.lazyListState.canScrollBackward) {
            threadState.lazyListState.requestScrollToItem(index = 0)
        }
    }

    val hapticFeedback = LocalHapticFeedback.current
    val listState = threadState.lazyListState
    val loadState = threadState.infiniteScrollState
    val errorText = stringResource(R.string.direct_messages_failed_to_load_previous_text)
    val contentPadding = PaddingValues(bottom = HallowTheme.dimens.bottomPadding)

    InfiniteLazyColumn(
        onLoadMore,
        loadState,
        modifier
            .anchoredDraggable(dragState, Orientation.Horizontal)
            .pointerInteropFilter {
                // Any pointer event while the timestamps are revealed starts the animation back to
                // concealed.
                if (dragState.currentValue == VisibilityState.Revealed) {
                    scope.launch {
                        dragState.animateTo(VisibilityState.Concealed)
                    }
                }

                // Returning false leaves the event unconsumed, so scrolling and dragging still
                // receive it.
                false
            },
        errorText,
        listState,
        contentPadding,
        true,
    ) {
        items(
            items = messages,
            key = { message -> message.id },
        ) { message ->
            // The swipe distance is how far the timestamps are revealed.
            renderMessageItem(
                directMessage = message,
                maxWidth = abs(swipeOffset),
                isOwnMessage = message.postedBy?.user?.isSelf == true,
                isGrouped = message.isPreviousMessageFromSameUser,
                isWide = false,
                onLinkClick = onLinkClick,
                onLongPress = ItemClickAction(hapticFeedback, onMessageLongClick, message),
                onProfilePicClick = onMessageProfilePicClick,
                onPrayerClick = onPrayerClick,
                onCollectionClick = onCollectionClick,
                onChallengeClick = onChallengeClick,
                onCommunityChallengeClick = onCommunityChallengeClick,
                onReactionClick = onReactionClick,
                onViewAllReactionsClick = onViewAllReactionsClick,
                onViewThreadClick = { threadMessage, _ -> onViewThreadClick(threadMessage) },
                onReplyToMessageClick = onReplyToMessageClick,
            )
        }
    }
}
