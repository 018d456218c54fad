/*
 * Draws a user's community profile from one UserProfileScreenState and a set of callbacks, keeping
 * no state of its own beyond scroll position and animations. UserProfileScreen switches on
 * loadingState between a loading view, a full-screen failure with retry, and
 * PartiallyLoadedContent, then stacks the more-options, intention-options and block or unblock
 * confirmation dialogs on top according to flags in the state. PartiallyLoadedContent picks either
 * a details-and-footer column or UserFeed, a lazy list of intentions that is used only for friends
 * who aren't blocked. UserDetails and UserProfileActions build the header that both layouts share,
 * and UserProfileFooter shows friend-request buttons that follow relationshipState. Every tap is
 * passed up through a callback, so the screen changes only when the caller supplies a new state.
 */
package profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import community.landing.components.IntentionCard
import components.BlockUserDialog
import components.CenteredToolbarWithBackButton
import components.DraggableOptionsDialog
import components.FailedToLoadContent
import components.HallowIcons
import components.HallowScaffold
import components.OverlappingImages
import components.ProfileImage
import components.QuickActionButton
import components.Tag
import components.UnblockUserDialog
import components.defaultOptionRow
import norvitra.HallowIconButton
import norvitra.IconButtonSize
import norvitra.IconButtonStyle
import norvitra.NeutralFullButton
import norvitra.HallowPrimaryButton as PrimaryButton
import norvitra.SecondaryFullButton
import md.LocalAnalyticsTracker as LocalEventLogger
import md.miniPlayerOffset
import md.playerStatusProvider
import theme.HallowTheme

