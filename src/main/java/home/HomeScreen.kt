/*
 * Renders the home screen as stateless Compose UI: it draws from a HomeScreenState and reports
 * every user tap upward as a HomeEvent through the onAction callback. HomeScreen picks between a
 * connection-error view and Content based on state.error. Content holds the list and toolbar
 * scroll states and passes them to a collapsable scaffold. The scaffold's top slot is the next-up
 * card, which resizes with scroll progress; its page slot is either a loading shimmer or the Page
 * sections with quick-access and referral header items. Some tap handlers first log an analytics
 * event through the injected tracker (cast to EventLogger) and then emit their HomeEvent.
 */
package home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.NextUpResponse
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.utilities.EventLogger
import components.ConnectionErrorContent
import components.SwipeOffsetState
import components.CollapsableToolbarScaffold
import components.rememberCollapsableNestedScrollConnection
import pages.ExternalSectionsData
import pages.Page
import shimmers.HomeShimmer
import theme.HallowTheme
import app.hallow.android.utilities.AnalyticsTracker
import md.AnalyticsProvider
import dagger.Lazy

/**
 * Sent as "screen_name" in the chat, share and gift tap events and passed to Page as screenName,
 * so changing it changes the reported screen name in all of those places.
 */
private const val CONTENT_TRACKING_NAME: String = "homepage"

private fun emitDefaultAction(onAction: (HomeEvent) -> Unit) { onAction(HomeEvent.NotificationButtonTapped) }

/**
 * Logs the tap first, with "in_community" taken from state.isCommunityOnboarded, and only then
 * emits DirectMessageButtonTapped.
 */
private fun trackChatIconTap(analyticsTracker: Lazy<AnalyticsTracker>, state: HomeScreenState, onAction: (HomeEvent) -> Unit) {
    (analyticsTracker.get() as EventLogger).logEvent("Tapped Chat Icon", "in_community" to state.isCommunityOnboarded, "screen_name" to CONTENT_TRACKING_NAME)
    onAction(HomeEvent.DirectMessageButtonTapped)
}

private fun emitSuggestionClick(onAction: (HomeEvent) -> Unit, index: Int, suggestion: NextUpResponse.Suggestion) {
    onAction(HomeEvent.UpNextSuggestionTapped(index, suggestion))
}

/**
 * Runs when NextUp reports a suggestion entering the viewport. It only logs the suggestion's
 * reason code, title, label, type logging name and position, and sends nothing to onAction.
 */
private fun trackSuggestionViewed(analyticsTracker: Lazy<AnalyticsTracker>, index: Int, suggestion: NextUpResponse.Suggestion) {
    (analyticsTracker.get() as EventLogger).logEventWithSource(
        "next-up-prayer-entered-viewport",
        30,
        "Next Up Prayer Entered Viewport",
        "reason_code" to suggestion.reasonCode,
        "title" to suggestion.title,
        "tag" to suggestion.reasonLabel,
        "type" to suggestion.type.loggingName,
        "index" to index
    )
}
@Composable
private fun sectionContent(
    state: HomeScreenState,
    externalSectionsData: ExternalSectionsData,
    lazyListState: LazyListState,
    onAction: (HomeEvent) -> Unit,
    analyticsTracker: Lazy<AnalyticsTracker>
) {
    // Binding state.page to a local val lets the else branch use it as non-null.
    when (val page = state.page) {
        // While the page is not loaded, the shimmer still forwards the four quick-access taps, but
        // it offers no AI action.
        null -> HomeShimmer(
            onFavoritesAction = { emitHeaderFirst(onAction) },
            onDownloadAction = { emitHeaderSecond(onAction) },
            onRoutineAction = { emitHeaderThird(onAction) },
            onRecentsAction = { emitHeaderFourth(onAction) }
        )
        else -> {
            val sectionDisplayOptions = SectionDisplayOptions(true, false, true, true, true)
            val contentPadding = PaddingValues(
                top = HallowTheme.dimens.topSpacing,
                bottom = HallowTheme.dimens.bottomSpacing
            )
            // The header lambda adds two keyed items ahead of the page sections: the quick-access
            // row and then the referral counter.
            Page(
                page = page,
                options = sectionDisplayOptions,
                screenName = CONTENT_TRACKING_NAME,
                externalSectionsData = externalSectionsData,
                lazyListState = lazyListState,
                headerContent = {
                    pageHeaderBlock(
                        state = state,
                        onAction = onAction)
                    item(key = "share_app") { shareAppSection(state, analyticsTracker, onAction) }
                },
                contentPadding = contentPadding
            )
        }
    }
}

/**
 * Adds one LazyList item holding the quick-access row, so the row scrolls with the page sections.
 */
