/*
 * Builds the Compose screen that lists a community's small groups, with loading, failure and empty
 * states, a join or leave switch per group, a manage mode and the dialogs for removing or deleting
 * a group. ViewModelScreen reads the view model's current state and turns its methods into
 * callbacks for ScreenContent. ScreenContent owns the snackbar host, starts the first load and
 * hands the rest to the toolbar actions and ScreenBody. ScreenBody picks the body from the loading
 * state and stacks any dialogs whose flags are set. SmallGroupList and SmallGroupLazyColumn draw
 * the rows, and manage mode swaps each row's switch for a menu button and hides the create row.
 */
package community.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.Community
import norvitra.PrimaryFullButton
import norvitra.ToolbarTextButton
import components.AppIcons
import components.HallowScaffold as AppScaffold
import components.CenteredToolbarWithBackButton
import components.ConfirmationDialog
import components.defaultOptionRow as DialogOptionRow
import components.DraggableOptionsDialog
import components.Toast as ErrorToast
import components.FadingEdgeSource
import components.FailedToLoadContent
import components.InfiniteLazyColumn
import components.OverlappingImageAndIcon
import components.SnackbarVisualsData
import components.fadingEdge
import md.LocalAnalyticsTracker as LocalAnalytics
import theme.AppTheme

/**
 * Fills the options sheet opened for the selected group. The remove option is always listed. The
 * delete option is added only when a group is selected and the user is its admin, so with no
 * selection the sheet holds the remove option alone.
 */
@Composable
private fun OptionsDialogContent(
    onRemoveFromCommunity: () -> Unit,
    state: CommunitySmallGroupsScreenState,
    onDeleteSmallGroup: () -> Unit,
) {
    DialogOptionRow(
        stringResource(R.string.dialog_option_remove_from_community),
        onRemoveFromCommunity,
        icon = AppIcons.remove,
        textColor = AppTheme.colors.destructive,
    )

    val community = state.selectedSmallGroup
    if (community != null && community.isAdmin) {
        DialogOptionRow(
            stringResource(R.string.delete_small_group_action),
            onDeleteSmallGroup,
            icon = AppIcons.delete,
            textColor = AppTheme.colors.destructive,
        )
    }
}

@Composable
private fun CreateGroupItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Modifier order matters here: the outer padding lies outside the clickable area, and the card
    // background and inner padding lie inside it, so the whole card reacts to a tap but the margin
    // around it does not.
    Row(
        modifier = modifier
            .padding(horizontal = AppTheme.dimens.horizontalPadding, vertical = AppTheme.dimens.verticalPadding)
            .clickable(
                onClickLabel = stringResource(R.string.community_create_a_small_group_action),
                onClick = onClick,
            )
            .background(AppTheme.colors.cardBackground, AppTheme.shapes.large)
            .padding(horizontal = AppTheme.dimens.spacingMedium, vertical = AppTheme.dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted column takes all the width the plus badge leaves, which pins the badge to
        // the end and lets the texts wrap.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.create_new_group_title),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.cardTitle,
            )

            Spacer(Modifier.height(AppTheme.dimens.spacingExtraSmall))

            Text(
                text = stringResource(R.string.create_new_group_message),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
            )
        }

        Spacer(Modifier.width(AppTheme.dimens.spacingMedium))

        Box(
            modifier = Modifier
                .size(40.dp)
                .background(AppTheme.colors.iconBackground, AppTheme.shapes.circle),
            contentAlignment = Alignment.Center,
        ) {
            // No content description is given, because the row's click label already names the
            // action for accessibility services.
            Icon(
                painterResource(AppIcons.plus),
                null,
                Modifier.size(16.dp),
            )
        }
    }
}

/**
 * Full-screen message with an illustration, a title and a body text, plus an optional action drawn
 * below them, which is empty by default.
 */
