/*
 * Shows a list of prayer completions as a Compose screen, with a loading shimmer, a retry view on
 * failure and two bottom options dialogs. MelvaFenScreen reads the view model's uiState and hands
 * it, with view model method references and the caller's navigation callbacks, to MelvaFenContent.
 * MelvaFenContent asks for a load once when it enters composition, draws the scaffold, top bar and
 * body, and shows each dialog only while its state flag is true. The body picks what to draw from
 * the load state, and each list row reports clicks back through the callbacks it was given. Every
 * dialog option runs its action first and then the shared dismiss callback.
 */
package melvafen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.community.PrayerCompletion
import app.hallow.android.models.community.UserProfile as User
import di2.LocalViewModelFactory
import com.valentinilk.shimmer.shimmer
import adapters.appendLinkSpan as addLink
import adapters.appendWithBolding as appendStyledText
import adapters.formatTimeAgo
import adapters.rememberTextLinkStyles as linkStyles
import adapters.titleWithLockIcon
import components.AppIcons
import components.CenteredToolbarWithBackButton
import components.defaultOptionRow as DialogOption
import components.DraggableOptionsDialog
import components.RetryView as LoadErrorView
import components.NetworkImage as RemoteImage
import components.HallowScaffold as ScreenScaffold
import components.FadingEdgeSource as ScrollSource
import components.fadingEdge
import norvitra.HallowIconButton as AppIconButton
import norvitra.IconButtonStyle
import theme.AppTheme

/**
 * Runs the chosen action before closing the dialog; in MelvaFenContent the close callback is the
 * same onDismissDialog for both dialogs, so both options end the same way.
 */
private fun invokeManageCallbacks(onManageSharing: () -> Unit, onDismiss: () -> Unit) {
    onManageSharing()
    onDismiss()
}

/**
 * Option shown in the per-completion dialog. onRemove is passed viewModel::hidePrayerCompletion as
 * a no-argument function, so which completion gets hidden is decided by the view model, not by
 * this row.
 */
@Composable
private fun ColumnScope.RemoveMelvaFenOption(onRemove: () -> Unit, onDismiss: () -> Unit) {
    val title = stringResource(R.string.dialog_prayer_options_remove_prayer_activity)
    val tint = AppIcons.delete
    DialogOption(title, { invokeRemoveCallbacks(onRemove, onDismiss) }, icon = tint)
}

private fun invokeRemoveCallbacks(onRemove: () -> Unit, onDismiss: () -> Unit) {
    onRemove()
    onDismiss()
}

/**
 * One list entry: the prayer's image, a line naming the user, the prayer title and how long ago it
 * was made, plus an overflow button on the user's own entries. The click has no ripple (indication
 * = null); the press state changes the background instead. The default overflow handler does
 * nothing.
 */
@Composable
private fun PrayerCompletionRow(
    completion: PrayerCompletion,
    isSelf: Boolean,
    onCompletionClick: (PrayerCompletion) -> Unit,
    onUserClick: (User) -> Unit,
    modifier: Modifier = Modifier,
    onOverflowClick: (PrayerCompletion) -> Unit = { ignoreCompletion(it) },
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The same interactionSource is given to clickable below, so pressing the row switches the
    // background to surfaceVariant at 70% alpha until the press ends.
    val backgroundColor = if (isPressedState(interactionSource.collectIsPressedAsState())) {
        AppTheme.colors.surfaceVariant.copy(alpha = 0.7f)
    } else {
        AppTheme.colors.background
    }
    // clickable comes before padding, so taps on the padded margin still count. The background is
    // drawn with the large shape behind the padded content.
    val rowModifier = modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = interactionSource,
            indication = null,
        ) {
            invokeCompletionCallback(onCompletionClick, completion)
        }
        .background(backgroundColor, AppTheme.shapes.large)
        .padding(
            horizontal = AppTheme.spacing.horizontalPadding,
            vertical = AppTheme.spacing.verticalPadding,
        )
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RemoteImage(
            completion.prayer.images.medium,
            Modifier
                .size(64.dp)
                .clip(AppTheme.shapes.medium),
        )
        // weight(1f) gives the text column only the width left after the 64 dp image and the
        // overflow button, so long text is cut off with an ellipsis instead of pushing them out of
        // the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.textSpacing),
        ) {
            // The listener is only recreated when the user click callback changes
            val linkListener = remember(onUserClick) {
                LinkInteractionListener { dispatchUserClick(onUserClick, completion, it) }
            }
            val user = buildUserText(completion, linkListener)
            Text(
                text = user,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodySmall,
            )
            // The second argument is true when the user has no access to the prayer. The returned
            // pair is split so the title text and its inline content map both go to the Text
            // below, which is how an icon can appear inside the title.
            val (title, inlineContent) = titleWithLockIcon(
                completion.prayer.title,
                !completion.prayer.hasAccess,
                AppTheme.colors.textPrimary,
            )
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                inlineContent = inlineContent,
                style = AppTheme.typography.titleSmall,
            )
            // The relative time needs the current Context, which is read from the composition
            // here.
            Text(
                text = completion.createdAt.formatTimeAgo(LocalContext.current),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall,
            )
        }
        // Only the user's own completions get the overflow button, so only those rows can open the
        // remove dialog.
        if (isSelf) {
            AppIconButton(
                R.drawable.ic_horizontal_overflow,
                IconButtonStyle.Plain,
                stringResource(R.string.button_description_more_menu),
                onClick = { invokeOverflowCallback(onOverflowClick, completion) },
            )
        }
    }
}

