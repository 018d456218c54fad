/*
 * Renders the intentions viewer as a draggable modal holding a horizontal pager of intention
 * cards, with overlays and dialogs stacked on top. All data comes from one IntentionsScreenState,
 * and each user action goes out through a callback. The state's current page and the pager stay in
 * step both ways: a change in state animates the pager, and each page the pager reports as current
 * goes back through onPageChanged. Each page shows a loading shimmer, a failure card, a
 * pray-for-all page or an intention card, and every page carries tap zones for stepping back and
 * forward.
 */
package intentions

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.Post
import com.valentinilk.shimmer.shimmer
import community.landing.components.PostInformation
import community.landing.components.PostInformationLoading
import community.landing.components.showRemovePostDialog
import components.FailedToLoadContent
import components.HallowAlertDialog
import components.Toast as HallowToast
import intentions.ui.ModalDraggableLayout
import intentions.ui.IntentionActionBar
import intentions.ui.IntentionOptionsDialog
import intentions.ui.IntentionRecomposed
import intentions.ui.ReplyToIntentionOverlay
import kotlin.math.abs
import kotlin.math.min
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import alviza.PrayForAllItem
import theme.AppTheme
import theme.HallowTheme

/**
 * Wraps the content in HallowTheme(true) and a draggable modal. Dragging the modal away calls
 * onCloseClick, the same callback the close buttons use. Dragging is turned off while the reply
 * overlay is showing.
 */
@Composable
fun IntentionsScreen(
    state: IntentionsScreenState,
    onGoToPreviousIntention: () -> Unit,
    onGoToNextIntention: () -> Unit,
    onPageChanged: (Int) -> Unit,
    onCloseClick: () -> Unit,
    onMoreClick: () -> Unit,
    onPrayForClick: (IntentionStory) -> Unit,
    onViewPrayedFor: (IntentionStory) -> Unit,
    onDismissDialog: () -> Unit,
    onReportOptionClick: () -> Unit,
    onDeleteOptionClick: () -> Unit,
    onRemoveOptionClick: () -> Unit,
    onRemoveConfirmed: (Boolean) -> Unit,
    onLikeClick: (IntentionStory) -> Unit,
    onDirectMessageClick: () -> Unit,
    onPostInformationClick: (Post) -> Unit,
    onPrayForAllIntentions: () -> Unit,
    onTutorialPageTap: () -> Unit,
    onSendReplyClick: () -> Unit,
    onDismissReplyOverlay: () -> Unit,
    onPrayerClick: (Int) -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    HallowTheme(true) {
        ModalDraggableLayout(
            onDismiss = onCloseClick,
            enabled = !state.replyIntentionState.isShowing,
            backgroundColor = AppTheme.colors.background,
        ) {
            IntentionsScreenContent(
                state = state,
                onGoToPreviousIntention = onGoToPreviousIntention,
                onGoToNextIntention = onGoToNextIntention,
                onPageChanged = onPageChanged,
                onCloseClick = onCloseClick,
                onMoreClick = onMoreClick,
                onPrayForClick = onPrayForClick,
                onViewPrayedFor = onViewPrayedFor,
                onDismissDialog = onDismissDialog,
                onReportOptionClick = onReportOptionClick,
                onDeleteOptionClick = onDeleteOptionClick,
                onRemoveOptionClick = onRemoveOptionClick,
                onRemoveConfirmed = onRemoveConfirmed,
                onLikeClick = onLikeClick,
                onDirectMessageClick = onDirectMessageClick,
                onPostInformationClick = onPostInformationClick,
                onPrayForAllIntentions = onPrayForAllIntentions,
                onTutorialPageTap = onTutorialPageTap,
                onSendReplyClick = onSendReplyClick,
                onDismissReplyOverlay = onDismissReplyOverlay,
                onPrayerClick = onPrayerClick,
                onRetryClick = onRetryClick,
                modifier = modifier,
            )
        }
    }
}

/**
 * Owns the pager state and keeps it in step with state.currentPage. Dialogs goes in the same Box
 * after the pager, so every overlay draws above the cards.
 */