@Composable
private fun EmptyState(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    action: @Composable () -> Unit = {},
) {
    Column(
        modifier =
            modifier.fillMaxSize()
                .padding(horizontal = AppTheme.dimens.horizontalPadding),
    ) {
        // The weight gives this column all the height the action leaves, and wrapContentHeight
        // centres the illustration and texts inside it, so the action stays at the bottom while
        // the message floats in the space above.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = AppTheme.dimens.spacingMedium)
                .wrapContentHeight(),
        ) {
            Image(
                painterResource(R.drawable.illo_infinity_spot),
                null,
                Modifier.padding(horizontal = 64.dp, vertical = 48.dp),
            )

            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline,
            )

            Spacer(Modifier.height(AppTheme.dimens.spacingSmall))

            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }

        action()
    }
}

/**
 * Draws the paged list. The one remembered list state drives the scrolling, the fading edge and
 * the scroll-to-start effect, so all three refer to the same list.
 */
@Composable
private fun SmallGroupList(
    state: CommunitySmallGroupsScreenState,
    onLoadMore: () -> Unit,
    onMoreClick: (Community) -> Unit,
    onJoinCommunity: (Community) -> Unit,
    onLeaveCommunity: (Community) -> Unit,
    onCommunityClick: (Community) -> Unit,
    onCreateSmallGroupClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    // key drops and rebuilds this effect each time manage mode flips, which is what makes the
    // effect run again on every switch.
    key(state.isInManageMode) {
        ScrollToStartIfNeeded(listState)
    }

    // onLoadMore is left to InfiniteLazyColumn, which uses the state's infinite scroll state to
    // decide when to ask for more. The 80 dp fade follows the list's scroll position.
    InfiniteLazyColumn(
        onLoadMore = onLoadMore,
        infiniteScrollState = state.smallGroupsInfiniteScrollState,
        modifier = modifier.fadingEdge(80.dp, FadingEdgeSource.LazyList(listState)),
        listState = listState,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingExtraSmall),
    ) {
        SmallGroupLazyColumn(
            state,
            onCreateSmallGroupClick,
            onCommunityClick,
            onMoreClick,
            onLeaveCommunity,
            onJoinCommunity,
        )
    }
}

// Returns the list to its first item when it enters composition, unless the user is scrolling.
@Composable
private fun ScrollToStartIfNeeded(listState: LazyListState) {
    // LaunchedEffect runs when this enters composition, which SmallGroupList repeats each time
    // manage mode changes, so the idle list is then sent back to item 0. An item that appears at
    // the top, such as the create row leaving manage mode, is then scrolled into view. The scroll
    // check stops a drag or fling from being snapped back.
    LaunchedEffect(Unit) {
        if (!listState.isScrollInProgress) {
            listState.requestScrollToItem(0)
        }
    }
}

/**
 * Adds the list items to the lazy column: an optional create row first, then one row per small
 * group. Every item gets a stable key and animateItem, so a row that is added or removed (for
 * example the create row when manage mode changes) animates instead of jumping.
 */
private fun LazyListScope.SmallGroupLazyColumn(
    state: CommunitySmallGroupsScreenState,
    onCreateSmallGroupClick: () -> Unit,
    onCommunityClick: (Community) -> Unit,
    onMoreClick: (Community) -> Unit,
    onLeaveCommunity: (Community) -> Unit,
    onJoinCommunity: (Community) -> Unit,
) {
    // The create row shows only when the user may add groups and is not in manage mode.
    if (state.canAddSmallGroups && !state.isInManageMode) {
        item(key = "createNewGroup") {
            CreateGroupItem(
                modifier = Modifier.animateItem(),
                onClick = onCreateSmallGroupClick,
            )
        }
    }

    val list = state.smallGroups

    // Items are keyed by community id, so ids must be unique in the list; LazyColumn rejects
    // duplicate keys.
    items(list, key = { it.id }) { community ->
        SmallGroupRow(
            community = community,
            onClick = { onCommunityClick(community) },
            modifier = Modifier.animateItem(),
        ) {
            if (state.isInManageMode) {
                IconButton(onClick = { onMoreClick(community) }) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
            } else {
                // The switch is controlled by the data and never flips on its own. It shows the
                // member flag (a missing member summary counts as not a member), and a toggle only
                // calls join for on or leave for off, so the switch moves once the state reports
                // the new membership.
                Switch(
                    checked = community.memberSummary?.isMember == true,
                    onCheckedChange = { checked ->
                        if (checked) onJoinCommunity(community) else onLeaveCommunity(community)
                    },
                )
            }
        }
    }
}

