/*
 * Shows a modal bottom sheet of chats to share into, as a searchable grid. ShareToChatBottomSheet
 * forces dark mode and connects the view model's state and callbacks to the scaffold. The scaffold
 * calls onLoad on first composition and hosts the content in a sheet that opens fully expanded.
 * The content uses loadState, allChannels and channels to choose between the grid, a no-results
 * message and an empty-state message. Inside the grid, LazyChatGrid shows placeholder cells while
 * loading and one tappable cell per channel once loaded, and a tap reports the channel id to
 * onChatSelected.
 */
package share

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.models.directmessages.GroupChannel
import app.hallow.android.models.directmessages.UnknownChannel
import app.hallow.android.models.directmessages.UserPairChannel
import components.FadingEdgeSource as FadingEdgeScrollState
import androidx.compose.material3.ModalBottomSheet as HallowModalBottomSheet
import components.OverlappingImages
import components.ProfileImage
import components.SearchBar
import components.ShadowOffsetShape
import components.fadingEdge
import components.spaceBetweenWithMinimum
import kotlin.time.Duration
import theme.HallowTheme
import theme.ProvideTheme

/**
 * Draws one channel as a 90dp image above its name. A tap anywhere in the column passes
 * channel.id, not the Channel object, to onChatSelected.
 */
@Composable
private fun ChatItemContent(
    channel: Channel,
    onChatSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.clickable { onChatSelected(channel.id) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Every branch takes a 90dp footprint so cells line up in the grid. For a community
        // channel, a 90dp rounded square is tinted with the community color, or the theme
        // background when that color is null. wrapContentSize then centres a 74dp circular image
        // inside it, which leaves an 8dp band on each side ((90 − 74) / 2). For a group channel, a
        // 90dp surface circle padded by 10dp leaves a 70dp area for two overlapping 52dp images.
        when (channel) {
            is CommunityDefaultChannel -> ProfileImage(
                channel.imageUrl,
                modifier = Modifier.size(90.dp)
                    .background(
                        channel.communityDefault.community.color ?: HallowTheme.colors.background,
                        HallowTheme.shapes.small,
                    )
                    .wrapContentSize()
                    .size(74.dp)
                    .clip(HallowTheme.shapes.circle),
            )
            is UserPairChannel -> ProfileImage(
                channel.imageUrl,
                modifier = Modifier.size(90.dp),
            )
            is GroupChannel -> OverlappingImages(
                image = channel.groupChannel.imageUrlA,
                overlayImage = channel.groupChannel.imageUrlB,
                size = 52.dp,
                modifier = Modifier.size(90.dp)
                    .background(HallowTheme.colors.surface, HallowTheme.shapes.circle)
                    .padding(10.dp),
                direction = ShadowOffsetShape.OffsetDirection.BottomEnd,
            )
            is UnknownChannel -> ProfileImage(
                channel.imageUrl,
                modifier = Modifier.size(90.dp),
            )
        }
        Spacer(modifier = Modifier.height(HallowTheme.spacing.small))
        // The name is capped at the image's 90dp width and cut to two lines with an ellipsis, so
        // long names cannot widen a cell.
        Text(
            text = channel.name,
            modifier = Modifier.widthIn(max = 90.dp),
            color = HallowTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = HallowTheme.typography.label,
        )
    }
}

/**
 * Placeholder with the same shape as ChatItemContent: a 90dp circle plus two short fixed-size bars
 * where the name lines go. The boxes are plain surface-coloured shapes with no animation.
 */
@Composable
private fun ChatShimmerContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(90.dp)
                .background(HallowTheme.colors.surface, HallowTheme.shapes.circle)
        )
        Spacer(modifier = Modifier.height(HallowTheme.spacing.extraSmall))
        Box(
            modifier = Modifier.size(40.dp, 8.dp)
                .background(HallowTheme.colors.surface, HallowTheme.shapes.small)
        )
        Spacer(modifier = Modifier.height(HallowTheme.spacing.extraSmall))
        Box(
            modifier = Modifier.size(50.dp, 8.dp)
                .background(HallowTheme.colors.surface, HallowTheme.shapes.small)
        )
    }
}

/**
 * Entry point that does not need a view model, so state and callbacks can be passed directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ShareToChatBottomSheetScaffold(
    state: ShareToChatScreenState,
    onLoad: () -> Unit,
    onDismiss: () -> Unit,
    onChatSelected: (Int) -> Unit,
    onSearch: (String) -> Unit,
) {
    // The Unit key makes onLoad run once when the scaffold enters composition, not on each
    // recomposition. It runs again only if the scaffold leaves composition and comes back.
    LaunchedEffect(Unit) {
        onLoad()
    }
    // skipPartiallyExpanded = true opens the sheet at full height with no half-height step. A
    // swipe-down or outside tap calls onDismiss, which owns closing the sheet.
    HallowModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        ShareToChatBottomSheetContentImpl(state, onChatSelected, onSearch)
    }
}

/**
 * Wraps the scaffold in the dark theme and passes the view model's state, onLoad and onSearch as
 * method references. onDismiss and onChatSelected come from the caller.
 */