@Composable
private fun IntentionsScreenContent(
    state: IntentionsScreenState,
    onGoToPreviousIntention: () -> Unit,
    onGoToNextIntention: () -> Unit,
    onPageChanged: (Int) -> Unit,
    onCloseClick: () -> Unit,
    onMoreClick: () -> Unit,
    onPrayForClick: (IntentionStory) -> Unit,
    onViewPrayedFor: (IntentionStory) -> Unit,
    onDismissDialog: () -> Unit,
    onReportOptionClick: () -> Unit,
    onDeleteOptionClick: () -> Unit,
    onRemoveOptionClick: () -> Unit,
    onRemoveConfirmed: (Boolean) -> Unit,
    onLikeClick: (IntentionStory) -> Unit,
    onDirectMessageClick: () -> Unit,
    onPostInformationClick: (Post) -> Unit,
    onPrayForAllIntentions: () -> Unit,
    onTutorialPageTap: () -> Unit,
    onSendReplyClick: () -> Unit,
    onDismissReplyOverlay: () -> Unit,
    onPrayerClick: (Int) -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // initialPage is read only when the pager state is first created, and later moves come through
    // the effects below. pageCount is a lambda, so a new displayCount takes effect without
    // recreating the pager.
    val pagerState = rememberPagerState(initialPage = state.currentPage, pageCount = { state.displayCount })
    // Back presses are caught only while the reply overlay is open, and then they only close the
    // overlay.
    BackHandler(enabled = state.replyIntentionState.isShowing) {
        onDismissReplyOverlay()
    }
    // Keyed on the flag, so the effect runs again each time the flag changes. It closes the screen
    // only when the flag is true.
    LaunchedEffect(state.hasNoIntentions) {
        if (state.hasNoIntentions) {
            onCloseClick()
        }
    }
    // State to pager: each new state.currentPage animates the pager to that page. While the
    // animation runs, pagerState.currentPage differs from state.currentPage, and that difference
    // disables swiping below.
    LaunchedEffect(state.currentPage) {
        pagerState.animateScrollToPage(state.currentPage)
    }
    // Pager to state: snapshotFlow emits the current page at start and again whenever it changes
    // to a different value. The effect is keyed on the remembered pagerState, so recomposition
    // does not restart the collection.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect(IntentionCollector(onPageChanged))
    }
    // The top corners use the card shape and the bottom ones are square. The background sits
    // between the two paddings, so it starts below the status bar and runs under the navigation
    // bar.
    Box(
        modifier = modifier
            .statusBarsPadding()
            .background(
                AppTheme.colors.background,
                AppTheme.shapes.card.copy(bottomEnd = CornerSize(0), bottomStart = CornerSize(0)),
            )
            .navigationBarsPadding(),
    ) {
        // Swiping is only allowed once the pager has settled on the selected intention
        val isUserScrollEnabled = state.currentPage == pagerState.currentPage && state.intentions.isNotEmpty()
        // Swiping also stays off while intentions is empty. On loading and failure pages, only the
        // tap zones can move the pager.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = isUserScrollEnabled,
        ) { page ->
            val pageModifier = Modifier.graphicsLayer {
                // Signed distance of this page from the current one. Example: current page 2
                // dragged halfway toward page 3 (fraction 0.5) gives page 2 a distance of 0.5 and
                // page 3 a distance of -0.5. A negative value marks a page after the current one.
                val pageOffset = pagerState.currentPage - page + pagerState.currentPageOffsetFraction
                val isBeforeCurrent = pageOffset < 0f
                // Pages after the current one tilt by a positive angle and the rest by a negative
                // one, each equal to the eased distance times 5. In the example above the two
                // pages turn by equal amounts with opposite signs, and min keeps the result at
                // most 5.
                rotationY = min(
                    FastOutSlowInEasing.transform(abs(pageOffset)) * (if (isBeforeCurrent) 5f else -5f),
                    5f,
                )
                // The pivot is the left edge for pages after the current one and the right edge
                // otherwise, so each card hinges on the side that faces its neighbour.
                transformOrigin = TransformOrigin(if (isBeforeCurrent) 0f else 1f, 0.5f)
            }
            // Two tap zones sit under the content of every page. The left third goes to the
            // previous intention and the right two thirds go to the next, so together they span
            // the full width.
            Box(modifier = Modifier) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.33f)
                        .fillMaxHeight()
                        .align(Alignment.CenterStart)
                        .clickable(
                            onClickLabel = stringResource(R.string.intentions_view_previous_intention_content_description),
                            onClick = onGoToPreviousIntention,
                        ),
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.67f)
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd)
                        .clickable(
                            onClickLabel = stringResource(R.string.intentions_view_next_intention_content_description),
                            onClick = onGoToNextIntention,
                        ),
                )
                // Branches are checked in order, and the first three apply only while intentions
                // is empty. In that case the page shows the shimmer, the failure card, or nothing
                // but the tap zones. Only the pray-for-all item and intention cards get
                // pageModifier's tilt.
                if (state.intentions.isEmpty() &&
                    state.loadingState == IntentionsScreenState.LoadingState.Loading
                ) {
                    IntentionShimmer(onCloseClick = onCloseClick)
                } else if (state.intentions.isEmpty() &&
                    state.loadingState == IntentionsScreenState.LoadingState.Failed
                ) {
                    // The current user's profile image URL goes in as FailedCard's message, which
                    // FailedCard passes on as PostInformation's first argument.
                    FailedCard(
                        message = state.currentUserProfileImageUrl,
                        onCloseClick = onCloseClick,
                        onRetryClick = onRetryClick,
                    )
                } else if (state.intentions.isEmpty()) {
                    // Nothing to show while there are no intentions and no loading or error state
                } else if (page == state.displayCount - 1 && state.prayForAllUrls.isNotEmpty()) {
                    // While prayForAllUrls is non-empty, the last page is the pray-for-all page.
                    // This branch reads three URLs, so a non-empty list needs at least three.
                    // Example: with displayCount 6, page 5 shows this item and pages 0 to 4 read
                    // intentions[0] to intentions[4].
                    PrayForAllItem(
                        onPrayForAllIntentions,
                        state.prayForAllUrls[0],
                        state.prayForAllUrls[1],
                        state.prayForAllUrls[2],
                        pageModifier,
                    )
                } else {
                    // The page index is used directly as the list index, so every page except the
                    // pray-for-all page needs an entry in intentions.
                    val story: IntentionStory = state.intentions[page]
                    // The loading flag is true whenever loadingState is Loading, even when
                    // intentions already has entries. The prayed-for callback is wrapped here so
                    // that it captures this page's story.
                    IntentionRecomposed(
                        story,
                        story.user.isSelf,
                        state.loadingState == IntentionsScreenState.LoadingState.Loading,
                        state.currentlySelectedCommunityId,
                        state.isChatButtonVisible,
                        onCloseClick,
                        onMoreClick,
                        onPrayForClick,
                        { onViewPrayedFor(story) },
                        onLikeClick,
                        onDirectMessageClick,
                        onPostInformationClick,
                        pageModifier,
                        state.replyIntentionState.isShowing,
                    )
                }
            }
        }
        Dialogs(
            state = state,
            onDismissDialog = onDismissDialog,
            onReportOptionClick = onReportOptionClick,
            onDeleteOptionClick = onDeleteOptionClick,
            onRemoveOptionClick = onRemoveOptionClick,
            onRemoveConfirmed = onRemoveConfirmed,
            onPostInformationClick = onPostInformationClick,
            onTutorialPageTap = onTutorialPageTap,
            onSendReplyClick = onSendReplyClick,
            onDismissReplyOverlay = onDismissReplyOverlay,
            onPrayerClick = onPrayerClick,
        )
    }
}