@Composable
fun UserProfileScreen(
    screenState: UserProfileScreenState,
    onNavigateUp: () -> Unit,
    onAddFriend: () -> Unit,
    onDeclineFriendRequest: () -> Unit,
    onMoreClicked: () -> Unit,
    onMoreIntentionOptions: (IntentionStory) -> Unit,
    onMessageClick: () -> Unit,
    onPrayForUserClick: () -> Unit,
    onRemoveFriend: () -> Unit,
    onReportProfile: () -> Unit,
    onBlockProfile: () -> Unit,
    onUnblockProfile: () -> Unit,
    onBlockConfirmed: () -> Unit,
    onUnblockConfirmed: () -> Unit,
    onReportIntention: (IntentionStory) -> Unit,
    onDialogDismissed: () -> Unit,
    onMutualFriendsClick: () -> Unit,
    onRetry: () -> Unit,
    onReplyToIntention: (IntentionStory) -> Unit,
    onPrayForIntention: (IntentionStory) -> Unit,
    onLikeOrUnlikeIntention: (IntentionStory, Boolean) -> Unit,
    onFriendsClick: () -> Unit,
    muteFriend: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once during composition and captured by the mute option's click lambda, so get() runs
    // when the option is tapped rather than while the screen is drawn.
    val eventLogger = LocalEventLogger.current
    HallowScaffold(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                onNavigateUp = onNavigateUp,
                actions = {
                    if (screenState.relationshipState != RelationshipState.SELF) {
                        // Hidden on the user's own profile, because each option in the
                        // more-options dialog (mute, remove, block, report) acts on another user.
                        HallowIconButton(
                            HallowIcons.moreHorizontal,
                            IconButtonStyle.Default,
                            stringResource(R.string.button_description_more_menu),
                            onClick = { onMoreClicked() },
                        )
                    }
                },
                bottomContent = {
                    // Banner shown under the toolbar while the user is blocked
                    if (screenState.isBlocked) {
                        // Drawn only while isBlocked is true, so it appears and disappears with
                        // the state with no animation of its own.
                        Row(
                            modifier = Modifier
                                .background(HallowTheme.colors.surfaceSecondary, HallowTheme.shapes.medium)
                                .padding(
                                    start = HallowTheme.dimens.small,
                                    top = HallowTheme.dimens.extraSmall,
                                    end = HallowTheme.dimens.medium,
                                    bottom = HallowTheme.dimens.extraSmall,
                                ),
                            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.tiny),
                        ) {
                            Icon(
                                painter = painterResource(HallowIcons.block),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = HallowTheme.colors.destructive,
                            )
                            Text(
                                text = stringResource(R.string.community_profile_blocked),
                                color = HallowTheme.colors.destructive,
                                style = HallowTheme.typography.label,
                            )
                        }
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .padding(horizontal = HallowTheme.dimens.small)
                .animateContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the two whole-profile states get their own view here; every other value,
            // including partial activity loading or failure and an in-flight friend action, goes
            // to PartiallyLoadedContent, which sorts them out further.
            when (screenState.loadingState) {
                ProfileLoadState.LOADING_COMPLETE_PROFILE -> {
                    // Gets extra horizontal inset and top padding on top of the column's own small
                    // side padding.
                    LoadingUserFeed(
                        Modifier
                            .padding(top = HallowTheme.dimens.large)
                            .padding(horizontal = HallowTheme.dimens.extraLarge)
                    )
                }
                ProfileLoadState.FAILED_COMPLETE_PROFILE -> {
                    // weight(1f) makes the box take the column's remaining height, so the failure
                    // message sits in the vertical middle of the screen rather than at the top.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        FailedToLoadContent(
                            onRetry,
                            title = stringResource(R.string.community_activity_failed_to_load),
                        )
                    }
                }
                else -> {
                    PartiallyLoadedContent(
                        state = screenState,
                        onAddFriend = onAddFriend,
                        onDeclineFriendRequest = onDeclineFriendRequest,
                        onMoreIntentionOptions = onMoreIntentionOptions,
                        onMessageClick = onMessageClick,
                        onPrayForUserClick = onPrayForUserClick,
                        onFriendsClick = onFriendsClick,
                        onMutualFriendsClick = onMutualFriendsClick,
                        onReplyToIntention = onReplyToIntention,
                        onPrayForIntention = onPrayForIntention,
                        onLikeOrUnlikeIntention = onLikeOrUnlikeIntention,
                        onRetry = onRetry,
                    )
                }
            }
        }
        // The rows follow a fixed order: mute or unmute and remove friend appear only for FRIENDS,
        // then exactly one of unblock or block, and report always comes last. For example, a
        // blocked user who isn't a friend sees Unblock and Report.
        if (screenState.isMoreOptionsDialogShown) {
            DraggableOptionsDialog(onDialogDismissed) {
                if (screenState.relationshipState == RelationshipState.FRIENDS) {
                    // "== true" treats a missing profile or a null isMuted as not muted, which
                    // produces the Mute row.
                    val isMuted = screenState.userProfile?.isMuted == true
                    defaultOptionRow(
                        stringResource(if (isMuted) R.string.user_profile_option_unmute else R.string.user_profile_option_mute),
                        {
                            // The log text is picked from isMuted before the toggle, so it names
                            // the action the user tapped.
                            eventLogger.get().logMessage(
                                if (isMuted) "Tapped Unmute Friend Notifications" else "Tapped Mute Friend Notifications"
                            )
                            // Sends the opposite of the current value: a muted friend produces
                            // muteFriend(false), which unmutes them.
                            muteFriend(!isMuted)
                        },
                        icon = if (isMuted) HallowIcons.notificationsOn else HallowIcons.notificationsOff,
                        color = HallowTheme.colors.onBackground,
                    )
                    defaultOptionRow(
                        stringResource(R.string.general_phrase_remove_friend),
                        onRemoveFriend,
                        icon = HallowIcons.removeFriend,
                        color = HallowTheme.colors.destructive,
                    )
                }
                // Unblock keeps the row's default colour, while block and report are drawn in the
                // destructive colour.
                if (screenState.isBlocked) {
                    defaultOptionRow(
                        stringResource(R.string.community_profile_unblock),
                        onUnblockProfile,
                        icon = HallowIcons.block,
                    )
                } else {
                    defaultOptionRow(
                        stringResource(R.string.community_profile_block),
                        onBlockProfile,
                        icon = HallowIcons.block,
                        color = HallowTheme.colors.destructive,
                    )
                }
                defaultOptionRow(
                    stringResource(R.string.community_profile_report),
                    onReportProfile,
                    icon = HallowIcons.flag,
                    color = HallowTheme.colors.destructive,
                )
            }
        }
        // onReport reads reportingIntentionStory at tap time. If it is null, the tap does nothing
        // and this lambda does not dismiss the dialog.
        if (screenState.isIntentionOptionDialogShowing) {
            IntentionOptionsDialog(
                onDismiss = onDialogDismissed,
                onReport = { screenState.reportingIntentionStory?.let { onReportIntention(it) } },
            )
        }
        // Requires userProfile to be non-null whenever this flag is set, because the !! throws
        // otherwise. After that call the second argument reads the same property without another
        // check.
        if (screenState.isBlockConfirmationDialogShown) {
            BlockUserDialog(
                screenState.userProfile!!.fullName,
                screenState.userProfile.imageUrl,
                onDialogDismissed,
                onBlockConfirmed,
            )
        }
        // Carries the same non-null userProfile requirement as the block confirmation above, and
        // differs only in the confirm callback it passes.
        if (screenState.isUnblockConfirmationDialogShown) {
            UnblockUserDialog(
                screenState.userProfile!!.fullName,
                screenState.userProfile.imageUrl,
                onDialogDismissed,
                onUnblockConfirmed,
            )
        }
    }
}