/**
 * One group row: a coloured image tile, a text column with name, member count, admin badge and
 * address, and a trailing slot the caller fills with a switch or a menu button.
 */
@Composable
private fun SmallGroupRow(
    community: Community,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailingContent: @Composable () -> Unit,
) {
    // The outer padding keeps the row inset from the screen edge. The clip comes before clickable
    // so the press highlight takes the rounded shape, and the inner padding then falls inside the
    // tappable area.
    Row(
        modifier =
            modifier.fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.rowHorizontalPadding)
                .clip(AppTheme.shapes.medium)
                .clickable(onClick = onClick)
                .padding(horizontal = AppTheme.dimens.rowContentPadding, vertical = AppTheme.dimens.verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tile uses the group's own colour and falls back to the primary text colour when the
        // group has none.
        Box(
            modifier = Modifier
                .background(community.color ?: AppTheme.colors.textPrimary, AppTheme.shapes.large)
                .padding(AppTheme.dimens.imagePadding),
        ) {
            // The lock badge over the image is drawn only for private groups.
            OverlappingImageAndIcon(
                community.imageUrl,
                ImageVector.vectorResource(AppIcons.lock),
                52.dp,
                DpSize(11.dp, 12.dp),
                cornerRadius = 4.dp,
                iconBackgroundColor = AppTheme.colors.iconBackground,
                showIcon = community.isPrivate,
            )
        }

        val privateGroupLabel = stringResource(R.string.community_permissions_private_group)
        // mergeDescendants makes screen readers read the texts as one node. For private groups the
        // private label is added as that node's description, since the lock badge gives only a
        // visual cue.
        Column(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = true) {
                    if (community.isPrivate) {
                        contentDescription = privateGroupLabel
                    }
                },
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingTiny),
        ) {
            // Title
            Text(
                text = community.name,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.rowTitle,
            )

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Member Count
                val memberCountLabel = pluralStringResource(
                    R.plurals.general_phrase_member_count,
                    community.memberSummary?.memberCount ?: 0,
                    community.memberSummary?.memberCount ?: 0,
                )
                // The same count (0 when the member summary is missing) picks the plural form and
                // fills it in. clearAndSetSemantics replaces the icon and bare digit with that
                // phrase, so a screen reader hears a full phrase instead of just the number.
                Row(
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription = memberCountLabel
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painterResource(AppIcons.members),
                        null,
                        Modifier.size(12.dp),
                        tint = AppTheme.colors.accent,
                    )
                    Spacer(Modifier.width(AppTheme.dimens.spacingTiny))
                    Text(
                        text = (community.memberSummary?.memberCount ?: 0).toString(),
                        color = AppTheme.colors.textTertiary,
                        style = AppTheme.typography.caption,
                    )
                }

                // admin
                if (community.isAdmin) {
                    Spacer(Modifier.width(AppTheme.dimens.spacingExtraSmall))
                    Icon(
                        painterResource(AppIcons.admin),
                        null,
                        Modifier.size(8.dp),
                        tint = AppTheme.colors.adminIconTint,
                    )
                    Spacer(Modifier.width(AppTheme.dimens.spacingExtraSmall))
                    Text(
                        text = stringResource(R.string.group_role_admin),
                        color = AppTheme.colors.adminText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption,
                    )
                }
            }

            // address
            if (!community.simpleAddressLabel.isNullOrEmpty()) {
                // Shown only when the address label is neither null nor empty, so groups without
                // one take a line less of height.
                Text(
                    text = community.simpleAddressLabel,
                    color = AppTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.caption,
                )
            }
        }

        // Drawn last, after the weighted column, so the trailing control keeps its own width and
        // the text column shrinks around it.
        trailingContent()
    }
}

