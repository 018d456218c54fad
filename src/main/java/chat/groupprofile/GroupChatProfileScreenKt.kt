/*
 * Renders the profile of a group chat: two overlapping avatars, the chat name, mute and leave
 * buttons, a member count and a paged list of members, each with a button for its friend
 * relationship. GroupChatProfileScreen reads the view model's currentState and passes it, along
 * with handleAction, to a stateless content composable. Every user interaction becomes a
 * FriendEvent (aliased GroupChatProfileAction) sent through onAction. Back navigation, opening a
 * profile and reporting go to the caller's callbacks instead. Both dialogs are driven only by
 * state fields, so whatever produces the state decides when they open and close.
 */
package chat.groupprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.hallow.android.R
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile

import di2.LocalViewModelFactory

import components.DraggableOptionsDialog
import components.HallowAlertDialog
import components.HallowIcons
import components.HallowScaffold
import components.defaultOptionRow as OptionsDialogItem
import components.OverlappingImages
import components.ShadowOffsetShape
import chat.groupprofile.FriendEvent as GroupChatProfileAction
import components.ProfileImage
import components.QuickActionButton
import components.HallowTopBar as TopNavigationBar
import components.UserProfileList

import norvitra.NeutralSmallButton
import norvitra.OutlineSmallButton
import norvitra.PrimarySmallButton

import md.LocalAnalyticsTracker as LocalEventLogger

import theme.HallowTheme

/**
 * Composes the group chat profile screen.
 */
@Composable
fun GroupChatProfileScreen(
    onBack: () -> Unit,
    onViewUserProfile: (UserProfile) -> Unit,
    onReportUser: (Int) -> Unit,
    viewModel: GroupChatProfileViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // Only the state and callbacks are passed down, so the content composable depends on nothing
    // but its parameters.
    val state = viewModel.currentState
    GroupChatProfileScreenContent(
        state = state,
        onAction = viewModel::handleAction,
        onBack = onBack,
        onViewUserProfile = onViewUserProfile,
        onReportUser = onReportUser,
    )
}

/**
 * ExperimentalLayoutApi is needed for FlowRow below.
 */
