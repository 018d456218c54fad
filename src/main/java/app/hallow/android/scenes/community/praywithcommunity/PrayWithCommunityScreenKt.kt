/*
 * Shows a list of communities to choose one to pray with, plus rows for finding a church and
 * creating a group, and a continue button at the bottom. The public PrayWithCommunityScreen gets
 * the view model, forwards its navigation events and reloads communities on every resume. It
 * passes the view model's screen state to the internal stateless screen, which reports every tap
 * as a PrayWithCommunityAction through one onAction callback. The state's loading state decides
 * what the list shows: shimmering placeholders, a retry panel, or the community rows followed by
 * the two fixed action rows. A non-null dialogContent in the state adds a dialog over the screen.
 */
package app.hallow.android.scenes.community.praywithcommunity

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import components.CenteredToolbarWithBackButton
import components.DraggableOptionsDialog
import components.FailedToLoadContent
import components.HallowIcons
import components.HallowScaffold
import components.TagNeutral
import norvitra.ToolbarTextButton as HallowTextButton
import norvitra.PrimaryFullButton
import components.withEnabledAlpha as enabledAlpha
import components.fadingEdge
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize
import di2.LocalViewModelFactory
import app.hallow.android.scenes.community.praywithcommunity.PrayWithCommunityListItem.ListItemStatus
import app.hallow.android.scenes.community.praywithcommunity.PrayWithCommunityScreenState.LoadingState
import theme.HallowTheme
import com.valentinilk.shimmer.shimmer

/**
 * Draws a fixed action row with a 64dp circular icon badge and a one-line title. Padding is
 * applied before clickable, so the padded margin around the row does not respond to taps.
 */
@Composable
private fun ActionableItem(
    title: String,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = HallowTheme
    Row(
        modifier = modifier
            .padding(vertical = theme.dimens.itemSpacing, horizontal = theme.dimens.horizontalPadding)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(theme.dimens.rowSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(64.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Modifier order matters here: fillMaxSize makes the background circle cover the whole
            // 64dp box, and wrapContentSize then draws the glyph at its own size, centred inside
            // that circle.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = theme.colors.textPrimary,
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        theme.colors.surface,
                        theme.shapes.circle,
                    )
                    .wrapContentSize(),
            )
        }

        // weight(1f) gives the title all width left after the badge, so a long title is cut with
        // an ellipsis instead of pushing the row wider.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = theme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = theme.typography.subtitle,
        )
    }
}

/**
 * Draws one community row: thumbnail, name, optional parent name, address and member count, and a
 * trailing marker that depends on the item's status.
 */