/**
 * Holds the screen's composition-scoped pieces: the snackbar host, the joined-group snackbar
 * effect and the first load. It then places the toolbar and ScreenBody in the scaffold, passing
 * the callbacks through.
 */
@Composable
private fun ScreenContent(
    state: CommunitySmallGroupsScreenState,
    onBack: () -> Unit,
    onLoad: () -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onMoreClick: (Community) -> Unit,
    onJoinCommunity: (Community) -> Unit,
    onLeaveCommunity: (Community) -> Unit,
    onLetsGoClick: (Community) -> Unit,
    onJoinedSnackbarDismissed: () -> Unit,
    onDismissDialog: () -> Unit,
    onRemoveFromCommunity: () -> Unit,
    onRemoveFromCommunityConfirmed: () -> Unit,
    onCreateSmallGroupClick: () -> Unit,
    onCommunityClick: (Community) -> Unit,
    onManageClick: () -> Unit,
    onDoneClick: () -> Unit,
    onDeleteSmallGroup: () -> Unit,
    onDeleteSmallGroupConfirmed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    val context = LocalContext.current

    // Keyed on the just-joined group, so each new value restarts the effect and cancels any
    // snackbar still awaiting a result; a cancelled call runs neither branch below. A null value
    // ends the effect without showing anything.
    LaunchedEffect(state.justJoinedCommunity) {
        val community = state.justJoinedCommunity ?: return@LaunchedEffect

        // Strings come from the context here because stringResource can only be called during
        // composition, not inside this coroutine.
        val message = context.getString(R.string.joined_group_modal_title, community.name)
        val description = context.getString(R.string.community_joined_snackbar_description)
        val actionLabel = context.getString(R.string.community_joined_snackbar_cta)
        val snackbarVisualsData =
            SnackbarVisualsData(
                message = message,
                description = description,
                iconResId = AppIcons.success,
                actionLabel = actionLabel,
            )
        // showSnackbar suspends until the snackbar closes. A plain dismissal clears it through
        // onJoinedSnackbarDismissed, and a tap on the action passes the joined group to
        // onLetsGoClick.
        when (snackbarHostState.showSnackbar(snackbarVisualsData)) {
            SnackbarResult.Dismissed -> onJoinedSnackbarDismissed()
            SnackbarResult.ActionPerformed -> onLetsGoClick(community)
        }
    }

    // The Unit key runs the load once each time ScreenContent enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        onLoad()
    }

    AppScaffold(
        snackbarHostState = snackbarHostState,
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                onBack = onBack,
                title = state.title(),
                actions = {
                    CenteredToolbarActions(
                        state = state,
                        onManageClick = onManageClick,
                        onDoneClick = onDoneClick,
                    )
                },
            )
        },
        content = {
            ScreenBody(
                state = state,
                onDismissDialog = onDismissDialog,
                onDeleteSmallGroupConfirmed = onDeleteSmallGroupConfirmed,
                onRemoveFromCommunityConfirmed = onRemoveFromCommunityConfirmed,
                onLoadMore = onLoadMore,
                onMoreClick = onMoreClick,
                onJoinCommunity = onJoinCommunity,
                onLeaveCommunity = onLeaveCommunity,
                onCommunityClick = onCommunityClick,
                onCreateSmallGroupClick = onCreateSmallGroupClick,
                onRetry = onRetry,
                onRemoveFromCommunity = onRemoveFromCommunity,
                onDeleteSmallGroup = onDeleteSmallGroup,
            )
        },
    )
}

/**
 * Public entry point. The navigation callbacks onBack, onLetsGoClick and onCommunityClick pass
 * straight through. Every other callback forwards to exactly one view model method with no logic
 * of its own, so what an action does is decided by the method it maps to.
 */