private fun LazyListScope.pageHeaderBlock(
    state: HomeScreenState,
    onAction: (HomeEvent) -> Unit
) {
    item(key = "page_header") {
        pageHeaderRow(
            state = state,
            onAction = onAction
        )
    }
}

@Composable
private fun LazyItemScope.pageHeaderRow(state: HomeScreenState, onAction: (HomeEvent) -> Unit) {
    val modifier = Modifier.padding(
        bottom = HallowTheme.dimens.headerBottom
    )
    // Only horizontal padding is set here, using the headerTop dimension.
    val topPadding = PaddingValues(
        horizontal = HallowTheme.dimens.headerTop
    )
    // The AI entry appears only when state.isAIVisible is true. The downloads entry depends on
    // state.hasDownloads. useAiIcon only changes the icon.
    QuickAccessItems(
        onFavoritesAction = { emitHeaderFirst(onAction) },
        onDownloadAction = { emitHeaderSecond(onAction) },
        onRoutineAction = { emitHeaderThird(onAction) },
        onRecentsAction = { emitHeaderFourth(onAction) },
        onAIAction = { emitHeaderFifth(onAction) },
        showAskHallow = state.isAIVisible,
        useAiIcon = state.isHallowAI,
        showDownloads = state.hasDownloads,
        modifier = modifier,
        contentPadding = topPadding
    )
}

private fun emitHeaderFirst(onAction: (HomeEvent) -> Unit) { onAction(HomeEvent.ShowFavorites) }

private fun emitHeaderSecond(onAction: (HomeEvent) -> Unit) { onAction(HomeEvent.ShowDownload) }

private fun emitHeaderThird(onAction: (HomeEvent) -> Unit) { onAction(HomeEvent.ShowRoutine) }

private fun emitHeaderFourth(onAction: (HomeEvent) -> Unit) { onAction(HomeEvent.ShowRecents) }

private fun emitHeaderFifth(onAction: (HomeEvent) -> Unit) { onAction(HomeEvent.ShowAI) }

@Composable
private fun shareAppSection(
    state: HomeScreenState,
    analyticsTracker: Lazy<AnalyticsTracker>,
    onAction: (HomeEvent) -> Unit
) {
    // The referral item appears only when sessionCount is above zero; at zero or below, the
    // share_app item stays empty.
    val streak = state.sessionCount
    if (streak > 0) {
        val context = LocalContext.current
        // The invite text is built during composition and captured by the share lambda, so a tap
        // shares the message from the latest composition.
        val inviteMessage = state.buildInviteMessage(context)
        ReferralItemWithCounter(
            count = streak,
            showGiftHallow = state.showGiftHallowCta,
            onShareButtonClick = { trackShareAppTap(analyticsTracker, onAction, inviteMessage) },
            onGiftButtonClick = { trackGiftTap(analyticsTracker, onAction) },
            modifier = Modifier.padding(HallowTheme.dimens.shareTop)
        )
    }
}

/**
 * Logs the tap and then emits SharQRCodeLink with the invite message built in shareAppSection.
 */
private fun trackShareAppTap(analyticsTracker: Lazy<AnalyticsTracker>, onAction: (HomeEvent) -> Unit, shareLink: String) {
    (analyticsTracker.get() as EventLogger).logEvent(
        "Tapped Share App",
        "screen_name" to CONTENT_TRACKING_NAME
    )
    onAction(HomeEvent.SharQRCodeLink(shareLink))
}

/**
 * Logs the tap with source "home" before asking for the gift dialog.
 */
private fun trackGiftTap(analyticsTracker: Lazy<AnalyticsTracker>, onAction: (HomeEvent) -> Unit) {
    (analyticsTracker.get() as EventLogger).logEvent(
        "Tapped Gift Hallow",
        "screen_name" to CONTENT_TRACKING_NAME,
        "source" to "home"
    )
    onAction(HomeEvent.ShowGiftHallowDialog)
}

@Composable
fun HomeScreen(state: HomeScreenState,
               externalSectionsData: ExternalSectionsData,
               onAction: (HomeEvent) -> Unit,
               onToolbarVisibilityChanged: (Boolean) -> Unit,
               modifier: Modifier = Modifier) {
    // The caller's modifier goes on this Box, and Content receives a plain Modifier.
    Box(modifier = modifier) {
        // Any non-null error replaces the whole screen. Refresh emits HomeEvent.Refresh, and while
        // state.isRefreshing is true the error view is shown as loading.
        when(state.error) {
            null -> { Content(state, externalSectionsData, onAction, onToolbarVisibilityChanged, Modifier) }
            else -> {
                ConnectionErrorContent(
                    goToDownloadsEnabled = true,
                    isLoading = state.isRefreshing,
                    onRefresh = { emitSearchAction(onAction) },
                    modifier = Modifier.fillMaxSize().navigationBarsPadding(),
                    onGoToDownloads = { openDownloadsDeeplink(onAction) })
            }
        }
    }
}

