/*
 * Shows the users the current user has blocked and lets them unblock one. BlockedUsersScreen binds
 * a BlockedUsersViewModel to BlockedUsersContent, which draws only from a BlockedUsersScreenState
 * and reports taps through lambdas. On first composition the content logs a screen event and asks
 * for the first load, and paging and retry go back through the same callbacks. Tapping a row's
 * unblock button selects a profile, and while the state's userToUnblock is set a confirmation
 * dialog is shown whose confirm or dismiss calls back into the view model. A toast appears
 * whenever the state marks it visible.
 */
package blockedusers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.community.UserProfile
import components.CenteredToolbarWithBackButton as BackTopAppBar
import components.ColorTokens
import components.ScaffoldContent
import components.Toast
import components.UnblockUserDialog
import components.UserProfileList
import components.UserProfileRow
import di2.LocalViewModelFactory
import md.AnalyticsProvider
import norvitra.NeutralSmallButton
import theme.HallowTheme

/**
 * The default view model comes from the factory in LocalViewModelFactory, so callers normally pass
 * only the two navigation callbacks.
 */
@Composable
fun BlockedUsersScreen(
    onBack: () -> Unit,
    onUserClick: (UserProfile) -> Unit,
    viewModel: BlockedUsersViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Reads viewModel.prevState during composition and maps each UI event to one view-model call;
    // only selectProfile receives a profile, so the confirm callback passes none.
    return BlockedUsersContent(
        state = viewModel.prevState,
        onLoad = { viewModel.loadUsers() },
        onBack = onBack,
        onLoadMore = { viewModel.loadMoreUsers() },
        onUserClick = onUserClick,
        onUnblockUser = { viewModel.selectProfile(it) },
        onConfirmUnblockUser = { viewModel.unblockSelectedUser() },
        onDismissDialog = { viewModel.dismissSelectedProfile() }
    )
}

@Composable
internal fun BlockedUsersContent(
    state: BlockedUsersScreenState,
    onLoad: () -> Unit,
    onBack: () -> Unit,
    onLoadMore: () -> Unit,
    onUserClick: (UserProfile) -> Unit,
    onUnblockUser: (UserProfile) -> Unit,
    onConfirmUnblockUser: () -> Unit,
    onDismissDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read here because a composition local can only be read during composition, not inside the
    // effect's coroutine.
    val analyticsProvider = AnalyticsProvider.current
    // Log the screen view once, then load the first page of blocked users
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the content enters composition and not on
        // recomposition, and again only if it leaves and re-enters.
        analyticsProvider.get().logScreenEvent("blocked_users_list")
        onLoad()
    }

    Box(modifier = modifier.systemBarsPadding()) {
        ScaffoldContent(
            topBar = {
                BackTopAppBar(onBack = onBack)
            },
            content = {
                UserProfileList(
                    false,
                    loadingState = state.loadingState,
                    onLoadMore = onLoadMore,
                    onRetryClick = onLoad,
                    infiniteScrollState = state.infiniteScrollState,
                    modifier = Modifier.padding(it).padding(horizontal = HallowTheme.dimens.screenHorizontalPadding)
                ) {
                    // The header is always the first item, whether or not there are any users.
                    item(content = BlockedUsersComposableSingletons.listHeader)

                    // With zero blocked users the list shows the header followed by this text, and
                    // the items call below adds nothing.
                    if (state.blockedUsers.isEmpty()) {
                        item(content = BlockedUsersComposableSingletons.emptyListText)
                    }

                    // Rows are keyed by profile id, and lazy lists throw when two items share a
                    // key, so blockedUsers must not hold duplicate ids.
                    items(
                        items = state.blockedUsers,
                        key = { it.id }
                    ) { userProfile ->
                        UserProfileRow(
                            userProfile = userProfile,
                            onUserClick = { it?.let(onUserClick) },
                            trailingContent = {
                                NeutralSmallButton(
                                    text = stringResource(R.string.community_profile_unblock),
                                    onClick = { onUnblockUser(it) }
                                )
                            }
                        )
                    }
                }
            }
        )

        // Placed in the Box after the scaffold so it draws on top of the list, anchored at the
        // bottom.
        Toast(
            text = stringResource(R.string.user_unblocked),
            visible = state.isToastVisible,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = HallowTheme.dimens.toastBottomPadding),
        )
    }

    // Emitted outside the Box, and shown whenever userToUnblock is non-null until the state clears
    // it.
    state.userToUnblock?.let { profile ->
        UnblockUserDialog(
            userFullName = profile.fullName,
            imageUrl = profile.imageUrl,
            onDismissRequest = onDismissDialog,
            onUnblock = onConfirmUnblockUser
        )
    }
}