@Composable
fun ViewModelScreen(
    viewModel: SmallGroupViewModel,
    onBack: () -> Unit,
    onLetsGoClick: (Community) -> Unit,
    onCommunityClick: (Community) -> Unit,
) {
    // The state is read fresh on each composition and passed down whole. Every child decides what
    // to show from this one object.
    val state = viewModel.currentState

    ScreenContent(
        state = state,
        onBack = onBack,
        onLoad = {
            viewModel.loadCommunity()
        },
        onRetry = {
            viewModel.refresh()
        },
        onLoadMore = {
            viewModel.loadMore()
        },
        onMoreClick = {
            viewModel.onCommunitySelected(it)
        },
        onJoinCommunity = {
            viewModel.onJoinClick(it)
        },
        onLeaveCommunity = {
            viewModel.onLeaveCommunity(it)
        },
        onLetsGoClick = onLetsGoClick,
        onJoinedSnackbarDismissed = {
            viewModel.onDialogClosed()
        },
        onDismissDialog = {
            viewModel.onErrorDismissed()
        },
        onRemoveFromCommunity = {
            viewModel.onSubmit()
        },
        onRemoveFromCommunityConfirmed = {
            viewModel.onUnlinkClick()
        },
        onCreateSmallGroupClick = {
            viewModel.onCreateGroupClick()
        },
        onCommunityClick = onCommunityClick,
        onManageClick = {
            viewModel.onStartRefresh()
        },
        onDoneClick = {
            viewModel.onDismissed()
        },
        onDeleteSmallGroup = {
            viewModel.onLeaveClick()
        },
        onDeleteSmallGroupConfirmed = {
            viewModel.deleteSmallGroup()
        },
    )
}

/**
 * Chooses the toolbar's trailing button. When groups can be edited only Manage is shown. Otherwise
 * Done is shown while in manage mode, but not while the state reports a save in progress, and in
 * all other cases nothing is shown.
 */
@Composable
private fun CenteredToolbarActions(
    state: CommunitySmallGroupsScreenState,
    onManageClick: () -> Unit,
    onDoneClick: () -> Unit,
) {
    if (state.canEditGroups) {
        val analytics = LocalAnalytics.current
        // The analytics event is logged before the manage callback runs, with the screen title as
        // its screen name.
        ToolbarTextButton(
            text = stringResource(R.string.button_manage),
            onClick = {
                analytics.get().logEvent(
                    "Tapped Manage",
                    "screen_name" to state.getTitle(),
                )
                onManageClick()
            },
        )
    } else if (state.isInManageMode && !state.isSaving()) {
        // Hidden during a save so manage mode cannot be left before the save finishes.
        ToolbarTextButton(
            text = stringResource(R.string.general_word_done),
            onClick = onDoneClick,
        )
    }
}

/**
 * Draws the body for the current loading state, with the error toast on top, and then composes
 * every dialog whose flag is set. The dialogs sit outside the Box and each is checked on its own,
 * so the state alone decides which ones are open.
 */
