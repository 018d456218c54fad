/*
 * Shows a screen that lists communities from view model state and lets the user pick one to link,
 * with a confirmation dialog and an error dialog on top. LinkCommunitiesScreen reads
 * PeltaNiaViewModel.state and passes the view model's methods down as plain callbacks, so the
 * private composables never touch the view model. The body switches between a spinner, a retry
 * panel and the list based on loadingState. Tapping a community calls showLinkAlert; the dialog's
 * confirm calls linkSmallGroup, and dismiss or cancel calls dismissAlert.
 */
package peltania

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.hallow.android.R
import app.hallow.android.models.community.Community
import components.ConfirmationDialog as AlertDialog
import components.ColorTokens
import components.FailedToLoadContent
import components.GenericErrorDialog
import components.HallowScaffold
import components.HallowTopBar
import components.debounceClickable
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize
import norvitra.IconButtonSize
import norvitra.iconButton as TransparentNeutralIconButton
import theme.HallowTheme
import androidx.compose.foundation.layout.systemBarsPadding

@Composable
fun LinkCommunitiesScreen(
    viewModel: PeltaNiaViewModel,
    onBackClick: () -> Unit,
    onFindChurch: () -> Unit,
) {
    // Reloads communities on each resume, so returning from another screen (such as the
    // find-church flow) refreshes the list; the retry button uses refresh instead, a different
    // view model method.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        refreshOnResume(viewModel)
    }

    // Method references are bound to this viewModel instance, so every callback below ends up in
    // the same view model whose state is rendered here.
    renderScaffold(
        state = viewModel.state,
        onBackClick = onBackClick,
        onFindChurch = onFindChurch,
        onRetry = viewModel::refresh,
        onLinkToCommunity = viewModel::showLinkAlert,
        onDialogDismiss = viewModel::dismissAlert,
        onConfirmLink = viewModel::linkSmallGroup,
    )
}

/**
 * Kept separate from the effect lambda so the resume behaviour has one named place to change.
 */
private fun refreshOnResume(viewModel: PeltaNiaViewModel) {
    viewModel.loadCommunities()
}

@Composable
private fun renderTopBar(onBackClick: () -> Unit) {
    HallowTopBar(onBackClick = onBackClick)
}

@Composable
private fun renderScaffold(
    state: PeltaNiaScreenState,
    onBackClick: () -> Unit,
    onFindChurch: () -> Unit,
    onRetry: () -> Unit,
    onLinkToCommunity: (Community) -> Unit,
    onDialogDismiss: () -> Unit,
    onConfirmLink: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scaffold's content padding argument is discarded, so the body applies no padding from
    // the scaffold; it sets its own horizontal screen padding instead.
    HallowScaffold(
        modifier = modifier.systemBarsPadding(),
        topBar = { renderTopBar(onBackClick) },
        content = { _ ->
            renderLinkCommunitiesBody(
                state = state,
                onConfirm = onConfirmLink,
                onDismiss = onDialogDismiss,
                onRetry = onRetry,
                onFindChurch = onFindChurch,
                onLinkToCommunity = onLinkToCommunity,
            )
        },
    )
}

@Composable
private fun renderLinkCommunitiesBody(
    state: PeltaNiaScreenState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    onFindChurch: () -> Unit,
    onLinkToCommunity: (Community) -> Unit,
) {
    // The headers are fixed text; only the block after them changes with loading state.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = HallowTheme.dimens.horizontalScreenPadding),
    ) {
        Text(
            text = stringResource(R.string.community_link_title),
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.title,
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingLarge))
        Text(
            text = stringResource(R.string.community_link_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textSecondary,
            style = HallowTheme.typography.body,
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingMedium))
        Text(
            text = stringResource(R.string.my_groups_title),
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.heading,
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingSmall))
        // Animates only when loadingState changes; new or changed communities while LOADED
        // recompose in place without a fade. The 100 ms fade-in delay lets the outgoing content
        // start fading before the incoming one appears.
        AnimatedContent(
            targetState = state.loadingState,
            transitionSpec = {
                fadeIn(tween(delayMillis = 100)) togetherWith
                        fadeOut(tween())
            },
            label = "loading_state",
        ) { loadingState ->
            renderLoadState(
                loadState = loadingState,
                state = state,
                onRetry = onRetry,
                onFindChurch = onFindChurch,
                onLinkToCommunity = onLinkToCommunity,
            )
        }
    }

    // Both dialogs sit outside the Column, so they overlay whatever load state is shown, and both
    // can appear at once if the flag and errorInfo are set together. A null communityToLink gives
    // the title an empty name rather than failing. Back press, outside tap and Cancel all route to
    // onDismiss.
    if (state.showPeltaNiaAlertDialog) {
        AlertDialog(
            title = stringResource(
                R.string.community_link_confirmation_title,
                state.communityToLink?.name ?: "",
            ),
            message = stringResource(R.string.community_link_confirmation_message),
            confirmText = stringResource(R.string.button_confirm_action),
            onConfirm = onConfirm,
            onDismissRequest = onDismiss,
            dismissText = stringResource(R.string.general_word_cancel),
            onCancel = onDismiss,
        )
    }

    // Shown whenever errorInfo is non-null; it reuses the same onDismiss callback as the link
    // dialog, so closing it also calls dismissAlert.
    state.errorInfo?.let { errorInfo ->
        GenericErrorDialog(
            errorInfo = errorInfo,
            onDismiss = onDismiss,
        )
    }
}

