/*
 * Shows a list of user profiles, switching between a loading layout, an empty slot, a retry
 * message and a scrolling column according to the load state. The four UserProfileList overloads
 * all end in the last one. The two that take a users list turn it into keyed rows passed as list
 * content. The two without onLoadMore pass an empty loader and ReachedEndOfList, so a load-more
 * request does nothing. UserProfileRow draws each entry with a press-tinted background, and it has
 * no click handler when the profile's isSelf is true.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.UserProfile
import theme.HallowTheme

/**
 * Form for a fixed list. It forwards an empty onLoadMore and LoadMoreState.ReachedEndOfList, so
 * the list acts as already fully loaded.
 */
@Composable
fun UserProfileList(
    users: List<UserProfile>,
    loadingState: LoadState,
    onUserClick: (UserProfile?) -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    emptyContent: @Composable () -> Unit = {},
    trailingContent: @Composable (UserProfile) -> Unit = {},
) = UserProfileList(
    users = users,
    loadingState = loadingState,
    onUserClick = onUserClick,
    onLoadMore = {},
    onRetryClick = onRetryClick,
    infiniteScrollState = LoadMoreState.ReachedEndOfList,
    modifier = modifier,
    emptyContent = emptyContent,
    trailingContent = trailingContent,
)

/**
 * Paged form that takes profiles directly and passes the paging callbacks and state through
 * unchanged.
 */
@Composable
fun UserProfileList(
    users: List<UserProfile>,
    loadingState: LoadState,
    onUserClick: (UserProfile?) -> Unit,
    onLoadMore: () -> Unit,
    onRetryClick: () -> Unit,
    infiniteScrollState: LoadMoreState,
    modifier: Modifier = Modifier,
    emptyContent: @Composable () -> Unit = {},
    trailingContent: @Composable (UserProfile) -> Unit = {},
) {
    // Only the list's emptiness reaches the layout overload. For example, an empty list in the
    // Loaded state shows emptyContent instead of the column.
    val isEmpty = users.isEmpty()
    // The trailing lambda runs in the column's LazyListScope, so each profile becomes one item,
    // and every row gets the same onUserClick and trailingContent.
    UserProfileList(
        isEmpty = isEmpty,
        loadingState = loadingState,
        onLoadMore = onLoadMore,
        onRetryClick = onRetryClick,
        infiniteScrollState = infiniteScrollState,
        modifier = modifier,
        emptyContent = emptyContent,
    ) {
        // Rows are keyed by profile id so they keep their identity when the list changes
        items(users, key = { it.id }) { profile ->
            UserProfileRow(
                userProfile = profile,
                onUserClick = onUserClick,
                modifier = Modifier.animateItem(),
                trailingContent = trailingContent,
            )
        }
    }

}

/**
 * Content-slot form without paging. The listState remembered here is passed down, so the default
 * in the layout overload is not used on this path.
 */
@Composable
fun UserProfileList(
    isEmpty: Boolean,
    loadingState: LoadState,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    emptyContent: @Composable () -> Unit = {},
    listState: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit,
) = UserProfileList(
    isEmpty = isEmpty,
    loadingState = loadingState,
    onLoadMore = {},
    onRetryClick = onRetryClick,
    infiniteScrollState = LoadMoreState.ReachedEndOfList,
    modifier = modifier,
    listState = listState,
    emptyContent = emptyContent,
    content = content
)

/**
 * The contentPadding default reads theme dimensions, so callers that pass nothing get the theme's
 * list padding.
 */
@Composable
fun UserProfileList(
    isEmpty: Boolean,
    loadingState: LoadState,
    onLoadMore: () -> Unit,
    onRetryClick: () -> Unit,
    infiniteScrollState: LoadMoreState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = HallowTheme.dimensions.listHorizontalPadding,
        vertical = HallowTheme.dimensions.verticalPadding,
    ),
    listState: LazyListState = rememberLazyListState(),
    emptyContent: @Composable () -> Unit = {},
    content: LazyListScope.() -> Unit,
) {
    // The Box fills the available space, so the failure message can be centred in the whole area.
    Box(
        modifier = modifier
            .fillMaxSize(),
    ) {
        when (loadingState) {
            // While loading, the placeholder layout is shown whatever isEmpty is, and content is
            // not invoked.
            LoadState.Loading -> LoadingUserListLayout()
            LoadState.Loaded -> {
                // isEmpty is only checked once loaded. The same listState goes to both the column
                // and the fading-edge source, so the 80 dp fades follow the column's real scroll
                // position.
                if (isEmpty) emptyContent() else InfiniteLazyColumn(
                    onLoadMore,
                    infiniteScrollState,
                    Modifier
                        .fillMaxWidth()
                        .fadingEdges(80.dp, FadingEdgeSource.Lazy(listState)),
                    listState = listState,
                    contentPadding = contentPadding,
                    verticalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.listItemSpacing),
                ) {
                    // Items added by the caller's lambda here are the only rows the column shows.
                    content()
                }
            }
            // fillMaxSize followed by wrapContentSize centres the message inside the Box, and its
            // action calls onRetryClick.
            LoadState.FailedToLoad -> FailedToLoadContent(
                title = stringResource(R.string.community_activity_failed_to_load),
                onAction = onRetryClick,
                modifier = Modifier.fillMaxSize().wrapContentSize()
            )
            // Unloaded draws nothing and leaves the Box empty.
            LoadState.Unloaded -> {}
        }
    }
}

@Composable
fun UserProfileRow(
    userProfile: UserProfile,
    onUserClick: (UserProfile?) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    extraContent: @Composable ColumnScope.() -> Unit = {},
    trailingContent: @Composable (UserProfile) -> Unit = {},
) {
    // The source is remembered so the pressed state survives recomposition, and it is shared with
    // clickable so presses reach isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // When isSelf is true, no clickable is attached, so the row never calls onUserClick and never
    // shows the pressed background.
    val interactionEnabled = !userProfile.isSelf
    // Clip comes before background so the fill follows the list item shape. Padding comes after
    // clickable so the padded area is tappable too.
    Row(
        modifier =
        modifier
            .fillMaxWidth()
            .clip(HallowTheme.shapes.listItem)
            // The pressed state is shown through the background instead of a ripple
            .background(
                if (isPressed) HallowTheme.colors.pressedBackground.copy(alpha = 0.7f)
                else HallowTheme.colors.background
            )
            .then(
                if (interactionEnabled) Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) { onUserClick(userProfile) }
                else Modifier
            )
            .padding(
                horizontal = HallowTheme.dimensions.rowHorizontalPadding,
                vertical = HallowTheme.dimensions.verticalPadding,
            ),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.rowItemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isSelected is forwarded only to the avatar, and the row itself draws no selected state.
        UserAvatar(
            userProfile.imageUrl,
            ImageVector.vectorResource(id = ProfileImages.placeholder),
            64.dp,
            DpSize(18.dp, 21.dp),
            isSelected = isSelected,
        )
        // weight(1f) gives the text column the width left after the avatar and the trailing
        // content, so long names are cut with an ellipsis instead of pushing the trailing content
        // out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = userProfile.fullName,
                style = HallowTheme.typography.title,
                color = HallowTheme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The username gets an "@" prefix, so "abc" shows as "@abc".
            Text(
                text = "@" + userProfile.username,
                style = HallowTheme.typography.subtitle,
                color = HallowTheme.colors.secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Extra content sits below the handle inside the weighted column and shares its width.
            extraContent()
        }
        // The trailing slot receives the row's profile, so callers can draw controls for each row.
        trailingContent(userProfile)
    }
}