/**
 * Shows each layer that can sit over the pager, and each layer follows its own flag in state. No
 * check excludes another, so several layers can be up at once. Being a BoxScope member, it can
 * align the toast in the screen's Box.
 */
@Composable
private fun BoxScope.Dialogs(
    state: IntentionsScreenState,
    onDismissDialog: () -> Unit,
    onReportOptionClick: () -> Unit,
    onDeleteOptionClick: () -> Unit,
    onRemoveOptionClick: () -> Unit,
    onRemoveConfirmed: (Boolean) -> Unit,
    onPostInformationClick: (Post) -> Unit,
    onTutorialPageTap: () -> Unit,
    onSendReplyClick: () -> Unit,
    onDismissReplyOverlay: () -> Unit,
    onPrayerClick: (Int) -> Unit,
) {
    AnimatedVisibility(
        visible = state.replyIntentionState.isShowing,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The overlay also receives showReplyFailureToast along with the reply state.
        ReplyToIntentionOverlay(
            state.replyIntentionState,
            state.showReplyFailureToast,
            onSendReplyClick,
            onDismissReplyOverlay,
        )
    }
    // The reply-sent toast is composed on every pass, takes showReplySuccessToast, and is pinned
    // to the bottom centre.
    HallowToast(
        stringResource(R.string.intention_reply_sent_toast_title),
        state.showReplySuccessToast,
        Modifier.align(Alignment.BottomCenter),
    )
    AnimatedVisibility(
        visible = state.isTutorialShowing,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        IntentionsTutorialView(onTutorialPageTap)
    }
    if (state.isOptionsDialogVisible) {
        // Reads intentions[state.currentPage], so this flag should be set only while currentPage
        // points into intentions and not at the pray-for-all page.
        IntentionOptionsDialog(
            state.intentions[state.currentPage].user.isSelf,
            state.isAdminForCommunity,
            onDismissDialog,
            onReportOptionClick,
            onDeleteOptionClick,
            onRemoveOptionClick,
        )
    }
    if (state.isDeleteDialogVisible) {
        // Confirming calls onDeleteOptionClick, the same callback the options dialog uses.
        // Dismissing the dialog and pressing cancel both call onDismissDialog.
        HallowAlertDialog(
            confirmText = stringResource(R.string.intentions_delete_button_action),
            onConfirm = onDeleteOptionClick,
            title = stringResource(R.string.intentions_delete_intention_title),
            onDismissRequest = onDismissDialog,
            dismissText = stringResource(R.string.intentions_cancel_button_action),
            onDismiss = onDismissDialog,
            icon = null,
        )
    }
    if (state.isRemoveDialogVisible) {
        // Uses the same index as the options dialog. The third argument reports
        // onRemoveConfirmed(false) and the fourth reports onRemoveConfirmed(true).
        showRemovePostDialog(
            state.intentions[state.currentPage].asIntentionPost,
            onDismissDialog,
            { onRemoveConfirmed(false) },
            { onRemoveConfirmed(true) },
        )
    }
    if (state.postInformationState.isVisible) {
        HallowTheme(true) {
            PostInformationDialog(
                state.postInformationState,
                onDismissDialog,
                onPostInformationClick,
                onPrayerClick,
            )
        }
    }
}

