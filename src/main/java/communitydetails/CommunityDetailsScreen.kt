/*
 * Draws everything from the single CommunityDetailsScreenState it is given and hands each tap back
 * through a callback, keeping no state of its own. The loading state picks what fills the
 * scaffold: a spinner, a retry panel, or a lazy list built from the private Header, Actions,
 * LinkRow and CommunityRow composables. The dialogs are drawn after the scaffold, each from its
 * own flag in the state, so opening or closing one is only a change to the state. A callback
 * passed in here reaches the helper that shows its control.
 */
package communitydetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.community.Community
import components.ConfirmationDialog
import components.DraggableOptionsDialog
import components.FailedToLoadContent
import components.HallowScaffold
import components.HallowTopBar
import components.defaultOptionRow
import norvitra.HallowPrimaryButton
import norvitra.ToolbarTextButton
import pages.ExternalSectionsData
import theme.HallowTheme

/**
 * The community profile: header, the actions open to the viewer (join, message, edit, settings,
 * share), the linked churches, groups and small groups, and the options, unlink and delete dialogs
 * the state asks for. Every tap is handed to the fragment; the state is the view model's.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommunityDetailsScreen(
    uiState: CommunityDetailsScreenState,
    externalSectionsFlow: ExternalSectionsData,
    onRetry: () -> Unit,
    onJoin: () -> Unit,
    onMessage: () -> Unit,
    onEdit: () -> Unit,
    onMore: () -> Unit,
    onClose: () -> Unit,
    onOpenCommunity: () -> Unit,
    onDismissDialog: () -> Unit,
    onInvite: () -> Unit,
    onLeaveCommunity: () -> Unit,
    onEditDetails: () -> Unit,
    onUnlinkCommunity: () -> Unit,
    onConfirmUnlinkCommunity: () -> Unit,
    onViewChurches: () -> Unit,
    onViewNonChurchCommunities: () -> Unit,
    onViewCommunity: (Community) -> Unit,
    onJaltaLia: () -> Unit,
    onShareCommunity: (String) -> Unit,
    onDeleteCommunity: () -> Unit,
    onConfirmDeleteCommunity: () -> Unit,
    onDismissDeleteCommunity: () -> Unit,
    onSmallGroupSelected: () -> Unit,
    onNavToDeeplink: (Deeplink) -> Unit,
    onPartnerBenefits: () -> Unit,
    onShowOnboarding: () -> Unit,
) {
    // A deleted community has nothing left to show.
    LaunchedEffect(uiState.isDeleted) { if (uiState.isDeleted) onDismissDeleteCommunity() }
    // The first load; loadCommunity does nothing while the community is loading or loaded.
    LaunchedEffect(Unit) { onRetry() }

    HallowScaffold(topBar = {
        HallowTopBar(onBack = onClose, title = uiState.communityName) {
            // The More button appears only once loading has finished, so the options dialog it
            // opens can use the loaded community's flags, such as admin, leave and delete rights.
            if (uiState.loadingState == CommunityDetailsScreenState.LoadingState.LOADED) {
                ToolbarTextButton(stringResource(R.string.community_details_more), onClick = onMore)
            }
        }
    }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (uiState.loadingState) {
                // UNLOADED is the state before the first onRetry has run, so it shows the same
                // spinner as LOADING, and the screen never flashes empty.
                CommunityDetailsScreenState.LoadingState.UNLOADED,
                CommunityDetailsScreenState.LoadingState.LOADING ->
                    CircularProgressIndicator(Modifier.align(Alignment.Center))

                // Retrying uses the same onRetry as the first load, so a failure always leads back
                // through loadCommunity.
                CommunityDetailsScreenState.LoadingState.FAILED_TO_LOAD -> FailedToLoadContent(onAction = onRetry)

                CommunityDetailsScreenState.LoadingState.LOADED -> LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
                ) {
                    // The header and the actions are single items, each at the top of the list, so
                    // they scroll away with the linked communities below them.
                    item { Header(uiState) }
                    item {
                        Actions(uiState, onJoin, onMessage, onEditDetails, onJaltaLia, onShareCommunity,
                            onOpenCommunity, onPartnerBenefits, onShowOnboarding)
                    }
                    // The small groups row is only a link. It has no preview rows because the
                    // state holds only a flag for small groups.
                    if (uiState.hasSmallGroups) {
                        item { LinkRow(stringResource(R.string.community_small_groups_title), onSmallGroupSelected) }
                    }
                    // The title row and its preview rows are added together, so an empty preview
                    // list leaves out both.
                    if (uiState.previewParishChildCommunities.isNotEmpty()) {
                        item { LinkRow(stringResource(R.string.community_detail_churches_screen_title), onViewChurches) }
                        // Rows are keyed by community id, so the lazy list keeps each row's
                        // identity when the previews change.
                        items(uiState.previewParishChildCommunities, key = { it.id }) { CommunityRow(it, onViewCommunity) }
                    }
                    if (uiState.previewBasicChildCommunities.isNotEmpty()) {
                        item { LinkRow(stringResource(R.string.community_detail_groups_screen_title), onViewNonChurchCommunities) }
                        // Keys must be unique across the whole LazyColumn, so ids here are
                        // negated: a community with id 7 gets key 7 in the churches list and -7
                        // here, and two rows with the same id never share a key.
                        items(uiState.previewBasicChildCommunities, key = { -it.id }) { CommunityRow(it, onViewCommunity) }
                    }
                }
            }
        }
    }

    // The options sheet builds its rows from the state. Share and report are always shown, while
    // edit, unlink, leave and delete each depend on their own flag.
    if (uiState.showMoreOptionsDialog) {
        DraggableOptionsDialog(onDismissRequest = onDismissDialog) {
            // The string tells onShareCommunity where the share began: "options_menu" here and
            // "profile" from the share button in Actions.
            defaultOptionRow(stringResource(R.string.general_word_share), onClick = { onShareCommunity("options_menu") })
            if (uiState.isAdmin) defaultOptionRow(stringResource(R.string.general_word_edit), onClick = onEdit)
            defaultOptionRow(stringResource(R.string.community_profile_report), onClick = onInvite)
            if (uiState.showLinkToCommunityOption) {
                defaultOptionRow(stringResource(R.string.community_unlink_confirmation_title), onClick = onUnlinkCommunity)
            }
            if (uiState.canLeave) defaultOptionRow(stringResource(R.string.community_details_leave), onClick = onLeaveCommunity)
            if (uiState.canDelete) defaultOptionRow(stringResource(R.string.general_word_delete), onClick = onDeleteCommunity)
        }
    }
    // Each confirmation dialog is drawn whenever its flag is set, independently of the others.
    // Cancelling or tapping outside calls onDismissDialog, and that callback has to clear the
    // flag.
    if (uiState.showUnlinkCommunityAlertDialog) {
        ConfirmationDialog(
            title = stringResource(R.string.community_unlink_confirmation_title),
            message = stringResource(R.string.community_unlink_confirmation_message),
            onConfirm = onConfirmUnlinkCommunity,
            onDismissRequest = onDismissDialog,
            confirmText = stringResource(R.string.general_word_yes),
            dismissText = stringResource(R.string.general_word_cancel),
            onDismiss = onDismissDialog,
        )
    }
    if (uiState.isDeleteDialogVisible) {
        ConfirmationDialog(
            title = stringResource(R.string.community_details_delete_title),
            message = stringResource(R.string.community_details_delete_message),
            onConfirm = onConfirmDeleteCommunity,
            onDismissRequest = onDismissDialog,
            confirmText = stringResource(R.string.general_word_delete),
            dismissText = stringResource(R.string.general_word_cancel),
            onDismiss = onDismissDialog,
        )
    }
    // An error shows a single OK dialog. Both confirming and dismissing call onDismissDialog, so
    // the dialog stays until the state drops errorInfo.
    uiState.errorInfo?.let { error ->
        ConfirmationDialog(
            title = error.title,
            message = error.errorMessage,
            onConfirm = onDismissDialog,
            onDismissRequest = onDismissDialog,
            confirmText = stringResource(R.string.general_word_ok),
        )
    }
}

/**
 * The community's identity, stacked with text spacing. The tag, address and description each
 * appear only when present.
 */