@OptIn(ExperimentalLayoutApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun GroupChatProfileScreenContent(
    state: GroupChatProfileScreenState,
    onAction: (GroupChatProfileAction) -> Unit,
    onBack: () -> Unit,
    onViewUserProfile: (UserProfile) -> Unit,
    onReportUser: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Load the chat profile once when the screen enters composition
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time this content enters composition. If the screen
        // leaves composition and comes back, Load is sent again.
        onAction(GroupChatProfileAction.Load.INSTANCE)
    }

    HallowScaffold(
        modifier = modifier.statusBarsPadding(),
        topBar = {
            TopNavigationBar(onBack) { }
        }
    ) {
        // Paging and retry callbacks are wired into the list itself. The trailing builder adds
        // lazy items keyed "chatInfo", "header" and then each user's id, and lazy list keys must
        // be unique, so state.users must not hold two users with the same id.
        UserProfileList(
            false,
            state.userProfileListLoadingState,
            { onAction(GroupChatProfileAction.LoadMore.INSTANCE) },
            { onAction(GroupChatProfileAction.Retry.INSTANCE) },
            state.infiniteScrollState,
        ) {
            item("chatInfo") {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = HallowTheme.spacing.xSmall,
                            horizontal = HallowTheme.spacing.screenHorizontal
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each image is 48dp. With a 116dp circle and 20dp padding on every side, the
                    // images overlap inside 116 - 2*20 = 76dp of space.
                    OverlappingImages(
                        state.profileImageUrl1,
                        state.profileImageUrl2,
                        48.dp,
                        Modifier
                            .size(116.dp)
                            .background(HallowTheme.colors.surfaceSecondary, HallowTheme.shapes.circle)
                            .padding(20.dp),
                        direction = ShadowOffsetShape.OffsetDirection.BottomStart,
                    )

                    Spacer(Modifier.height(HallowTheme.spacing.large))

                    Text(
                        text = state.chatName,
                        style = HallowTheme.typography.titleLarge,
                        color = HallowTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                    )

                    FlowRow(
                        modifier = Modifier.padding(vertical = HallowTheme.spacing.medium),
                        horizontalArrangement = Arrangement.spacedBy(
                            HallowTheme.spacing.small,
                            Alignment.CenterHorizontally
                        )
                    ) {
                        // A CompositionLocal can only be read during composition, so the value is
                        // captured here. The click lambdas call get() on it later, when they run.
                        val logger = LocalEventLogger.current

                        // Mute
                        val muteIcon = if (state.isChatMuted) {
                            HallowIcons.notifications
                        } else {
                            HallowIcons.notificationsOff
                        }
                        val muteLabel = if (state.isChatMuted) {
                            stringResource(R.string.user_profile_option_unmute)
                        } else {
                            stringResource(R.string.user_profile_option_mute)
                        }
                        QuickActionButton(
                            icon = muteIcon,
                            title = muteLabel,
                            onAction = {
                                logger.get().logEvent("Tapped Chat Option", "option" to "mute", "screen_name" to "chat_profile")
                                onAction(GroupChatProfileAction.ToggleMute(!state.isChatMuted))
                            },
                            modifier = Modifier.widthIn(min = 56.dp)
                        )

                        // Leave chat
                        QuickActionButton(
                            icon = HallowIcons.leave,
                            title = stringResource(R.string.direct_messages_confirm_leave_action_title),
                            onAction = {
                                logger.get().logEvent("Tapped Chat Option", "option" to "leave", "channel_type" to "group_channel", "screen_name" to "chat_profile")
                                onAction(GroupChatProfileAction.LeaveChat.INSTANCE)
                            },
                            modifier = Modifier.widthIn(min = 56.dp)
                        )
                    }
                }
            }

            item("header") {
                // The header stays empty until at least one member is loaded. The count uses
                // totalUsers rather than users.size, so when only 12 of 40 members are paged in,
                // the plural resource is still given 40.
                if (state.users.isNotEmpty()) {
                    // The three padding calls add up. Horizontal padding is screenHorizontal +
                    // xxSmall on each side. Top padding is small + xSmall, and bottom padding is
                    // small + xSmall + xLarge.
                    Text(
                        text = pluralStringResource(
                            R.plurals.plural_members,
                            state.totalUsers,
                            state.totalUsers
                        ),
                        style = HallowTheme.typography.bodyBold,
                        color = HallowTheme.colors.textPrimary,
                        modifier = Modifier
                            .padding(horizontal = HallowTheme.spacing.screenHorizontal, vertical = HallowTheme.spacing.small)
                            .padding(horizontal = HallowTheme.spacing.xxSmall, vertical = HallowTheme.spacing.xSmall)
                            .padding(bottom = HallowTheme.spacing.xLarge),
                    )
                }
            }

            // Keying by id lets animateItem animate members that are inserted, removed or moved as
            // pages load or relationships change.
            items(state.users, key = { it.id }) { user ->
                UserRow(
                    profile = user,
                    onAction = onAction,
                    onViewUserProfile = onViewUserProfile,
                    modifier = Modifier.animateItem(),
                )
            }
        }
    }

    // A non-null userIdForOptionsMenu is the only thing that shows this dialog. Dismissing it
    // sends DismissDialog, and only the state decides whether it goes away.
    if (state.userIdForOptionsMenu != null) {
        DraggableOptionsDialog(
            onDismiss = { onAction(GroupChatProfileAction.DismissDialog.INSTANCE) }
        ) {
            // Report hands the user id to the caller first and then sends DismissDialog, so the
            // menu closes after navigation has been requested.
            OptionsDialogItem(
                title = stringResource(R.string.community_profile_report),
                onClick = {
                    onReportUser(state.userIdForOptionsMenu)
                    onAction(GroupChatProfileAction.DismissDialog.INSTANCE)
                },
                icon = HallowIcons.report,
                color = HallowTheme.colors.textDestructive,
            )
            // RemoveFriend carries no user id, and unlike Report it does not send DismissDialog.
            // The dialog stays until the state clears userIdForOptionsMenu.
            OptionsDialogItem(
                title = stringResource(R.string.general_phrase_remove_friend),
                onClick = {
                    onAction(GroupChatProfileAction.RemoveFriend.INSTANCE)
                },
                icon = HallowIcons.leave,
                color = HallowTheme.colors.textDestructive,
            )
        }
    }

    // The confirmation dialog appears whenever isLeaveConfirmationDialogVisible is true. It closes
    // only when that flag becomes false again.
    if (state.isLeaveConfirmationDialogVisible) {
        val logger = LocalEventLogger.current
        val title = stringResource(R.string.direct_messages_confirm_leave_alert_title)
        val confirmText = stringResource(R.string.direct_messages_confirm_leave_action_title)
        val cancelText = stringResource(R.string.intentions_cancel_button_action)

        // Both the cancel button and an outside dismiss send DismissDialog. Confirm sends
        // LeaveChatConfirmed without dismissing, leaving the state to hide the dialog.
        HallowAlertDialog(
            confirmText = confirmText,
            onConfirm = {
                logger.get().logEvent("Tapped Leave Chat", "channel_type" to "group_channel", "screen_name" to "chat_profile")
                onAction(GroupChatProfileAction.LeaveChatConfirmed.INSTANCE)
            },
            title = title,
            onDismissPrimaryAction = { onAction(GroupChatProfileAction.DismissDialog.INSTANCE) },
            cancelText = cancelText,
            onDismiss = { onAction(GroupChatProfileAction.DismissDialog.INSTANCE) },
            icon = null,
        )
    }
}