/**
 * The ColumnScope receiver comes from the enclosing Column, since the AnimatedContent lambda does
 * not provide one, and it is what makes Modifier.weight usable in the LOADED branch.
 */
@Composable
private fun ColumnScope.renderLoadState(
    loadState: LoadingState,
    state: PeltaNiaScreenState,
    onRetry: () -> Unit,
    onFindChurch: () -> Unit,
    onLinkToCommunity: (Community) -> Unit,
) {
    when (loadState) {
        LoadingState.LOADING -> {
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Sized to 24 dp and centred across the full width, with vertical padding setting
                // how much height the loading block takes.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = HallowTheme.dimens.progressPadding)
                        .size(24.dp),
                    color = HallowTheme.colors.primary,
                )
            }
        }

        LoadingState.FAIL -> {
            // Retry calls the view model's refresh, not loadCommunities.
            FailedToLoadContent(
                modifier = Modifier.padding(vertical = HallowTheme.dimens.spacingSmall),
                onRetry = onRetry,
            )
        }

        LoadingState.LOADED -> {
            renderCommunitiesList(
                state = state,
                onFindChurch = onFindChurch,
                onLinkToCommunity = onLinkToCommunity,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun renderPeltaNiaItem(community: Community, onLinkClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommunityThumbnail(
            imageUrl = community.imageUrl,
            color = community.color,
            thumbnailSize = ThumbnailSize.M,
        )
        Column(modifier = Modifier.weight(1f)) {
            // Long names are cut to a single line with an ellipsis so the row height stays stable.
            Text(
                text = community.name,
                style = HallowTheme.typography.subheading,
                color = HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // This spacer is added even when no address line follows.
            Spacer(modifier = Modifier.height(HallowTheme.dimens.textSpacing))
            // The address line is skipped both when the label is null and when it is an empty
            // string.
            community.simpleAddressLabel?.let { simpleAddressLabel ->
                if (simpleAddressLabel.isNotEmpty()) {
                    Text(
                        text = simpleAddressLabel,
                        style = HallowTheme.typography.caption,
                        color = HallowTheme.colors.textSecondary,
                    )
                }
            }
            // A missing member summary, or a null count inside it, shows as 0 members rather than
            // hiding the line.
            val memberCount = community.memberSummary?.memberCount ?: 0
            // The count is passed twice, once to choose the plural form and once as the format
            // argument; for 1 the singular form is picked and filled with 1, for 0 or 5 the other
            // form is used.
            Text(
                text = pluralStringResource(
                    R.plurals.plural_members,
                    memberCount,
                    memberCount,
                ),
                style = HallowTheme.typography.caption,
                color = HallowTheme.colors.textTertiary,
            )
        }
        // The button and the row's own click both call the same onLinkClick path, so either one
        // opens the confirmation dialog for this community.
        TransparentNeutralIconButton(
            icon = ColorTokens.linkButtonIcon(),
            size = IconButtonSize.Small,
            onClick = onLinkClick,
        )
    }
}

@Composable
private fun renderCommunitiesList(
    state: PeltaNiaScreenState,
    onFindChurch: () -> Unit,
    onLinkToCommunity: (Community) -> Unit,
    modifier: Modifier = Modifier,
) {
    val communities = state.communities
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingSmall),
    ) {
        // Keys are community ids, so row state follows a community when the list reorders;
        // duplicate ids in the list make LazyColumn throw. Every item returns the same null
        // content type.
        items(
            count = communities.size,
            key = { communities[it].id },
            contentType = { null },
        ) { index ->
            val community = communities[index]
            // The lambdas capture this item's community, so a click always links the community
            // shown in that row even after the list changes.
            renderPeltaNiaItem(
                community = community,
                onLinkClick = { onLinkToCommunity(community) },
                modifier = Modifier
                    .padding(vertical = HallowTheme.dimens.spacingSmall)
                    .debounceClickable { onLinkToCommunity(community) },
            )
        }

        // Appended after the communities, so the find-church entry still shows when the list is
        // empty.
        item {
            renderFindChurchItem(
                modifier = Modifier.padding(vertical = HallowTheme.dimens.spacingSmall),
                onClick = onFindChurch,
            )
        }
    }
}

@Composable
private fun renderFindChurchItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row is the click target, debounced like the community rows.
    Row(
        modifier = modifier
            .debounceClickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon fills the 64 dp box so the background covers it; wrapContentSize then draws the
        // painter at its own size centred on that background.
        Box(modifier = Modifier.size(64.dp)) {
            Icon(
                painter = painterResource(ColorTokens.findChurchIcon()),
                contentDescription = null, // Decorative icon
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = HallowTheme.colors.surface,
                        shape = HallowTheme.shapes.icon,
                    )
                    .wrapContentSize(),
                tint = HallowTheme.colors.textPrimary,
            )
        }
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.community_link_find_my_church),
            style = HallowTheme.typography.subheading,
            color = HallowTheme.colors.textPrimary,
        )
    }
}