@Composable
private fun PrayWithCommunityListItem(
    item: PrayWithCommunityListItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Exhaustive over the four statuses. WAITLIST and RESTRICTED rows are only drawn faded; the
    // row stays clickable in every status, so any blocking of those items must happen where
    // SelectCommunity is handled.
    val isSelectable = when (item.status) {
        ListItemStatus.DEFAULT, ListItemStatus.SELECTED -> true
        ListItemStatus.WAITLIST, ListItemStatus.RESTRICTED -> false
    }
    val community = item.community
    Row(
        modifier = modifier
            .padding(vertical = HallowTheme.dimens.itemSpacing, horizontal = HallowTheme.dimens.horizontalPadding)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.rowSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommunityThumbnail(
            imageUrl = community.imageUrl,
            color = community.color,
            thumbnailSize = ThumbnailSize.M,
            modifier = Modifier.enabledAlpha(isSelectable),
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .enabledAlpha(isSelectable),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.textSpacing),
        ) {
            Text(
                text = community.name,
                color = HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.subtitle,
            )

            // The parent name line appears only when parentDetails is non-null; otherwise the row
            // has two text lines instead of three.
            community.parentDetails?.let { parentDetails ->
                Text(
                    text = parentDetails.name,
                    color = HallowTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.caption,
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.textSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The address and the dot separator appear together only when the label is neither
                // null nor empty, so the member count never starts with a dangling dot.
                if (!community.simpleAddressLabel.isNullOrEmpty()) {
                    Text(
                        text = community.simpleAddressLabel,
                        color = HallowTheme.colors.textSecondary,
                        style = HallowTheme.typography.caption,
                    )
                    // Separator between the address and the member count
                    Icon(
                        painter = painterResource(R.drawable.ic_dot),
                        contentDescription = "",
                        modifier = Modifier.size(4.dp),
                        tint = HallowTheme.colors.textSecondary,
                    )
                }

                // A null memberSummary or memberCount counts as 0. The count is passed twice: once
                // to pick the plural form and once as the format argument. For example, 1 picks
                // the singular form and 12 picks the plural form showing "12".
                Text(
                    text = pluralStringResource(
                        R.plurals.plural_members,
                        community.memberSummary?.memberCount ?: 0,
                        community.memberSummary?.memberCount ?: 0,
                    ),
                    color = HallowTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.caption,
                )
            }
        }

        // Trailing slot: DEFAULT shows nothing, SELECTED shows an accent check icon, and WAITLIST
        // and RESTRICTED each show a neutral tag with their own label.
        when (item.status) {
            ListItemStatus.DEFAULT -> {
            }

            ListItemStatus.SELECTED -> {
                Icon(
                    painter = painterResource(HallowIcons.check),
                    contentDescription = null,
                    tint = HallowTheme.colors.accent,
                )
            }

            ListItemStatus.WAITLIST -> {
                TagNeutral(
                    stringResource(R.string.community_content_waitlist),
                )
            }

            ListItemStatus.RESTRICTED -> {
                TagNeutral(
                    stringResource(R.string.community_content_restricted),
                )
            }
        }
    }
}

/**
 * Stateless screen. It reads only from state and sends every interaction to onAction. The empty
 * default lambda lets it be composed without any action handling.
 */
