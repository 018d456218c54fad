/*
 * Builds the friends screen: a scaffold whose toolbar has a close button and an add-friends
 * action, over a tab row and a horizontal pager holding a friends list page and a friend requests
 * page. FriendsViewModel supplies the selected tab, and its requests view model supplies the count
 * shown as the requests tab badge. A FriendsTab code serves as both the tab index and the pager
 * page. Tab clicks and swipes both go back through onTabSelected to the view model, and opening
 * the screen calls markRequestsViewed.
 */
package app.hallow.friends

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.community.UserProfile
import factories.FriendsListScreenWithoutNavigation
import friendrequests.FriendRequestsScreen
import components.CenteredToolbarWithCloseButton
import components.HallowIcons
import components.HallowScaffold
import components.HallowScrollableTabRow
import components.HallowTab
import di2.LocalViewModelFactory
import norvitra.IconButtonSize
import norvitra.transparentPrimaryIconButton

@Composable
fun FriendsScreen(
    onClose: () -> Unit,
    onUserClick: (UserProfile) -> Unit,
    onFriendSelected: (Int) -> Unit,
    openReportUserScreen: (Int) -> Unit,
    onAddFriendsClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: FriendsViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    val tab = viewModel.tab
    // The count becomes a badge only when it is positive: 3 gives "3", while 0 gives null, so the
    // requests tab gets no secondary text.
    val requestsBadge = viewModel.friendRequestsViewModel.state.nonFriendCount
        .takeIf { it > 0 }
        ?.toString()

    // Tab changes go back through viewModel.selectTab, and the screen draws whatever tab the view
    // model then holds rather than keeping a tab of its own.
    FriendsScaffold(
        tab = tab,
        badge = requestsBadge,
        snackbarHostState = remember { SnackbarHostState() },
        listContent = {
            FriendsListContent(
                onFriendSelected = onFriendSelected,
                openReportUserScreen = openReportUserScreen,
                onAddFriendsClick = onAddFriendsClick,
            )
        },
        requestsContent = {
            FriendsStateHost(viewModel = viewModel, onUserClick = onUserClick)
        },
        onTabSelected = viewModel::selectTab,
        onLoad = viewModel::markRequestsViewed,
        onClose = onClose,
        onAddFriendsClick = onAddFriendsClick,
        modifier = modifier,
    )
}

@Composable
private fun FriendsScaffold(
    tab: FriendsTab,
    badge: String?,
    snackbarHostState: SnackbarHostState,
    listContent: @Composable () -> Unit,
    requestsContent: @Composable () -> Unit,
    onTabSelected: (FriendsTab) -> Unit,
    onLoad: () -> Unit,
    onClose: () -> Unit,
    onAddFriendsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so onLoad runs once when the scaffold enters composition, not on each
    // recomposition; it runs again only after the scaffold leaves composition and comes back.
    LaunchedEffect(Unit) {
        onLoad()
    }

    HallowScaffold(
        snackbarHostState = snackbarHostState,
        topBar = {
            CenteredToolbarWithCloseButton(
                onClose = onClose,
                title = stringResource(R.string.friends_list_screen_title),
            ) {
                // AddFriendsToolbarAction is a RowScope extension, so it can only be called inside
                // a row scope such as this trailing toolbar slot.
                AddFriendsToolbarAction(
                    onAddFriendsClick = onAddFriendsClick,
                )
            }
        },
        modifier = modifier.systemBarsPadding(),
    ) {
        FriendsTabs(
            tab = tab,
            onTabSelected = onTabSelected,
            requestsBadge = badge,
            listContent = listContent,
            requestsContent = requestsContent,
        )
    }
}

@Composable
private fun FriendsListContent(
    onFriendSelected: (Int) -> Unit,
    openReportUserScreen: (Int) -> Unit,
    onAddFriendsClick: () -> Unit,
) {
    FriendsListScreenWithoutNavigation(
        onFriendSelected = onFriendSelected,
        openReportUserScreen = openReportUserScreen,
        onAddFriendsClick = onAddFriendsClick,
    )
}