// The user's name inside the text is a clickable link tagged "User"
@Composable
private fun buildUserText(completion: PrayerCompletion, linkListener: LinkInteractionListener): AnnotatedString {
    // appendStyledText runs first, as an argument, and its return value goes to addLink together
    // with the tag, the user's name, the listener and the link styles.
    return buildAnnotatedString {
        addLink(
            "User",
            appendStyledText(
                stringResource(R.string.user_listened_to, completion.user.name),
                AppTheme.colors.textPrimary,
                AppTheme.colors.textPrimary,
                AppTheme.typography.bodySmall,
                AppTheme.typography.bodySmallBold,
                true,
            ),
            completion.user.name,
            linkListener,
            linkStyles(),
        )
    }
}

/**
 * Default no-op, so a row built without an overflow handler ignores taps on it.
 */
private fun ignoreCompletion(it: PrayerCompletion) {
}

/**
 * Reading the State's value during composition is what makes the row recompose when the press
 * starts or ends.
 */
private fun isPressedState(state: State<Boolean>): Boolean {
    return state.value
}

private fun invokeCompletionCallback(onClick: (PrayerCompletion) -> Unit, completion: PrayerCompletion) {
    onClick(completion)
}

/**
 * Only Clickable annotations react; other LinkAnnotation kinds are ignored. The annotation's
 * contents are not checked, so a Clickable link always reports the completion's own user.
 */
private fun dispatchUserClick(onUserClick: (User) -> Unit, completion: PrayerCompletion, it: LinkAnnotation) {
    if (it is LinkAnnotation.Clickable) {
        onUserClick(completion.user)
    }
}

private fun invokeOverflowCallback(onClick: (PrayerCompletion) -> Unit, completion: PrayerCompletion) {
    onClick(completion)
}

/**
 * Loading placeholder of exactly 10 rows that copy the real row's layout: a 64 dp square and three
 * 16 dp tall bars, 148, 196 and 48 dp wide, for the name, title and time lines. shimmer is on the
 * outer column, so one animation covers all rows.
 */
@Composable
private fun PrayerCompletionShimmer(modifier: Modifier = Modifier) {
    val shimmerModifier = modifier.shimmer()
    Column(
        modifier = shimmerModifier,
    ) {
        repeat(10) {
            Row(
                modifier = Modifier.padding(
                    horizontal = AppTheme.spacing.horizontalPadding,
                    vertical = AppTheme.spacing.verticalPadding,
                ),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .background(AppTheme.colors.surfaceVariant, AppTheme.shapes.medium),
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.textSpacing),
                ) {
                    Box(
                        modifier = Modifier
                            .size(148.dp, 16.dp)
                            .background(AppTheme.colors.surfaceVariant, AppTheme.shapes.small),
                    )
                    Box(
                        modifier = Modifier
                            .size(196.dp, 16.dp)
                            .background(AppTheme.colors.surfaceVariant, AppTheme.shapes.small),
                    )
                    Box(
                        modifier = Modifier
                            .size(48.dp, 16.dp)
                            .background(AppTheme.colors.surfaceVariant, AppTheme.shapes.small),
                    )
                }
            }
        }
    }
}

/**
 * Public entry point. The view model comes by default from the factory in LocalViewModelFactory.
 * Navigation callbacks go straight to the caller; loading, menus and removal go to the view model.
 */
@Composable
fun MelvaFenScreen(
    onBack: () -> Unit,
    onCompletionClick: (PrayerCompletion) -> Unit,
    onManageSharingPreferencesClick: () -> Unit,
    onUserClick: (User) -> Unit,
    viewModel: MelvaFenViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    val state = viewModel.uiState
    MelvaFenContent(
        state = state,
        onLoad = viewModel::loadIfNeeded,
        onBack = onBack,
        onOverflowClick = viewModel::openMoreMenu,
        onCompletionOverflowClick = viewModel::onCompletionOptionsTapped,
        onCompletionClick = onCompletionClick,
        onManageSharingPreferencesClick = onManageSharingPreferencesClick,
        onRemoveClick = viewModel::hidePrayerCompletion,
        onDismissDialog = viewModel::dismissCompletionMoreMenu,
        onUserClick = onUserClick,
    )
}

