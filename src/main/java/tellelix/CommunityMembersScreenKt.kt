/*
 * Renders a community's member list as a stateless screen: every value it shows comes from
 * CommunityMembersState, and every user action leaves through a callback, so the screen itself
 * changes no state. On first composition it asks for a load, then draws a toolbar with a share
 * action above a paged list. In that list, each row's trailing buttons depend on whether admin
 * actions are allowed, whether the member is still pending, and the viewer's relationship to them.
 * Boolean flags in the state decide which dialogs appear over the list, and a dialog stays up
 * until the caller clears its flag, usually in response to onDismissDialog.
 */
package tellelix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.community.CommunityMemberProfile
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import app.hallow.android.utilities.EventLogger
import dagger.Lazy
import components.HallowAlertDialog
import components.AppIcons
import components.CenteredToolbarWithBackButton
import components.DefaultOptionRow
import components.DraggableOptionsDialog
import components.ScaffoldContent
import components.ShareCommunityDialog
import components.UserProfileList
import components.UserProfileRow
import components.Tag
import norvitra.IconButtonSize
import norvitra.NeutralSmallButton
import norvitra.OutlineSmallButton
import norvitra.PrimarySmallButton
import norvitra.iconButton as TransparentNeutralIconButton
import norvitra.TransparentPrimaryIconButton
import md.LocalAnalyticsTracker as LocalAnalytics
import theme.AppTheme

/**
 * Int callbacks receive the id of the profile whose button was tapped, while the
 * CommunityMemberProfile callbacks receive the whole row; the callbacks without arguments act on
 * whatever member the caller already has selected in the state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommunityMembersScreen(
    screenState: CommunityMembersState,
    onNavigateUp: () -> Unit,
    onUserClick: (UserProfile) -> Unit,
    onLoad: () -> Unit,
    onLoadMore: () -> Unit,
    onUserOverflowClick: (CommunityMemberProfile) -> Unit,
    onDismissDialog: () -> Unit,
    onRemoveFromCommunity: () -> Unit,
    onRemoveFromCommunityConfirmed: () -> Unit,
    onAssignAsAdmin: () -> Unit,
    onAddFriend: (Int) -> Unit,
    onFriendsClick: (Int) -> Unit,
    onCancelFriendRequest: (Int) -> Unit,
    onRejectFriend: (Int) -> Unit,
    onReportUserClick: () -> Unit,
    onRemoveFriend: () -> Unit,
    openReportUserScreen: (Int) -> Unit,
    onReportScreenOpened: () -> Unit,
    onInvite: () -> Unit,
    onAcceptMember: (Int) -> Unit,
    onRejectMember: (CommunityMemberProfile) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on Unit, so the load is requested once when the screen enters composition, not on
    // every recomposition; later loads come from onLoadMore or the list's retry.
    LaunchedEffect(Unit) {
        onLoad()
    }

    // The effect restarts only when the flag changes value, so the report screen opens once per
    // false-to-true transition, and onReportScreenOpened is called right after to report that it
    // happened.
    LaunchedEffect(screenState.hasUserIdToReport) {
        if (screenState.hasUserIdToReport) {
            openReportUserScreen(screenState.userIdToReport!!)
            onReportScreenOpened()
        }
    }

    // systemBarsPadding keeps the toolbar and list clear of the status and navigation bars, and
    // the scaffold's own padding is passed on to the list.
    ScaffoldContent(
        modifier = modifier.systemBarsPadding(),
        topBar = {
            MemberCountText(
                onNavigateUp = onNavigateUp,
                onInvite = onInvite
            )
        },
        content = { paddingValues ->
            MembersListContent(
                screenState = screenState,
                onLoadMore = onLoadMore,
                onLoad = onLoad,
                onUserClick = onUserClick,
                onAcceptMember = onAcceptMember,
                onRejectMember = onRejectMember,
                onUserOverflowClick = onUserOverflowClick,
                onFriendsClick = onFriendsClick,
                onAddFriend = onAddFriend,
                onRejectFriend = onRejectFriend,
                onCancelFriendRequest = onCancelFriendRequest,
                modifier = Modifier.padding(paddingValues)
            )
        }
    )

    // Each dialog below has its own independent check, so if several flags are true at once, all
    // of those dialogs are composed.
    if (screenState.isUserOverflowMenuVisible) {
        DraggableOptionsDialog(
            onDismissRequest = onDismissDialog
        ) {
            MemberOptionsMenu(
                screenState = screenState,
                onAssignAsAdmin = onAssignAsAdmin,
                onRemoveFromCommunity = onRemoveFromCommunity
            )
        }
    }

    // Confirming removal goes through onRemoveFromCommunityConfirmed, while the cancel button, a
    // back press or an outside tap all go to onDismissDialog.
    if (screenState.isRemoveUserConfirmationDialogVisible) {
        HallowAlertDialog(
            title = stringResource(R.string.remove_community_member_alert_title),
            confirmText = stringResource(R.string.general_word_remove_action),
            onConfirm = onRemoveFromCommunityConfirmed,
            cancelText = stringResource(R.string.intentions_cancel_button_action),
            onDismiss = onDismissDialog,
            onDismissRequest = onDismissDialog,
        )
    }

    // This sheet is driven by a separate flag from the admin member sheet above and offers only
    // report and remove-friend actions.
    if (screenState.hasUserIdForOptionsMenu) {
        DraggableOptionsDialog(
            onDismissRequest = onDismissDialog
        ) {
            ReportOptionsMenu(
                onReportUserClick = onReportUserClick,
                onRemoveFriend = onRemoveFriend
            )
        }
    }

    // The share dialog takes all of its community details straight from the state, including where
    // the invite was started from.
    if (screenState.isShareCommunityDialogVisible) {
        ShareCommunityDialog(
            communityId = screenState.communityId,
            communityName = screenState.communityName,
            imageUrl = screenState.communityImageUrl,
            simpleAddressLabel = screenState.communityAddress,
            isLaunched = screenState.isEvleVel,
            isNetwork = screenState.isNetwork,
            inviteSource = screenState.shareCommunityDialogSource,
            onDismissRequest = onDismissDialog
        )
    }
}

/**
 * Builds the top bar: a back button wired to onNavigateUp, a fixed title from resources and a
 * share button that triggers onInvite.
 */