/**
 * Placeholder shaped like an intention card: a rounded surface card fills the height left over,
 * and a bottom row stands in for the action bar. Shimmer goes only on the placeholder blocks, so
 * the close button in the header stays a plain working control.
 */
@Composable
private fun IntentionShimmer(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(AppTheme.shapes.card)
                .background(AppTheme.colors.surface),
        ) {
            Column(modifier = Modifier.fillMaxSize().padding(AppTheme.spacing.large)) {
                Row(modifier = Modifier) {
                    PostInformationLoading(Modifier.weight(1f).shimmer())
                    Spacer(Modifier.width(AppTheme.spacing.medium))
                    HallowIconButton(
                        R.drawable.ic_close,
                        IconButtonStyle.TransparentWhite,
                        contentDescription = stringResource(R.string.general_word_close),
                        onClick = onCloseClick,
                    )
                }
                // weight hands this column the height under the header, and wrapContentHeight then
                // centres the bars in it: three full-width bars and one short 60dp bar.
                Column(modifier = Modifier.weight(1f).wrapContentHeight().shimmer()) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(28.dp)
                            .background(AppTheme.colors.placeholder, AppTheme.shapes.small),
                    )
                    Spacer(Modifier.height(AppTheme.spacing.small))
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(28.dp)
                            .background(AppTheme.colors.placeholder, AppTheme.shapes.small),
                    )
                    Spacer(Modifier.height(AppTheme.spacing.small))
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(28.dp)
                            .background(AppTheme.colors.placeholder, AppTheme.shapes.small),
                    )
                    Spacer(Modifier.height(AppTheme.spacing.small))
                    Box(
                        Modifier
                            .size(60.dp, 28.dp)
                            .background(AppTheme.colors.placeholder, AppTheme.shapes.small),
                    )
                }
            }
        }
        Spacer(Modifier.size(AppTheme.spacing.medium))
        // Stands in for the action bar: two 24dp circles, a weighted spacer, then a 100 by 40dp
        // block pushed to the end.
        Row(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.extraSmall)
                .shimmer(),
        ) {
            Box(
                Modifier
                    .padding(AppTheme.spacing.medium)
                    .size(24.dp)
                    .background(AppTheme.colors.placeholder, AppTheme.shapes.circle),
            )
            Box(
                Modifier
                    .padding(AppTheme.spacing.medium)
                    .size(24.dp)
                    .background(AppTheme.colors.placeholder, AppTheme.shapes.circle),
            )
            Spacer(Modifier.weight(1f))
            Box(
                Modifier
                    .size(100.dp, 40.dp)
                    .background(AppTheme.colors.placeholder, AppTheme.shapes.small),
            )
        }
    }
}

/**
 * Failure card with the shimmer's outer layout. The header uses the current-user label and the
 * word "now" with a close button in its slot, and retry content fills the rest.
 */
@Composable
private fun FailedCard(
    message: String?,
    onCloseClick: () -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(AppTheme.shapes.card)
                .background(AppTheme.colors.surface),
        ) {
            Column(modifier = Modifier.fillMaxSize().padding(AppTheme.spacing.large)) {
                PostInformation(
                    message,
                    AnnotatedString(stringResource(R.string.trivia_leaderboard_current_user)),
                    stringResource(R.string.general_word_now),
                    slot = {
                        HallowIconButton(
                            R.drawable.ic_close,
                            IconButtonStyle.TransparentWhite,
                            contentDescription = stringResource(R.string.general_word_close),
                            onClick = onCloseClick,
                        )
                    },
                )
                // fillMaxSize followed by wrapContentHeight centres the retry content vertically
                // under the header.
                FailedToLoadContent(onRetryClick, Modifier.fillMaxSize().wrapContentHeight())
            }
        }
        Spacer(Modifier.size(AppTheme.spacing.medium))
        // Invisible action bar keeps the card as tall as a loaded intention
        IntentionActionBar(
            {},
            false,
            false,
            0,
            0,
            true,
            { _ -> },
            {},
            Modifier.alpha(0f),
        )
    }
}
