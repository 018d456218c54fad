/*
 * Builds the friends list screen in Jetpack Compose, in one version with a top app bar and back
 * navigation and one bare version for embedding. Both public entry points take state and handlers
 * from FriendsListViewModel and pass them down to one shared content composable. That content
 * loads data once on entry, shows the list with a relationship button per user, draws an options
 * dialog over it, and picks an empty state. Report requests travel as state: the content watches a
 * flag, opens the report screen with the stored user id, then tells the view model. Per-row
 * buttons turn each click into a call carrying that row's user id.
 */
package factories

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel

import app.hallow.android.R
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile

import norvitra.NeutralSmallButton as HallowNeutralButton
import norvitra.HallowPrimaryButton
import norvitra.PrimaryLargeButton as HallowPrimaryLargeButton
import norvitra.ToolbarTextButton as HallowTextButton

import components.ColorTokens
import components.DraggableOptionsDialog
import components.defaultOptionRow as HallowOption
import components.HallowScaffold
import components.HallowTopBar as HallowSmallCenteredTopAppBar
import components.UserProfileList

import di2.LocalViewModelFactory

import theme.HallowTheme

/**
 * Controller for the Friends List Screen.
 *
 * @param onNavigateUp The callback to call when the user presses the back button.
 * @param onFriendSelected The callback to call when a friend is selected.
 */
@Composable
fun FriendsListScreen(
    onNavigateUp: () -> Unit,
    onFriendSelected: (id: Int) -> Unit,
    openReportUserScreen: (id: Int) -> Unit,
    onAddFriendsClick: () -> Unit,
    viewModel: FriendsListViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // The view model defaults to one built through LocalViewModelFactory, so callers usually pass
    // only navigation callbacks. Every other handler is a method reference on that view model,
    // handed unchanged through the scaffold to the content.
    FriendsListScaffold(
        uiState = viewModel.uiState,
        onNavigateUp = onNavigateUp,
        onFriendSelected = onFriendSelected,
        onLoad = viewModel::refreshOnResume,
        onRetry = viewModel::retryLoad,
        addFriend = viewModel::toggleFriendRequest,
        onFriendsClick = viewModel::showOptionsMenu,
        onReportUserClick = viewModel::reportSelectedUser,
        onRemoveFriend = viewModel::addFriendFromOptionsMenu,
        onCancelFriendRequest = viewModel::removeFriend,
        onDismissDialog = viewModel::onDismissOptionsMenu,
        openReportUserScreen = openReportUserScreen,
        onReportScreenOpened = viewModel::dismissReportDialog,
        onAddFriendsClick = onAddFriendsClick,
    )
}

/**
 * Shows the friends list without the scaffold and its top app bar.
 */
@Composable
fun FriendsListScreenWithoutNavigation(
    onFriendSelected: (id: Int) -> Unit,
    openReportUserScreen: (id: Int) -> Unit,
    onAddFriendsClick: () -> Unit,
    viewModel: FriendsListViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // Uses the same wiring as FriendsListScreen, minus onNavigateUp. It renders
    // FriendsListScreenContent directly with no scaffold, so no top bar is shown and no scaffold
    // padding is applied.
    FriendsListScreenContent(
        uiState = viewModel.uiState,
        onFriendSelected = onFriendSelected,
        onLoad = viewModel::refreshOnResume,
        onRetry = viewModel::retryLoad,
        addFriend = viewModel::toggleFriendRequest,
        onFriendsClick = viewModel::showOptionsMenu,
        onReportUserClick = viewModel::reportSelectedUser,
        onRemoveFriend = viewModel::addFriendFromOptionsMenu,
        onCancelFriendRequest = viewModel::removeFriend,
        onDismissDialog = viewModel::onDismissOptionsMenu,
        openReportUserScreen = openReportUserScreen,
        onReportScreenOpened = viewModel::dismissReportDialog,
        onAddFriendsClick = onAddFriendsClick,
    )
}

/**
 * Wraps the content in HallowScaffold with a centered top bar whose back action calls
 * onNavigateUp. The caller's modifier goes on the scaffold only. The content instead gets a fresh
 * Modifier padded by the scaffold's paddingValues, so the list is laid out clear of the top bar.
 */