@Composable
private fun Header(state: CommunityDetailsScreenState) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = HallowTheme.dimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.textSpacing),
    ) {
        state.tagText?.let { Text(it, color = HallowTheme.colors.accent, style = HallowTheme.typography.caption) }
        Text(state.communityName, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.headline)
        state.communityAddress?.let { Text(it, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.caption) }
        // The member count is passed twice: the first picks the plural form (for example "one" for
        // 1), the second fills the number into the text.
        Text(
            pluralStringResource(R.plurals.plural_members, state.memberCount, state.memberCount),
            color = HallowTheme.colors.textSecondary,
            style = HallowTheme.typography.caption,
        )
        // An empty description adds no Text, so no extra spacing is left at the bottom of the
        // header.
        if (state.communityDescription.isNotEmpty()) {
            Text(state.communityDescription, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.body)
        }
    }
}

/**
 * The primary membership button, then the admin setup tools, then share and partner benefits. Each
 * callback comes straight from CommunityDetailsScreen.
 */
@Composable
private fun Actions(
    state: CommunityDetailsScreenState,
    onJoin: () -> Unit,
    onMessage: () -> Unit,
    onEditDetails: () -> Unit,
    onJaltaLia: () -> Unit,
    onShareCommunity: (String) -> Unit,
    onOpenCommunity: () -> Unit,
    onPartnerBenefits: () -> Unit,
    onShowOnboarding: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = HallowTheme.dimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
    ) {
        // The cases are checked in order. Just after joining, "go to community" wins even if the
        // viewer is also an active member, and an active member gets Message rather than Join.
        when {
            state.didJustJoin -> HallowPrimaryButton(stringResource(R.string.community_details_go_to_community), onOpenCommunity)
            state.isActiveMember -> HallowPrimaryButton(stringResource(R.string.community_details_message), onMessage)
            // There is no else branch. A JOINED member who is neither active nor just joined sees
            // no primary button at all.
            state.membershipStatus != app.hallow.android.models.community.MemberSummary.MembershipStatus.JOINED ->
                HallowPrimaryButton(stringResource(R.string.general_word_join), onJoin, isLoading = state.isJoining)
        }
        if (state.isAdmin) {
            // Finish setup is only offered to admins of a community not yet launched. Its loading
            // indicator follows the fetch of the onboarding steps.
            if (!state.isLaunched) {
                ToolbarTextButton(stringResource(R.string.community_details_finish_setup), onShowOnboarding,
                    isLoading = state.isLoadingOnboardingSteps)
            }
            ToolbarTextButton(stringResource(R.string.community_settings_group_info), onEditDetails)
            ToolbarTextButton(stringResource(R.string.community_settings_group_settings), onJaltaLia)
        }
        // This share passes "profile", which sets it apart from the options-menu share.
        ToolbarTextButton(stringResource(R.string.general_word_share), { onShareCommunity("profile") })
        if (state.isPartner) ToolbarTextButton(stringResource(R.string.community_details_partner_benefits), onPartnerBenefits)
    }
}

/**
 * A full-width tappable section title that opens the full list behind a preview group.
 */
@Composable
private fun LinkRow(title: String, onClick: () -> Unit) {
    Text(
        title,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
            .padding(horizontal = HallowTheme.dimens.horizontalPadding, vertical = HallowTheme.dimens.textSpacing),
        color = HallowTheme.colors.textPrimary,
        style = HallowTheme.typography.title,
    )
}

/**
 * One linked community in a preview list. Tapping it passes that community to onViewCommunity,
 * which both preview lists share.
 */
@Composable
private fun CommunityRow(community: Community, onClick: (Community) -> Unit) {
    Column(
        Modifier.fillMaxWidth().clickable { onClick(community) }
            .padding(horizontal = HallowTheme.dimens.horizontalPadding, vertical = HallowTheme.dimens.textSpacing),
    ) {
        Text(community.name, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.subtitle)
        // The address line appears only when the community has a simpleAddressLabel.
        community.simpleAddressLabel?.let { Text(it, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.caption) }
    }
}