@Composable
private fun MelvaFenContent(
    state: MelvaFenScreenState,
    onLoad: () -> Unit,
    onBack: () -> Unit,
    onOverflowClick: () -> Unit,
    onCompletionOverflowClick: (PrayerCompletion) -> Unit,
    onCompletionClick: (PrayerCompletion) -> Unit,
    onManageSharingPreferencesClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onDismissDialog: () -> Unit,
    onUserClick: (User) -> Unit,
    modifier: Modifier = Modifier,
) {
    // LaunchedEffect(Unit) runs once when this content enters composition, not on each
    // recomposition. The same onLoad is passed again as the body's retry action.
    LaunchedEffect(Unit) {
        onLoad()
    }
    Box(modifier = modifier) {
        ScreenScaffold(
            modifier = Modifier.padding(AppTheme.spacing.screenPadding),
            topBar = {
                MelvaFenTopBar(
                    onBack = onBack,
                    onOverflowClick = onOverflowClick,
                )
            },
        ) {
            MelvaFenBody(
                state = state,
                onCompletionOverflowClick = onCompletionOverflowClick,
                onCompletionClick = onCompletionClick,
                onUserClick = onUserClick,
                onRetry = onLoad,
            )
        }
        // The two dialog flags are checked on their own. If both were true, both dialogs would be
        // composed, and each is closed through the same onDismissDialog.
        if (state.isMoreMenuVisible) {
            DraggableOptionsDialog(onDismissDialog) {
                ManageSharingOption(onManageSharingPreferencesClick, onDismissDialog)
            }
        }
        if (state.isCompletionMoreMenuVisible) {
            DraggableOptionsDialog(onDismissDialog) {
                RemoveMelvaFenOption(onRemoveClick, onDismissDialog)
            }
        }
    }
}

@Composable
private fun MelvaFenTopBar(
    onBack: () -> Unit,
    onOverflowClick: () -> Unit,
) {
    CenteredToolbarWithBackButton(
        onNavigateUp = onBack,
        title = stringResource(R.string.prayer_activity_title),
        actions = { ToolbarOverflowMenu(onOverflowClick) },
    )
}

@Composable
private fun RowScope.ToolbarOverflowMenu(onClick: () -> Unit) {
    AppIconButton(
        R.drawable.ic_horizontal_overflow,
        IconButtonStyle.Plain,
        stringResource(R.string.button_description_more_menu),
        onClick = onClick,
    )
}

@Composable
private fun MelvaFenBody(
    state: MelvaFenScreenState,
    onCompletionOverflowClick: (PrayerCompletion) -> Unit,
    onCompletionClick: (PrayerCompletion) -> Unit,
    onUserClick: (User) -> Unit,
    onRetry: () -> Unit,
) {
    // Unloaded draws nothing, which covers the first frame before the launched load call has run.
    when (state.loadingState) {
        LoadState.Unloaded -> Unit
        LoadState.Loading -> PrayerCompletionShimmer()
        LoadState.Loaded -> {
            val listState = rememberLazyListState()
            // The fading edge is tied to the list state, so it follows the list's scroll position;
            // 80 dp is the fade length.
            val modifier = Modifier.fadingEdge(80.dp, ScrollSource.LazyList(listState))
            LazyColumn(
                modifier = modifier,
                state = listState,
            ) {
                val list = state.completions
                // Items are keyed by completion id, so a row keeps its identity when the list
                // changes. Compose throws if two items share a key, so ids must be unique within
                // the list. contentType null puts every item under one type.
                items(
                    count = list.size,
                    key = {
                        getCompletionKey(list[it])
                    },
                    contentType = {
                        null
                    },
                ) {
                    val completion = list[it]
                    PrayerCompletionRow(
                        completion = completion,
                        isSelf = completion.user.isSelf,
                        onCompletionClick = onCompletionClick,
                        onUserClick = onUserClick,
                        modifier = Modifier.animateItem(),
                        onOverflowClick = onCompletionOverflowClick,
                    )
                }
            }
        }
        LoadState.FailedToLoad -> {
            // fillMaxSize followed by wrapContentSize centers the retry view in the whole body
            // area.
            LoadErrorView(
                onRetry = onRetry,
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(),
            )
        }
    }
}

/**
 * The id is the item's LazyColumn key, so it must stay the same for a completion across reloads
 * for rows to animate instead of being rebuilt.
 */
private fun getCompletionKey(it: PrayerCompletion): Any {
    return it.id
}

/**
 * Option in the toolbar's more-menu dialog; a tap runs onManageSharing first and then closes the
 * dialog.
 */
@Composable
private fun ManageSharingOption(onManageSharing: () -> Unit, onDismiss: () -> Unit) {
    val title = stringResource(R.string.manage_sharing_preferences)
    val tint = AppIcons.settings
    DialogOption(title, { invokeManageCallbacks(onManageSharing, onDismiss) }, icon = tint)
}