@Composable
private fun FriendsListScaffold(
    uiState: FriendsListScreenState,
    onNavigateUp: () -> Unit,
    onFriendSelected: (id: Int) -> Unit,
    onLoad: () -> Unit,
    onRetry: () -> Unit,
    addFriend: (id: Int) -> Unit,
    onFriendsClick: (id: Int) -> Unit,
    onReportUserClick: () -> Unit,
    onRemoveFriend: () -> Unit,
    onCancelFriendRequest: (id: Int) -> Unit,
    onDismissDialog: () -> Unit,
    openReportUserScreen: (id: Int) -> Unit,
    onReportScreenOpened: () -> Unit,
    onAddFriendsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    HallowScaffold(
        topBar = {
            HallowSmallCenteredTopAppBar(
                onNavigateUp = onNavigateUp,
                title = stringResource(R.string.friends_list_screen_title),
            )
        },
        modifier = modifier,
    ) { paddingValues ->
        FriendsListScreenContent(
            uiState = uiState,
            onFriendSelected = onFriendSelected,
            onLoad = onLoad,
            onRetry = onRetry,
            addFriend = addFriend,
            onFriendsClick = onFriendsClick,
            onReportUserClick = onReportUserClick,
            onRemoveFriend = onRemoveFriend,
            onCancelFriendRequest = onCancelFriendRequest,
            onDismissDialog = onDismissDialog,
            openReportUserScreen = openReportUserScreen,
            onReportScreenOpened = onReportScreenOpened,
            onAddFriendsClick = onAddFriendsClick,
            modifier = Modifier.padding(paddingValues),
        )
    }
}

/**
 * Shared body for both entry points. It takes plain state and lambdas rather than the view model,
 * so it can be driven by any FriendsListScreenState.
 */
@Composable
private fun FriendsListScreenContent(
    uiState: FriendsListScreenState,
    onFriendSelected: (id: Int) -> Unit,
    onLoad: () -> Unit,
    onRetry: () -> Unit,
    addFriend: (id: Int) -> Unit,
    onFriendsClick: (id: Int) -> Unit,
    onReportUserClick: () -> Unit,
    onRemoveFriend: () -> Unit,
    onCancelFriendRequest: (id: Int) -> Unit,
    onDismissDialog: () -> Unit,
    openReportUserScreen: (id: Int) -> Unit,
    onReportScreenOpened: () -> Unit,
    onAddFriendsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so onLoad runs once each time this content enters composition. Recompositions
    // caused by a new uiState do not trigger another load.
    LaunchedEffect(Unit) { onLoad() }

    // Opens the report screen for the selected user once it is requested
    LaunchedEffect(uiState.hasReportUser) {
        // The effect restarts whenever hasReportUser changes, so a false-to-true change opens the
        // report screen once. The report screen is opened before onReportScreenOpened is called.
        // The !! requires userIdToReport to be non-null whenever hasReportUser is true; otherwise
        // it throws.
        if (uiState.hasReportUser) {
            openReportUserScreen(uiState.userIdToReport!!)
            onReportScreenOpened()
        }
    }

    // Box stacks its children, so the options dialog below is drawn on top of the list rather than
    // beside it. The modifier, which holds the scaffold padding in the scaffolded version, applies
    // to both.
    Box(modifier = modifier) {
        FriendsListContent(
            uiState = uiState,
            onFriendSelected = onFriendSelected,
            addFriend = addFriend,
            onFriendsClick = onFriendsClick,
            onCancelFriendRequest = onCancelFriendRequest,
            onRetry = onRetry,
            onAddFriendsClick = onAddFriendsClick,
        )

        // Draggable options
        if (uiState.hasOptionsMenuUser) {
            // Shown only while hasOptionsMenuUser is true, and dismissing it calls
            // onDismissDialog. The two option rows take no id, so the user they act on is whatever
            // the view model's state holds from showOptionsMenu.
            DraggableOptionsDialog(onDismissDialog) {
                DraggableOptionsContent(
                    onRemoveFriendClick = onRemoveFriend,
                    onReportClick = onReportUserClick,
                )
            }
        }
    }
}

/**
 * Shows two option rows, report first and remove friend second, both tinted with iconPrimary.
 * Clicks are forwarded without arguments.
 */
@Composable
private fun DraggableOptionsContent(
    onRemoveFriendClick: () -> Unit,
    onReportClick: () -> Unit,
) {
    // Report user
    HallowOption(
        text = stringResource(R.string.community_profile_report),
        onClick = onReportClick,
        icon = ColorTokens.reportIcon,
        color = HallowTheme.colors.iconPrimary,
    )

    // Remove friend
    HallowOption(
        text = stringResource(R.string.general_phrase_remove_friend),
        onClick = onRemoveFriendClick,
        icon = ColorTokens.removeFriendIcon,
        color = HallowTheme.colors.iconPrimary,
    )
}

/**
 * Empty state for a list that is not the current user's. Calling fillMaxSize and then
 * wrapContentSize centers the title and message column within all the available space.
 */
@Composable
private fun OtherUserEmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize().wrapContentSize(),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.textSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.other_user_friends_empty_state_title),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.title,
        )
        Text(
            text = stringResource(R.string.other_user_friends_empty_state_message),
            color = HallowTheme.colors.textSecondary,
            style = HallowTheme.typography.body,
        )
    }
}