@Composable
private fun MemberCountText(onNavigateUp: () -> Unit, onInvite: () -> Unit) {
    CenteredToolbarWithBackButton(
        onClose = onNavigateUp,
        title = stringResource(R.string.parish_details_member_no_count),
        trailingActionButton = {
            ShareActionButton(onShare = onInvite)
        },
    )
}

/**
 * The RowScope receiver means this can only be placed inside a row, such as the toolbar's trailing
 * action slot.
 */
@Composable
private fun RowScope.ShareActionButton(onShare: () -> Unit) {
    TransparentPrimaryIconButton(
        icon = AppIcons.share,
        size = IconButtonSize.Small,
        contentDescription = stringResource(R.string.general_word_share),
        onClick = { onShare() }
    )
}

/**
 * Wraps the member items in the paging list; the retry action reuses onLoad, so a failed load is
 * retried the same way the first one was made.
 */
@Composable
private fun MembersListContent(
    screenState: CommunityMembersState,
    onLoadMore: () -> Unit,
    onLoad: () -> Unit,
    onUserClick: (UserProfile) -> Unit,
    onAcceptMember: (Int) -> Unit,
    onRejectMember: (CommunityMemberProfile) -> Unit,
    onUserOverflowClick: (CommunityMemberProfile) -> Unit,
    onFriendsClick: (Int) -> Unit,
    onAddFriend: (Int) -> Unit,
    onRejectFriend: (Int) -> Unit,
    onCancelFriendRequest: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The analytics logger is read from the composition local here because the item builder below
    // is not composable and cannot read it itself.
    val analytics = LocalAnalytics.current

    UserProfileList(
        false,
        loadingState = screenState.loadingState,
        onLoadMore = onLoadMore,
        onRetryClick = onLoad,
        infiniteScrollState = screenState.infiniteScrollState,
        modifier = modifier,
        content = {
            communityMemberItems(
                screenState = screenState,
                onUserClick = onUserClick,
                analytics = analytics,
                onUserOverflowClick = onUserOverflowClick,
                onFriendsClick = onFriendsClick,
                onCancelFriendRequest = onCancelFriendRequest,
                onAddFriend = onAddFriend,
                onAcceptMember = onAcceptMember,
                onRejectMember = onRejectMember,
                onRejectFriend = onRejectFriend
            )
        }
    )
}