@Composable
public fun ShareToChatBottomSheet(
    viewModel: ShareToChatViewModel,
    onDismiss: () -> Unit,
    onChatSelected: (Int) -> Unit,
) {
    ProvideTheme(darkMode = true) {
        ShareToChatBottomSheetScaffold(
            viewModel.state,
            viewModel::onLoad,
            onDismiss,
            onChatSelected,
            viewModel::onSearch,
        )
    }
}

/**
 * Below the title there are three layouts: search bar with grid, search bar with a no-results
 * message, or an empty-state message with no search bar.
 */
@Composable
private fun ShareToChatBottomSheetContentImpl(
    state: ShareToChatScreenState,
    onChatSelected: (Int) -> Unit,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.general_word_share),
            modifier = Modifier.padding(horizontal = HallowTheme.spacing.extraLarge)
                .padding(bottom = HallowTheme.spacing.medium),
            color = HallowTheme.colors.onBackground,
            style = HallowTheme.typography.title,
        )
        // The search bar shows unless loading failed or loading finished with no channels at all.
        // For example, Loaded with three entries in allChannels shows it, and so does Loading.
        // Loaded with an empty allChannels, or Error, falls to the empty state.
        if (state.loadState != LoadState.Error &&
            (state.loadState != LoadState.Loaded || state.allChannels.isNotEmpty())
        ) {
            // Duration.ZERO sends each keystroke to onSearch without delay.
            SearchBar(
                hint = stringResource(R.string.search_bar_hint),
                onSearch = onSearch,
                modifier = Modifier.padding(horizontal = HallowTheme.spacing.large),
                debounceDuration = Duration.ZERO,
                backgroundColor = HallowTheme.colors.surface,
            )
            // The Loading check matters because channels is empty while loading. Without it, the
            // placeholders would be replaced by the no-results message.
            if (state.channels.isEmpty() && state.loadState != LoadState.Loading) {
                // The search matched no chats
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = HallowTheme.spacing.large, vertical = HallowTheme.spacing.small),
                    verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.extraSmall, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.share_to_dm_no_results_title),
                        color = HallowTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        style = HallowTheme.typography.title,
                    )
                    Text(
                        text = stringResource(R.string.share_to_dm_no_results_message),
                        color = HallowTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = HallowTheme.typography.body,
                    )
                }
            } else {
                // The grid state is remembered so it survives recomposition. The same instance
                // goes to fadingEdge so the fade follows the grid's scroll position.
                val gridState = rememberLazyGridState()
                // Adaptive(90.dp) fits as many columns of at least 90dp as the width allows, for
                // example three columns in 300dp (300 / 90 = 3.33). weight(1f) gives the grid the
                // height left under the title and search bar.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(90.dp),
                    modifier = Modifier.fillMaxHeight()
                        .weight(1f)
                        .fadingEdge(100.dp, FadingEdgeScrollState.LazyGrid(gridState)),
                    state = gridState,
                    contentPadding = PaddingValues(
                        horizontal = HallowTheme.spacing.large,
                        vertical = HallowTheme.spacing.medium,
                    ),
                    verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.medium),
                    horizontalArrangement = Arrangement.spaceBetweenWithMinimum(HallowTheme.spacing.small),
                ) {
                    // LazyChatGrid decides which cells to emit, so this branch only sets up layout
                    // and scrolling.
                    LazyChatGrid(state, onChatSelected)
                }
            }
        } else {
            // Loading failed or there are no chats at all
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = HallowTheme.spacing.large, vertical = HallowTheme.spacing.small),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.extraSmall, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.share_to_dm_empty_state_title),
                    color = HallowTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = HallowTheme.typography.title,
                )
                Text(
                    text = stringResource(R.string.share_to_dm_empty_state_message),
                    color = HallowTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = HallowTheme.typography.body,
                )
            }
        }
    }
}

/**
 * Emits grid cells according to loadState. When Loaded, it emits one cell per entry in channels;
 * when Loading, it emits placeholders. Any other state emits nothing and leaves an empty grid.
 */
private fun LazyGridScope.LazyChatGrid(
    state: ShareToChatScreenState,
    onChatSelected: (Int) -> Unit,
) {
    when (state.loadState) {
        LoadState.Loaded -> {
            // Cells are keyed by channel id, so a cell keeps its identity when search filtering
            // shifts positions. Keys must be unique in a lazy grid, so two channels with the same
            // id in channels would fail at composition.
            items(state.channels, key = { channel -> getChannelKey(channel) }) { channel ->
                ChatItemContent(channel, onChatSelected)
            }
        }
        LoadState.Loading -> {
            // Placeholder cells while the chats load
            items(15) {
                ChatShimmerContent()
            }
        }
        else -> Unit
    }
}

/**
 * The key is the plain Int id, which a lazy grid can save across configuration changes.
 */
private fun getChannelKey(channel: Channel): Int {
    return channel.id
}