/**
 * Empty state for the current user's own list: an illustration, two centered lines of text, and a
 * large button that calls onAddFriendsClick. The spacedBy arrangement with CenterVertically both
 * spaces the items by itemSpacing and centers the group vertically.
 */
@Composable
private fun CurrentUserEmptyState(
    onAddFriendsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            horizontal = HallowTheme.spacing.horizontalPadding,
            vertical = HallowTheme.spacing.verticalPadding,
        ),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.itemSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.email_sent_image),
            contentDescription = null,
        )

        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = HallowTheme.spacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.textSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            MaterialText(
                text = stringResource(R.string.community_connect_with_friends),
                color = HallowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.headline,
            )
            MaterialText(
                text = stringResource(R.string.community_explore_with_friends),
                color = HallowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.bodyLarge,
            )
        }

        HallowPrimaryLargeButton(
            text = stringResource(R.string.community_add_friends_button),
            onClick = onAddFriendsClick,
        )
    }
}

@Composable
private fun FriendsListContent(
    uiState: FriendsListScreenState,
    onFriendSelected: (id: Int) -> Unit,
    addFriend: (id: Int) -> Unit,
    onFriendsClick: (id: Int) -> Unit,
    onCancelFriendRequest: (id: Int) -> Unit,
    onRetry: () -> Unit,
    onAddFriendsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Arguments are passed by position: friends, loading state, row click, retry, modifier,
    // empty-state slot, then the trailing per-row content. The row click lambda takes a nullable
    // profile and ignores null, so onFriendSelected only ever receives a real profile's id.
    UserProfileList(
        uiState.friends,
        uiState.loadingState,
        { profile -> profile?.let { onFriendSelected(it.id) } },
        onRetry,
        modifier,
        {
            // Uses CurrentUserEmptyState only when isCurrentUsersFriendList is true, so the
            // add-friends button appears only on the user's own list. Any other list gets the
            // text-only state.
            when {
                uiState.isCurrentUsersFriendList -> {
                    CurrentUserEmptyState(
                        onAddFriendsClick = onAddFriendsClick,
                    )
                }
                else -> OtherUserEmptyState()
            }
        },
    ) { user ->
        UserRelationshipButton(
            onFriendsClick = onFriendsClick,
            onAcceptClick = addFriend,
            onRequestedClick = onCancelFriendRequest,
            user = user,
        )
    }
}

@Composable
private fun UserRelationshipButton(
    onFriendsClick: (id: Int) -> Unit,
    onAcceptClick: (id: Int) -> Unit,
    onRequestedClick: (id: Int) -> Unit,
    user: UserProfile,
) {
    // Maps each relationship state to a button. For example, a user with id 42 in REQUESTED gets
    // the neutral "requested" button, and a click calls onRequestedClick(42). PENDING and NONE
    // both call onAcceptClick, which FriendsListContent supplies from addFriend. SELF renders no
    // button at all.
    when (user.relationshipState) {
        RelationshipState.FRIENDS -> {
            HallowTextButton(
                text = stringResource(R.string.user_row_friends_button),
                onClick = { onFriendsButtonClicked(onFriendsClick, user) },
            )
        }
        RelationshipState.PENDING -> {
            HallowPrimaryButton(
                text = stringResource(R.string.user_row_accept_button),
                onClick = { onAcceptButtonClicked(onAcceptClick, user) },
            )
        }
        RelationshipState.REQUESTED -> {
            HallowNeutralButton(
                text = stringResource(R.string.user_row_requested_button),
                onClick = { onRequestedButtonClicked(onRequestedClick, user) },
            )
        }
        RelationshipState.NONE -> {
            HallowPrimaryButton(
                text = stringResource(R.string.user_row_add_button),
                onClick = { onAddButtonClicked(onAcceptClick, user) },
            )
        }
        RelationshipState.SELF -> {}
    }
}

/**
 * Each of the four click helpers below forwards only profile.id. The buttons pass a whole
 * UserProfile, while the handlers receive an Int.
 */
private fun onFriendsButtonClicked(
    onClick: (id: Int) -> Unit,
    profile: UserProfile,
) {
    onClick(profile.id)
}

/**
 * Used for the PENDING accept button; it passes the pending user's id to the accept handler.
 */
private fun onAcceptButtonClicked(
    onClick: (id: Int) -> Unit,
    profile: UserProfile,
) {
    onClick(profile.id)
}

/**
 * Used for the REQUESTED button; it passes the id to the cancel-request handler wired in from
 * onCancelFriendRequest.
 */
private fun onRequestedButtonClicked(
    onClick: (id: Int) -> Unit,
    profile: UserProfile,
) {
    onClick(profile.id)
}

/**
 * Used for the NONE add button; it shares the accept handler with the PENDING case.
 */
private fun onAddButtonClicked(
    onClick: (id: Int) -> Unit,
    profile: UserProfile,
) {
    onClick(profile.id)
}