/**
 * Emits one lazy item per member and decides, for each row, which header sits above it and which
 * buttons it shows.
 */
private fun LazyListScope.communityMemberItems(
    screenState: CommunityMembersState,
    onUserClick: (UserProfile) -> Unit,
    analytics: Lazy<EventLogger>,
    onUserOverflowClick: (CommunityMemberProfile) -> Unit,
    onFriendsClick: (Int) -> Unit,
    onCancelFriendRequest: (Int) -> Unit,
    onAddFriend: (Int) -> Unit,
    onAcceptMember: (Int) -> Unit,
    onRejectMember: (CommunityMemberProfile) -> Unit,
    onRejectFriend: (Int) -> Unit
) {
    // The members list is expected to be ordered so that each section's rows are contiguous, since
    // headers are placed only by the index of a section's first row.
    val members = screenState.members

    // Using the profile id as the key keeps row state attached to the right member as pages are
    // appended; Compose requires these keys to be unique, so a duplicate id in members would fail.
    itemsIndexed(
        items = members,
        key = { _, user -> user.id }
    ) { index, profile ->
        Column {
            // Section headers sit above the first admin, the first request and the first member.
            val label = when (index) {
                // The order of these branches matters: if two first-indexes are equal, only the
                // earlier header is used. For example, with admins starting at 0, requests at 2
                // and members at 3, row 0 gets the admins header, row 1 none, row 2 requests and
                // row 3 members. An index that matches no row, such as a negative one, means that
                // section gets no header.
                screenState.indexOfFirstAdmin -> stringResource(R.string.community_members_list_admins_section_title)
                screenState.indexOfFirstRequest -> stringResource(R.string.members_list_requests)
                // memberCount is passed twice: once to pick the plural form and once as the number
                // formatted into the text.
                screenState.indexOfFirstMember -> pluralStringResource(
                    R.plurals.community_members_list_members_section_title,
                    screenState.memberCount,
                    screenState.memberCount
                )
                else -> null
            }

            if (label != null) {
                Text(
                    text = label,
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimens.paddingHorizontal, vertical = AppTheme.dimens.paddingVertical)
                        .padding(bottom = AppTheme.dimens.spacingSmall),
                    color = AppTheme.colors.sectionTitle,
                    style = AppTheme.typography.sectionTitle,
                )
            }

            // The conversion reruns only when the profile value changes, not on every
            // recomposition of the row.
            val userProfile = remember(profile) { profile.toUserProfile() }

            // A null profile from the row's click is ignored; the admin tag is shown for any admin
            // row, whichever branch of trailing content applies.
            UserProfileRow(
                userProfile = userProfile,
                onUserClick = { it?.let(onUserClick) },
                extraContent = { if (profile.isAdmin) Tag(stringResource(R.string.group_role_admin), AppTheme.colors.buttonDarkenText, AppTheme.colors.secondary) },
                trailingContent = { _ ->
                    if (screenState.shouldShowAdminActions) {
                        // When admin actions are shown, a pending join request gets accept and
                        // reject controls, and every other row except the viewer's own gets an
                        // overflow menu.
                        if (profile.isPending) {
                            Row {
                                PrimarySmallButton(
                                    text = stringResource(R.string.user_row_accept_button),
                                    onClick = { onAcceptMember(profile.id) }
                                )

                                // This spacer separates the accept button from the reject icon.
                                Spacer(modifier = Modifier.width(AppTheme.dimens.spacingSmall))

                                // Reject passes the whole profile, unlike accept, which passes
                                // only the id.
                                TransparentPrimaryIconButton(
                                    icon = AppIcons.close,
                                    size = IconButtonSize.Small,
                                    contentDescription = stringResource(R.string.reject_member_action_content_description),
                                    onClick = { onRejectMember(profile) }
                                )
                            }
                        } else {
                            // The viewer's own row has no overflow button, so admins cannot open
                            // member options on themselves from the list.
                            if (!profile.isSelf) {
                                // The analytics event is logged before the callback, so it is
                                // recorded even if the callback changes the screen.
                                TransparentNeutralIconButton(
                                    icon = AppIcons.moreHorizontal,
                                    size = IconButtonSize.Medium,
                                    contentDescription = stringResource(R.string.button_description_more_menu),
                                    onClick = {
                                        analytics.get().logMessage("Tapped Community Member Options")
                                        onUserOverflowClick(profile)
                                    }
                                )
                            }
                        }
                    } else {
                        // Without admin actions, a pending member's row has no trailing content;
                        // otherwise the button reflects the friendship state with that member.
                        if (!profile.isPending) {
                            when (profile.relationshipState) {
                                // Tapping the friends button passes the id to onFriendsClick; what
                                // happens next is decided by the caller.
                                RelationshipState.FRIENDS -> {
                                    OutlineSmallButton(
                                        text = stringResource(R.string.user_row_friends_button),
                                        onClick = { onFriendsClick(profile.id) }
                                    )
                                }

                                // An incoming friend request is accepted through onAddFriend with
                                // the member id, and declined with onRejectFriend.
                                RelationshipState.PENDING -> {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Accepting here uses the same callback as the add button
                                        // in the NONE branch.
                                        PrimarySmallButton(
                                            text = stringResource(R.string.user_row_accept_button),
                                            onClick = { onAddFriend(profile.id) }
                                        )

                                        // There is no spacer in this row, unlike the admin
                                        // accept/reject row above.
                                        TransparentPrimaryIconButton(
                                            icon = AppIcons.close,
                                            size = IconButtonSize.Medium,
                                            contentDescription = stringResource(R.string.general_word_delete),
                                            onClick = { onRejectFriend(profile.id) }
                                        )
                                    }
                                }

                                // The requested label doubles as the cancel action: tapping it
                                // calls onCancelFriendRequest.
                                RelationshipState.REQUESTED -> {
                                    NeutralSmallButton(
                                        text = stringResource(R.string.user_row_requested_button),
                                        onClick = { onCancelFriendRequest(profile.id) }
                                    )
                                }

                                // A member with no relationship gets an add button that sends the
                                // id to onAddFriend.
                                RelationshipState.NONE -> {
                                    PrimarySmallButton(
                                        text = stringResource(R.string.user_row_add_button),
                                        onClick = { onAddFriend(profile.id) }
                                    )
                                }

                                // The when covers every RelationshipState value, so adding a new
                                // enum value will stop this from compiling until a branch is
                                // written for it.
                                RelationshipState.SELF -> { /* Not shown */
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Builds the admin options sheet for the member stored as memberSelected in the state.
 */
@Composable
private fun ColumnScope.MemberOptionsMenu(
    screenState: CommunityMembersState,
    onAssignAsAdmin: () -> Unit,
    onRemoveFromCommunity: () -> Unit
) {
    // memberSelected is read from the state rather than passed in, so the sheet shows whichever
    // member the caller stored when the overflow was tapped.
    val member = screenState.memberSelected

    // Assign-as-admin appears only when a member is selected and is not already an admin; with no
    // selected member, only the remove row is shown.
    if (member != null) {
        if (!member.isAdmin) {
            DefaultOptionRow(
                text = stringResource(R.string.dialog_option_assign_as_admin),
                onClick = onAssignAsAdmin,
                icon = AppIcons.assignAdmin
            )
        }
    }

    // The remove row is always shown and only calls onRemoveFromCommunity; it does not remove
    // anyone directly.
    DefaultOptionRow(
        text = stringResource(R.string.community_member_option_remove),
        onClick = onRemoveFromCommunity,
        icon = AppIcons.remove,
        textColor = AppTheme.colors.destructive
    )
}

/**
 * Builds the sheet shown when the state has a user id for the options menu; both rows are styled
 * as destructive.
 */
@Composable
private fun ColumnScope.ReportOptionsMenu(
    onReportUserClick: () -> Unit,
    onRemoveFriend: () -> Unit
) {
    // Report triggers onReportUserClick; the report screen itself is opened later by the
    // userIdToReport effect in CommunityMembersScreen.
    DefaultOptionRow(
        text = stringResource(R.string.community_profile_report),
        onClick = onReportUserClick,
        icon = AppIcons.report,
        textColor = AppTheme.colors.destructive
    )

    // Remove friend takes no argument, so the caller must already know which user the sheet was
    // opened for.
    DefaultOptionRow(
        text = stringResource(R.string.general_phrase_remove_friend),
        onClick = onRemoveFriend,
        icon = AppIcons.remove,
        textColor = AppTheme.colors.destructive
    )
}