@Composable
private fun UserRow(
    profile: UserProfile,
    onAction: (GroupChatProfileAction) -> Unit,
    onViewUserProfile: (UserProfile) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = HallowTheme.colors

    // Pressed state drives the row highlight instead of a ripple
    val interactionSource = remember { MutableInteractionSource() }
    // With indication = null there is no ripple. While the row is pressed, isPressed swaps the
    // background to surfaceSecondary at 70% alpha.
    val isPressed by interactionSource.collectIsPressedAsState()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(HallowTheme.shapes.card)
            .background(
                if (isPressed) {
                    colors.surfaceSecondary.copy(alpha = 0.7f)
                } else {
                    colors.background
                }
            )
            .then(
                if (!profile.isSelf) {
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onViewUserProfile(profile) }
                    )
                } else {
                    Modifier
                }
            )
            .padding(horizontal = HallowTheme.spacing.screenHorizontal),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProfileImage(
            url = profile.imageUrl,
            modifier = Modifier
                .padding(HallowTheme.spacing.xSmall)
                .size(64.dp)
        )

        Spacer(Modifier.width(HallowTheme.spacing.small))

        // weight(1f) gives the name column only the width left over after the image, the spacers
        // and the button. Long names are ellipsized onto one line instead of pushing the button
        // off screen.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = profile.fullName,
                style = HallowTheme.typography.bodyBold,
                color = colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The username is shown with a leading @, for example "@anna" for username "anna".
            Text(
                text = "@${profile.username}",
                style = HallowTheme.typography.caption,
                color = colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        Spacer(Modifier.width(HallowTheme.spacing.medium))

        // Each relationship maps to one button and one event. FRIENDS sends FriendClick, REQUESTED
        // sends CancelFriendRequest, and both PENDING and NONE send AddFriend, even though their
        // labels differ between accept and add.
        when (profile.relationshipState) {
            RelationshipState.FRIENDS -> OutlineSmallButton(
                text = stringResource(R.string.user_row_friends_button),
                onClick = { onAction(GroupChatProfileAction.FriendClick(profile.id)) }
            )

            RelationshipState.PENDING -> PrimarySmallButton(
                text = stringResource(R.string.user_row_accept_button),
                onClick = { onAction(GroupChatProfileAction.AddFriend(profile.id)) }
            )

            RelationshipState.REQUESTED -> NeutralSmallButton(
                text = stringResource(R.string.user_row_requested_button),
                onClick = { onAction(GroupChatProfileAction.CancelFriendRequest(profile.id)) }
            )

            RelationshipState.NONE -> PrimarySmallButton(
                text = stringResource(R.string.user_row_add_button),
                onClick = { onAction(GroupChatProfileAction.AddFriend(profile.id)) }
            )

            // SELF shows no button, which matches the row not being clickable for the user's own
            // profile.
            RelationshipState.SELF -> Unit
        }
    }
}