@Composable
private fun ScreenBody(
    state: CommunitySmallGroupsScreenState,
    onDismissDialog: () -> Unit,
    onDeleteSmallGroupConfirmed: () -> Unit,
    onRemoveFromCommunityConfirmed: () -> Unit,
    onLoadMore: () -> Unit,
    onMoreClick: (Community) -> Unit,
    onJoinCommunity: (Community) -> Unit,
    onLeaveCommunity: (Community) -> Unit,
    onCommunityClick: (Community) -> Unit,
    onCreateSmallGroupClick: () -> Unit,
    onRetry: () -> Unit,
    onRemoveFromCommunity: () -> Unit,
    onDeleteSmallGroup: () -> Unit,
) {
    Box(
        Modifier.fillMaxSize(),
    ) {
        // The when covers every loading state. Unloaded draws nothing, which leaves the screen
        // blank until the first load moves the state on.
        when (state.loadingState) {
            CommunitySmallGroupsScreenState.LoadingState.Loaded -> {
                // An empty loaded list picks one of two empty states: with add permission it
                // carries the create button as its action, otherwise it shows a different message
                // and no action.
                if (state.smallGroups.isNotEmpty()) {
                    SmallGroupList(
                        state,
                        onLoadMore,
                        onMoreClick,
                        onJoinCommunity,
                        onLeaveCommunity,
                        onCommunityClick,
                        onCreateSmallGroupClick,
                    )
                } else if (state.canAddSmallGroups) {
                    EmptyState(
                        stringResource(R.string.small_groups_empty_state_title),
                        stringResource(R.string.small_groups_empty_state_message),
                        action = { CreateSmallGroupButton(onCreateSmallGroupClick) },
                    )
                } else {
                    EmptyState(
                        stringResource(R.string.small_groups_empty_state_no_add_title),
                        stringResource(R.string.small_groups_empty_state_no_add_message),
                    )
                }
            }

            CommunitySmallGroupsScreenState.LoadingState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxSize().wrapContentSize(),
                    color = AppTheme.colors.accent,
                )
            }

            CommunitySmallGroupsScreenState.LoadingState.FailedToLoad -> {
                FailedToLoadContent(onRetry, Modifier.fillMaxSize().wrapContentSize())
            }

            CommunitySmallGroupsScreenState.LoadingState.Unloaded -> {
            }
        }

        // The toast is always composed and shows or hides from the state flag. Being last in the
        // Box, it is drawn above the list at the bottom centre.
        ErrorToast(
            stringResource(R.string.general_phrase_something_went_wrong_please_retry),
            state.isErrorToastVisible,
            Modifier
                .padding(bottom = AppTheme.dimens.spacingLarge)
                .align(Alignment.BottomCenter),
        )
    }

    // Both ways of closing the sheet go to onDismissDialog. The options inside call the remove or
    // delete callbacks.
    if (state.showOptionsDialog) {
        DraggableOptionsDialog(
            onDismiss = onDismissDialog,
            options = {
                OptionsDialogContent(
                    onRemoveFromCommunity,
                    state,
                    onDeleteSmallGroup,
                )
            },
        )
    }

    // Cancelling, tapping outside and the system dismiss request all go to the same
    // onDismissDialog; only the confirm button starts the delete.
    if (state.showDeleteConfirmationDialog) {
        val title = stringResource(R.string.delete_small_group_confirmation_title)
        val message = stringResource(R.string.community_details_delete_message)
        ConfirmationDialog(
            confirmText = stringResource(R.string.general_word_remove_action),
            onConfirm = onDeleteSmallGroupConfirmed,
            title = title,
            onDismissRequest = onDismissDialog,
            dismissText = stringResource(R.string.intentions_cancel_button_action),
            onDismiss = onDismissDialog,
            message = message,
        )
    }

    // Built like the delete confirmation, but confirming goes to the remove callback and the title
    // and message come from the unlink strings.
    if (state.showRemoveConfirmationDialog) {
        val title = stringResource(R.string.community_unlink_confirmation_title)
        val message = stringResource(R.string.community_unlink_confirmation_message)
        ConfirmationDialog(
            confirmText = stringResource(R.string.general_word_remove_action),
            onConfirm = onRemoveFromCommunityConfirmed,
            title = title,
            onDismissRequest = onDismissDialog,
            dismissText = stringResource(R.string.intentions_cancel_button_action),
            onDismiss = onDismissDialog,
            message = message,
        )
    }

    // Reuses the options sheet with no options, so only the error title is shown and dismissal is
    // the only action.
    if (state.showUnableToDeleteDialog) {
        DraggableOptionsDialog(
            onDismiss = onDismissDialog,
            title = stringResource(R.string.delete_small_group_error_title),
            options = {},
        )
    }
}

/**
 * Full-width primary button used as the action of the empty state shown when the user may add
 * groups, with bottom padding to keep it off the screen edge.
 */
@Composable
private fun CreateSmallGroupButton(
    onClick: () -> Unit,
) {
    PrimaryFullButton(
        text = stringResource(R.string.community_create_a_small_group_action),
        modifier = Modifier.padding(bottom = AppTheme.dimens.spacingMedium),
        onClick = onClick,
    )
}