@Composable
internal fun PrayWithCommunityScreen(
    state: PrayWithCommunityScreenState,
    modifier: Modifier = Modifier,
    onAction: (PrayWithCommunityAction) -> Unit = {},
) {
    // systemBarsPadding on the scaffold keeps both the toolbar and the content clear of the system
    // bar insets. The back arrow sends Back and the toolbar text button sends Skip.
    HallowScaffold(modifier = modifier.systemBarsPadding(), topBar = {
        CenteredToolbarWithBackButton(onBack = { onAction(PrayWithCommunityAction.Back) }) {
            HallowTextButton(stringResource(R.string.general_word_skip), onClick = {
                onAction(PrayWithCommunityAction.Skip)
            })
        }
    }) {

        Column(
            modifier = Modifier.padding(bottom = HallowTheme.dimens.bottomPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // weight(1f) makes the list take the height left after the spacer and the continue
            // button, which keeps the button pinned to the bottom. The shimmer is applied only
            // while LOADING, and scrolling is enabled only when LOADED, so the placeholder and
            // failure views cannot be scrolled.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(horizontal = HallowTheme.dimens.listPadding)
                    .fadingEdge(80.dp)
                    .then(if (state.loadingState == LoadingState.LOADING) Modifier.shimmer() else Modifier),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
                userScrollEnabled = state.loadingState == LoadingState.LOADED,
            ) {

                // The header has a fixed key and is emitted before the state switch, so it shows
                // in the loading, failed and loaded states alike.
                item(key = "header", content = PrayWithCommunityComposables.headerItem)

                when (state.loadingState) {
                    LoadingState.LOADING -> {
                        // Six placeholder rows stand in for communities while loading; the shimmer
                        // on the list animates them.
                        items(6, itemContent = PrayWithCommunityComposables.dividerItem)
                    }

                    // On failure, the retry panel takes the place of the community rows and both
                    // action rows; its button sends Retry.
                    LoadingState.FAILED -> {
                        item {
                            FailedToLoadContent(
                                onAction = { onAction(PrayWithCommunityAction.Retry) },
                                modifier = Modifier.padding(top = HallowTheme.dimens.topPadding),
                            )
                        }
                    }

                    // Each row is keyed by community id. The ids must be unique within
                    // state.communities, because LazyColumn rejects duplicate keys. Stable keys
                    // let rows keep their identity when the selection changes.
                    LoadingState.LOADED -> {
                        items(
                            state.communities,
                            key = { it.community.id },
                        ) { item ->
                            PrayWithCommunityListItem(
                                item,
                                onClick = { onAction(PrayWithCommunityAction.SelectCommunity(item)) },
                            )
                        }

                        // The two action rows follow the communities and appear only when loaded;
                        // they send JoinChurch and CreateGroup.
                        item {
                            ActionableItem(
                                title = stringResource(R.string.community_content_find_a_church),
                                iconRes = HallowIcons.church,
                                onClick = { onAction(PrayWithCommunityAction.JoinChurch) },
                            )
                        }

                        item {
                            ActionableItem(
                                title = stringResource(R.string.create_a_group),
                                iconRes = HallowIcons.group,
                                onClick = { onAction(PrayWithCommunityAction.CreateGroup) },
                            )
                        }

                        item(content = PrayWithCommunityComposables.spacerItem)
                    }
                }
            }

            Spacer(modifier = Modifier.height(HallowTheme.dimens.itemSpacing))

            // Arguments are positional: the label, the modifier, state.hasSelectedCommunity(),
            // then state.isContinueButtonLoading. A tap sends Continue.
            PrimaryFullButton(
                stringResource(R.string.general_word_continue),
                Modifier.padding(horizontal = HallowTheme.dimens.buttonPadding),
                state.hasSelectedCommunity(),
                state.isContinueButtonLoading,
            ) {
                onAction(PrayWithCommunityAction.Continue)
            }
        }

        // The dialog is composed whenever dialogContent is non-null. Dismissing it only sends
        // DismissDialog, so it stays visible until the state clears dialogContent.
        state.dialogContent?.let { dialog ->
            DraggableOptionsDialog(
                onDismissRequest = { onAction(PrayWithCommunityAction.DismissDialog) },
                title = dialog.title,
            ) {
                Text(
                    text = dialog.description,
                    modifier = Modifier
                        .padding(horizontal = HallowTheme.dimens.horizontalPadding)
                        .padding(bottom = HallowTheme.dimens.horizontalPadding),
                    color = HallowTheme.colors.textTertiary,
                    style = HallowTheme.typography.body,
                )
            }
        }
    }
}

/**
 * Stateful entry point that connects the view model to the stateless screen. By default the view
 * model comes from the factory provided through LocalViewModelFactory.
 */
@Composable
fun PrayWithCommunityScreen(
    onNavigation: (PrayWithCommunityNavigation) -> Unit,
    viewModel: PrayWithCommunityViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // The navigation LiveData is read as Compose state. The effect is keyed on the event object,
    // so it runs again each time a new event object arrives.
    val navigationEvent by viewModel.navigation.observeAsState()
    LaunchedEffect(navigationEvent) {
        // onNavigation is called only when consumeContent returns non-null; a null result sends
        // nothing.
        navigationEvent?.consumeContent()?.let { onNavigation(it) }
    }
    // Runs on the first resume and on every later one, so communities are reloaded each time the
    // screen comes back to the foreground. The pause/dispose block is empty because nothing
    // started here needs undoing.
    LifecycleResumeEffect(Unit) {
        viewModel.loadCommunities()
        onPauseOrDispose { }
    }
    // getScreenState() is read on each composition of this function, and viewModel::onAction
    // receives every action raised by the stateless screen.
    PrayWithCommunityScreen(
        state = viewModel.getScreenState(),
        onAction = viewModel::onAction,
    )
}