private fun emitSearchAction(onAction: (HomeEvent) -> Unit) { onAction(HomeEvent.Refresh) }

private fun openDownloadsDeeplink(onAction: (HomeEvent) -> Unit) { onAction(HomeEvent.OpenDeeplink(Deeplink.downloadsDeeplink)) }

@Composable
private fun Content(
    state: HomeScreenState,
    externalSectionsData: ExternalSectionsData,
    onAction: (HomeEvent) -> Unit,
    onToolbarVisibilityChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val analyticsTracker = AnalyticsProvider.current
    // Both states are remembered here so the scroll-to-top effect and the scaffold share the same
    // instances across recompositions.
    val lazyListState: LazyListState = rememberLazyListState()
    val collapsableState: SwipeOffsetState = rememberCollapsableNestedScrollConnection()
    // toolbarTopSpace is the next-up card's full height. bottomSpace is the smallest height it
    // shrinks to, as computed in nextUpCard.
    val toolbarTopSpace = 500.dp
    val bottomSpace = 375.dp

    // Keyed on the flag, so the effect restarts each time scrollToTop changes. It does work only
    // when the flag becomes true.
    LaunchedEffect(state.scrollToTop) {
        if (!state.scrollToTop) return@LaunchedEffect
        // animateScrollToItem suspends, so the toolbar starts returning to rest only after the
        // list has reached the first item.
        lazyListState.animateScrollToItem(index = 0)
        collapsableState.animateToRest()
    }

    CollapsableToolbarScaffold(
        modifier = modifier,
        floatingContent = HomeScreenSingletons.floatingContent,
        scaffoldState = collapsableState,
        nextUpContent = { offset ->
            nextUpCard(
                onAction,
                onToolbarVisibilityChanged,
                toolbarTopSpace,
                state,
                analyticsTracker,
                bottomSpace,
                offset
            )
        },
        pageContent = { _, _ ->
            sectionContent(
                state = state,
                externalSectionsData = externalSectionsData,
                lazyListState = lazyListState,
                onAction = onAction,
                analyticsTracker = analyticsTracker
            )
        }
    )
}

@Composable
private fun nextUpCard(
    onAction: (HomeEvent) -> Unit,
    onToolbarVisibilityChanged: (Boolean) -> Unit,
    toolbarTopSpace: Dp,
    state: HomeScreenState,
    analyticsTracker: Lazy<AnalyticsTracker>,
    bottomSpace: Dp,
    progress: Float
) {
    // progress is the scaffold's collapse offset. 0 means fully expanded; 1 or more means the
    // toolbar counts as hidden.
    val isNextUpAtTop = progress == 0f;
    val isToolbarVisible = progress < 1f

    // Keyed on a Boolean, so OnScrolledToTop is emitted on first composition and again every time
    // the flag flips, in either direction.
    LaunchedEffect(isNextUpAtTop) {
        onAction(HomeEvent.OnScrolledToTop)
    }

    // Reports visibility on first composition and on each change, not on every progress value.
    LaunchedEffect(isToolbarVisible) {
        onToolbarVisibilityChanged(isToolbarVisible)
    }

    // The card height shrinks linearly with progress and is then clamped below by bottomSpace. For
    // example, at progress 0.5 the result is 500dp - 250dp = 250dp, which is raised to 375dp; at
    // progress 0 it is the full 500dp.
    val topSpace = toolbarTopSpace - (toolbarTopSpace * progress)
    // The Box stays at the full toolbarTopSpace height and aligns the card to its bottom, so
    // shrinking the card trims space from the top.
    Box(
        Modifier
            .fillMaxWidth()
            .height(toolbarTopSpace),
        contentAlignment = Alignment.BottomCenter
    ) {
        NextUp(
            response = state.upNext,
            notificationCount = state.unreadNotificationsCount,
            directMessageCount = state.unreadMessageCount,
            showDirectMessagesBadge = state.isChatVisible,
            showNotificationsBadge = state.isNotificationsVisible,
            onNotificationsClicked = { emitDefaultAction(onAction) },
            onDirectMessagesClicked = { trackChatIconTap(analyticsTracker, state, onAction) },
            onSuggestionClicked = { index, suggestion -> emitSuggestionClick(onAction, index, suggestion) },
            onNextUpViewed = { index, suggestion -> trackSuggestionViewed(analyticsTracker, index, suggestion) },
            modifier = Modifier
                .height(topSpace.coerceAtLeast(bottomSpace))
                .background(HallowTheme.colors.background)
        )
    }
}
