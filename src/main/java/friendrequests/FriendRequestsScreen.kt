/*
 * Shows incoming friend requests with accept and decline controls, and an illustrated empty state
 * when there are none. The public composable reads the view model's current state and passes its
 * accept, reject and load methods to a private stateless overload. That overload starts one load
 * on first composition. It then hands the request list and loading state to UserProfileList, which
 * also reuses the load callback for retries. Each row's trailing buttons are chosen from the
 * user's relationship state, so they change whenever a recomposition brings a new state.
 */
package friendrequests

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.hallow.android.R
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile

import components.ColorTokens
import components.UserProfileList

import norvitra.IconButtonSize
import norvitra.NeutralSmallButton
import norvitra.PrimarySmallButton
import norvitra.transparentPrimaryIconButton

import theme.AppTheme

/**
 * Passed to UserProfileList as its emptyContent; the image is decorative and has no content
 * description.
 */
@Composable
private fun EmptyState(
    modifier: Modifier = Modifier
) {
    // fillMaxSize followed by wrapContentSize claims all available space and then centers the
    // column's content within it.
    Column(
        modifier = modifier.fillMaxSize().wrapContentSize(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.no_friends_requests),
            contentDescription = null
        )
        Text(
            text = stringResource(id = R.string.add_back_friends_empty_view_title),
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
        Text(
            text = stringResource(id = R.string.add_back_friends_empty_view_message),
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }
}

@Composable
fun FriendRequestsScreen(
    viewModel: FriendRequestsViewModel,
    onUserClick: (UserProfile) -> Unit,
    modifier: Modifier = Modifier
) {
    // The state is read here, so the private overload depends only on plain state and callbacks,
    // not on the view model.
    val state = viewModel.state
    FriendRequestsScreen(
        modifier = modifier,
        onAcceptRequest = viewModel::acceptFriendRequest,
        onDeclineRequest = viewModel::rejectFriendRequest,
        onLoad = viewModel::loadFriends,
        onUserClick = onUserClick,
        state = state
    )
}

@Composable
private fun FriendRequestsScreen(
    state: FriendRequestsScreenState,
    onUserClick: (UserProfile) -> Unit,
    onAcceptRequest: (UserProfile) -> Unit,
    onDeclineRequest: (UserProfile) -> Unit,
    onLoad: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on Unit, this runs once each time the composable enters composition, not on every
    // recomposition; later loads come only from the retry callback.
    LaunchedEffect(Unit) {
        onLoad()
    }

    UserProfileList(
        users = state.requests,
        loadingState = state.loadingState,
        onUserClick = { it?.let(onUserClick) },
        onRetryClick = onLoad,
        modifier = modifier,
        emptyContent = { EmptyState() },
        trailingContent = { user ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only PENDING gets the accept button; every other relationship state falls to the
                // label branch, not just accepted ones.
                if (user.relationshipState == RelationshipState.PENDING) {
                    NeutralSmallButton(
                        text = stringResource(R.string.accept_button_action),
                        onClick = {
                            onAcceptRequest(user)
                        },
                    )
                } else {
                    // Accepted requests show a non-interactive label button
                    PrimarySmallButton(
                        text = stringResource(R.string.accepted_button_title),
                        modifier = Modifier.focusable(enabled = false),
                        onClick = {},
                    )
                }

                // The decline button is shown only while the request is PENDING and animates out
                // once the state changes, for example after accepting.
                AnimatedVisibility(visible = user.relationshipState == RelationshipState.PENDING) {
                    transparentPrimaryIconButton(
                        icon = ColorTokens.deleteIcon,
                        iconButtonSize = IconButtonSize.Medium,
                        content = stringResource(R.string.general_word_delete),
                        onClick = {
                            onDeclineRequest(user)
                        },
                    )
                }
            }
        },
    )
}