/**
 * Lays out every load state other than full-profile loading or failure. It decides whether to show
 * the friends-only feed, or the profile details with an optional friend footer, and adds bottom
 * space so the mini player does not cover content.
 */
@Composable
private fun PartiallyLoadedContent(
    state: UserProfileScreenState,
    onAddFriend: () -> Unit,
    onDeclineFriendRequest: () -> Unit,
    onMoreIntentionOptions: (IntentionStory) -> Unit,
    onMessageClick: () -> Unit,
    onPrayForUserClick: () -> Unit,
    onFriendsClick: () -> Unit,
    onMutualFriendsClick: () -> Unit,
    onReplyToIntention: (IntentionStory) -> Unit,
    onPrayForIntention: (IntentionStory) -> Unit,
    onLikeOrUnlikeIntention: (IntentionStory, Boolean) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The feed needs both FRIENDS and not blocked. A blocked friend therefore gets the plain
    // column, and because showFooter also excludes blocked users, that column holds only the
    // details.
    val showFeed = state.relationshipState == RelationshipState.FRIENDS && !state.isBlocked
    // The friend footer is only offered once the profile has loaded for someone who isn't a friend or the user
    val showFooter = !showFeed && !state.isBlocked && state.relationshipState != RelationshipState.SELF &&
        (state.loadingState == ProfileLoadState.LOADED ||
            state.loadingState == ProfileLoadState.ADDING_OR_DECLINING_FRIEND)
    // The offset comes from the player status provider. Animating it lets the bottom padding slide
    // when the mini player appears or disappears instead of jumping.
    val miniPlayerHeight by playerStatusProvider.current.miniPlayerOffset()
    val animatedMiniPlayerHeight by animateDpAsState(targetValue = miniPlayerHeight, label = "mini_player")
    // The non-feed layout scrolls as one column, so a long bio plus the footer stays reachable on
    // short screens.
    if (!showFeed) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(PaddingValues(bottom = animatedMiniPlayerHeight))
        ) {
            Spacer(Modifier.weight(1f))
            // When userProfile is null the details are skipped, but the footer can still show if
            // showFooter holds.
            state.userProfile?.let { profile ->
                UserDetails(
                    profile,
                    state.isMutualConnectionVisible,
                    onMessageClick,
                    onPrayForUserClick,
                    onFriendsClick,
                )
            }
            Spacer(Modifier.weight(1f))
            // The footer expands downward from its top edge once showFooter turns true, for
            // example when the state reaches LOADED. It stays visible during
            // ADDING_OR_DECLINING_FRIEND so its buttons can show their loading spinners.
            AnimatedVisibility(
                visible = showFooter,
                enter = expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically(shrinkTowards = Alignment.Top),
            ) {
                UserProfileFooter(
                    state = state,
                    onMutualFriendsClick = onMutualFriendsClick,
                    onAddFriend = onAddFriend,
                    onDeclineFriendRequest = onDeclineFriendRequest,
                    modifier = Modifier.padding(vertical = HallowTheme.dimens.mediumLarge),
                )
            }
        }
    } else {
        // UserFeed handles its own activity loading and failure states, so only showFeed decides
        // which branch runs here.
        UserFeed(
            state,
            onMessageClick,
            onPrayForUserClick,
            onFriendsClick,
            onRetry,
            onReplyToIntention,
            onPrayForIntention,
            onMoreIntentionOptions,
            onLikeOrUnlikeIntention,
        )
    }
}