@Composable
private fun FriendsStateHost(viewModel: FriendsViewModel, onUserClick: (UserProfile) -> Unit) {
    // The requests page uses the same friendRequestsViewModel whose count drives the badge in
    // FriendsScreen, so the page and the badge read one state.
    FriendRequestsScreen(
        viewModel = viewModel.friendRequestsViewModel,
        onUserClick = onUserClick,
    )
}

@Composable
private fun RowScope.AddFriendsToolbarAction(
    onAddFriendsClick: () -> Unit,
) {
    transparentPrimaryIconButton(
        HallowIcons.AddFriends,
        IconButtonSize.Medium,
        stringResource(R.string.community_add_friends_button),
        onClick = onAddFriendsClick
    )
}

@Composable
private fun FriendsTabs(
    tab: FriendsTab,
    onTabSelected: (FriendsTab) -> Unit,
    requestsBadge: String?,
    listContent: @Composable () -> Unit,
    requestsContent: @Composable () -> Unit,
) {
    Column {
        // The selected index is tab.code itself, so codes must follow the order FriendsTabRow
        // emits its tabs: LIST first, REQUESTS second.
        HallowScrollableTabRow(
            selectedTabIndex = tab.code,
            tabs = {
                FriendsTabRow(
                    tab = tab,
                    onTabSelected = onTabSelected,
                    requestsBadge = requestsBadge
                )
            },
        )

        // The page count comes from the enum, so every FriendsTab code must fall in 0 until
        // entries.size, or its page is never reached.
        val pagerState = rememberPagerState { FriendsTab.entries.size }

        FriendsPagerPage(
            listContent = listContent,
            requestsContent = requestsContent,
            pagerState = pagerState,
        )

        // Keeps the pager and the selected tab in sync in both directions
        LaunchedEffect(tab) {
            // Restarts each time tab changes and animates to that tab's page. If the pager is
            // already on that page, nothing moves.
            pagerState.animateScrollToPage(tab.code)
        }

        LaunchedEffect(pagerState) {
            // snapshotFlow emits the current page when collection starts and again on every
            // change. Each page goes through fromCode, so a swipe to page 1 reports the tab whose
            // code is 1.
            snapshotFlow { pagerState.currentPage }
                .collect { onTabSelected(FriendsTab.fromCode(it)) }
        }
    }
}

@Composable
private fun FriendsTabRow(tab: FriendsTab, onTabSelected: (FriendsTab) -> Unit, requestsBadge: String?) {
    // The list tab reuses the screen title string as its label.
    HallowTab(
        text = stringResource(R.string.friends_list_screen_title),
        selected = tab == FriendsTab.LIST,
        onSelected = { onTabSelected(FriendsTab.LIST) },
    )
    // Only this tab carries the badge; a null requestsBadge is passed through unchanged.
    HallowTab(
        text = stringResource(R.string.add_back_friends_page_tab_title),
        selected = tab == FriendsTab.REQUESTS,
        onSelected = { onTabSelected(FriendsTab.REQUESTS) },
        secondaryText = requestsBadge
    )
}

@Composable
private fun FriendsPagerPage(
    listContent: @Composable () -> Unit,
    requestsContent: @Composable () -> Unit,
    pagerState: PagerState,
) {
    // beyondViewportPageCount of 2 keeps up to two pages beyond the visible one composed, so both
    // pages here stay composed while the pager is shown.
    HorizontalPager(state = pagerState, beyondViewportPageCount = 2) { page ->
        when (page) {
            // Pages map to content by tab code. A page index that matches neither code draws
            // nothing.
            FriendsTab.LIST.code -> listContent()
            FriendsTab.REQUESTS.code -> requestsContent()
        }
    }
}