/**
 * Renders a lazy list for friends: the shared details header, a spacer, and then one of an
 * activity error with retry, a spinner, the empty card, or one IntentionCard per intention, chosen
 * by loadingState.
 */
@Composable
private fun UserFeed(
    state: UserProfileScreenState,
    onMessageClick: () -> Unit,
    onPrayForUserClick: () -> Unit,
    onFriendsClick: () -> Unit,
    onRetry: () -> Unit,
    onReplyToIntention: (IntentionStory) -> Unit,
    onPrayForIntention: (IntentionStory) -> Unit,
    onMoreIntentionOptions: (IntentionStory) -> Unit,
    onLikeOrUnlikeIntention: (IntentionStory, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val miniPlayerHeight by playerStatusProvider.current.miniPlayerOffset()
    val animatedMiniPlayerHeight by animateDpAsState(targetValue = miniPlayerHeight, label = "mini_player")
    // The bottom content padding adds the animated mini-player height to the normal large gap, so
    // the last card can scroll fully above the player.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            top = HallowTheme.dimens.large,
            bottom = HallowTheme.dimens.large + animatedMiniPlayerHeight,
        ),
    ) {
        // The header is one lazy item; if userProfile is null the item is present but draws
        // nothing.
        item {
            state.userProfile?.let { profile ->
                UserDetails(
                    profile,
                    state.isMutualConnectionVisible,
                    onMessageClick,
                    onPrayForUserClick,
                    onFriendsClick,
                )
            }
        }
        item { Spacer(Modifier.height(HallowTheme.dimens.large)) }
        // A blocked profile gets only the header and spacer here, with no activity section.
        if (!state.isBlocked) {
            // The checks run in order: activity failure, activity loading, then LOADED for a
            // friend. Any other state, such as ADDING_OR_DECLINING_FRIEND, leaves nothing below
            // the header.
            if (state.loadingState == ProfileLoadState.FAILED_USER_ACTIVITY) {
                item {
                    FailedToLoadContent(
                        onRetry,
                        Modifier.padding(top = HallowTheme.dimens.huge),
                        stringResource(R.string.community_activity_failed_to_load),
                    )
                }
            } else if (state.loadingState == ProfileLoadState.LOADING_USER_ACTIVITY) {
                item {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            } else if (state.loadingState == ProfileLoadState.LOADED &&
                state.relationshipState == RelationshipState.FRIENDS
            ) {
                // The divider appears only once activity has loaded, and comes before either the
                // empty card or the cards.
                item { HorizontalDivider() }
                if (state.intentions.isEmpty()) {
                    item { EmptyIntentions() }
                } else {
                    // Keying by id keeps each card's item state attached to its story when the
                    // list changes. Ids must be unique within intentions, because LazyColumn
                    // rejects duplicate keys.
                    items(state.intentions, key = { it.id }) { story ->
                        IntentionCard(
                            post = story.asIntentionPost,
                            communityId = null,
                            createDirectMessageButtonEnabled = state.isMutualConnectionVisible,
                            onDirectMessageClick = { onReplyToIntention(story) },
                            onPrayForClick = { onPrayForIntention(story) },
                            onMoreClick = { onMoreIntentionOptions(story) },
                            onLikeClick = { isLiked -> onLikeOrUnlikeIntention(story, isLiked) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the centred header shared by both layouts: picture, name, optional username tag, bio and
 * quick actions, spaced evenly in one column.
 */
@Composable
private fun UserDetails(
    profile: UserProfile,
    isMutualConnectionVisible: Boolean,
    onMessageClick: () -> Unit,
    onPrayForUserClick: () -> Unit,
    onFriendsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 116dp picture with a 4dp ring in the background colour, which separates the image from
        // what surrounds it.
        ProfileImage(profile.imageUrl, Modifier.size(116.dp).border(4.dp, HallowTheme.colors.background, HallowTheme.shapes.circle))
        Column(
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = profile.fullName,
                color = HallowTheme.colors.onBackground,
                style = HallowTheme.typography.title,
            )
            // The tag appears only when username is non-null and is shown with a leading "@", so
            // "anna" becomes "@anna".
            profile.username?.let { Tag("@$it", HallowTheme.colors.textSecondary, HallowTheme.colors.surfaceSecondary) }
        }
        // A null bio becomes empty text, which still takes a slot in the column's spacing. Longer
        // bios are cut to four lines with an ellipsis.
        Text(
            text = profile.bio ?: "",
            modifier = Modifier.padding(horizontal = HallowTheme.dimens.large),
            color = HallowTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = HallowTheme.typography.bodySmall,
        )
        // isFriend comes from isMutualConnectionVisible, not from relationshipState, so that flag
        // alone decides whether the chat button appears.
        UserProfileActions(
            isSelf = profile.isSelf,
            isFriend = isMutualConnectionVisible,
            onPrayForUserClick = onPrayForUserClick,
            onMessageClick = onMessageClick,
            onFriendsClick = onFriendsClick,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun UserProfileActions(
    isSelf: Boolean,
    isFriend: Boolean,
    onPrayForUserClick: () -> Unit,
    onMessageClick: () -> Unit,
    onFriendsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // FlowRow wraps the buttons onto further lines when they don't fit, and animateContentSize
    // animates the size change when the chat button appears or disappears.
    FlowRow(
        modifier = modifier.animateContentSize(),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.large),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.small),
    ) {
        // Your own profile shows only the Friends button. Another user's profile shows Pray, then
        // Chat if isFriend, then Friends, so between two and three buttons.
        if (!isSelf) {
            QuickActionButton(
                HallowIcons.prayingHands,
                stringResource(R.string.general_phrase_pray_for_action),
                onPrayForUserClick,
            )
            if (isFriend) {
                QuickActionButton(
                    HallowIcons.chat,
                    stringResource(R.string.user_profile_quick_action_chat),
                    onMessageClick,
                )
            }
        }
        QuickActionButton(
            HallowIcons.friends,
            stringResource(R.string.user_profile_quick_action_friends),
            onFriendsClick,
        )
    }
}

/**
 * Shows what a non-friend profile offers: an optional mutual-friends line, a warning for PENDING,
 * and the friend-request buttons for the current relationshipState, each of which shows loading
 * during ADDING_OR_DECLINING_FRIEND.
 */
@Composable
private fun UserProfileFooter(
    state: UserProfileScreenState,
    onMutualFriendsClick: () -> Unit,
    onAddFriend: () -> Unit,
    onDeclineFriendRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = HallowTheme.dimens.extraLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Shown only for a positive count, which also keeps MutualFriends from being given a zero
        // count. The whole row is tappable.
        if (state.mutualFriendsCount > 0) {
            MutualFriends(
                state.firstMutualFriendProfileUrl,
                state.firstMutualFriendName,
                state.mutualFriendsCount,
                Modifier.clickable { onMutualFriendsClick() },
                state.secondMutualFriendProfileUrl,
                state.secondMutualFriendName,
            )
        }
        // The warning appears only above the accept and deny buttons, separated by a small gap.
        if (state.relationshipState == RelationshipState.PENDING) {
            Spacer(Modifier.height(HallowTheme.dimens.extraSmall))
            Text(
                text = stringResource(R.string.friend_request_warning),
                color = HallowTheme.colors.warning,
                style = HallowTheme.typography.caption,
            )
        }
        Spacer(Modifier.height(HallowTheme.dimens.medium))
        // NONE offers add, REQUESTED shows a button that calls onDeclineFriendRequest, and PENDING
        // offers accept (through onAddFriend) or deny (through onDeclineFriendRequest). FRIENDS
        // and SELF add nothing.
        when (state.relationshipState) {
            RelationshipState.NONE -> {
                PrimaryButton(
                    stringResource(R.string.general_phrase_add_friend_action),
                    isLoading = state.loadingState == ProfileLoadState.ADDING_OR_DECLINING_FRIEND,
                    onClick = { onAddFriend() },
                )
            }
            RelationshipState.REQUESTED -> {
                NeutralFullButton(
                    stringResource(R.string.community_profile_requested),
                    isLoading = state.loadingState == ProfileLoadState.ADDING_OR_DECLINING_FRIEND,
                    onClick = { onDeclineFriendRequest() },
                )
            }
            RelationshipState.PENDING -> {
                PrimaryButton(
                    stringResource(R.string.community_profile_accept_request),
                    isLoading = state.loadingState == ProfileLoadState.ADDING_OR_DECLINING_FRIEND,
                    onClick = { onAddFriend() },
                )
                // Both PENDING buttons read the same loading flag, so both spin together while
                // either action is in flight.
                Spacer(Modifier.height(HallowTheme.dimens.small))
                SecondaryFullButton(
                    stringResource(R.string.community_profile_deny_request),
                    loading = state.loadingState == ProfileLoadState.ADDING_OR_DECLINING_FRIEND,
                    onClick = { onDeclineFriendRequest() },
                )
            }
            RelationshipState.FRIENDS, RelationshipState.SELF -> { /* no footer actions */ }
        }
    }
}

/**
 * Shows one or two overlapping avatars next to a caption. The caption names the first one or two
 * mutual friends and counts the rest, with its wording chosen by count.
 */
@Composable
private fun MutualFriends(
    firstUrl: String,
    firstName: String,
    count: Int,
    modifier: Modifier = Modifier,
    secondUrl: String? = null,
    secondName: String = "",
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // secondUrl may be null, presumably for a single avatar. The row is 24dp tall and between
        // 24dp and 40dp wide.
        OverlappingImages(
            firstUrl,
            secondUrl,
            24.dp,
            Modifier
                .widthIn(24.dp, 40.dp)
                .height(24.dp),
        )
        // Example: with count 5, the caption names firstName and secondName and passes 5 - 2 = 3
        // for the others. With count 1 only firstName is used, and counts 2 and 3 each have their
        // own string.
        val mutualFriends = when (count) {
            1 -> stringResource(R.string.community_profile_friends_with, firstName)
            2 -> stringResource(R.string.community_profile_two_friends_with, firstName, secondName)
            3 -> stringResource(R.string.community_profile_three_mutual_friends, firstName, secondName)
            // The first two friends are named, the rest are counted
            else -> stringResource(R.string.community_profile_multiple_mutual_friends,
                firstName, secondName, count - 2)
        }
        Text(
            text = mutualFriends,
            color = HallowTheme.colors.textTertiary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = HallowTheme.typography.caption,
        )
    }
}

/**
 * Shown in the feed when a friend's activity has loaded with no intentions. Its height follows its
 * width at a fixed ratio, so a card 327dp wide is 327 / 1.3625 = 240dp tall.
 */
@Composable
private fun EmptyIntentions(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.3625f)
            .background(HallowTheme.colors.surfaceSecondary, HallowTheme.shapes.large)
            .padding(HallowTheme.dimens.large),
        contentAlignment = Alignment.Center,
    ) {
        // The column fills the card's padded width, so the icon, title and subtitle centre on the
        // card's horizontal axis.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.extraLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(HallowIcons.intentions),
                contentDescription = null,
                tint = HallowTheme.colors.iconSecondary,
            )
            Text(
                text = stringResource(R.string.user_profile_empty_activity_card_title),
                style = HallowTheme.typography.title.copy(color = HallowTheme.colors.textPrimary),
            )
            Text(
                text = stringResource(R.string.user_profile_empty_activity_card_subtitle),
                style = HallowTheme.typography.body.copy(color = HallowTheme.colors.textSecondary),
            )
        }
    }
}

/**
 * Wraps a single report row in the same draggable dialog used for profile options. onDismiss is
 * handed to DraggableOptionsDialog, and reporting runs whatever onReport the caller builds.
 */
@Composable
private fun IntentionOptionsDialog(onDismiss: () -> Unit, onReport: () -> Unit) {
    DraggableOptionsDialog(onDismiss) {
        defaultOptionRow(
            stringResource(R.string.intentions_report_button_action),
            onReport,
            icon = HallowIcons.flag,
            color = HallowTheme.colors.destructive,
        )
    }
}
