/*
 * Hosts the direct message thread screen: it hands the Compose screen the view model's input and
 * state, the view model's callbacks, and local handlers that navigate or open dialogs. Navigation
 * and dialog handlers are wrapped with debounceAction or debounceValue, while view-model callbacks
 * are passed straight through. After the view is created, it listens for results sent back by
 * other screens and observes mute state and unread updates. On each unread update it clears that
 * channel's system notifications. Profile taps are routed by the loaded channel's type, with the
 * route's recipient ids as a fallback.
 */
package fenvemex

import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import app.hallow.android.R
import adapters.disableEdgeToEdge
import adapters.resetScene
import adapters.listenForResults
import adapters.openUrl
import adapters.safeNavigate
import adapters.trackEventWithValues
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.models.directmessages.GroupChannel
import app.hallow.android.models.directmessages.UserPairChannel
import app.hallow.android.navigation.DirectMessageThreadRoute
import navigation2.groupChatProfile
import navigation2.syneFen
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.DirectMessageNotifier
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import zenvivia.CollectionNavDirections
import zenvivia.PrayerNavDirections
import zenvivia.CommunityChallengeNavDirections
import zenvivia.CommunityDetailsDirections
import zenvivia.UserProfileDirections

/**
 * Keeps the bottom navigation bar hidden while the thread is shown.
 */
class DirectMessageThreadFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel: DirectMessageThreadViewModel by viewModels { providerFactory }
    /**
     * Resolved lazily from the back stack entry for this route, so it is only valid once the
     * fragment is attached to a NavController. Its recipientUserId and recipientCommunityId choose
     * the profile branch even when the loaded channel is not a UserPairChannel or
     * CommunityDefaultChannel.
     */
    private val threadRoute: DirectMessageThreadRoute by lazy {
        findNavController().getBackStackEntry<DirectMessageThreadRoute>().toRoute<DirectMessageThreadRoute>()
    }

    private val onChatProfileClick = debounceAction { openChatProfile() }
    private val onProfileClick = debounceValue<UserProfile> { openUserProfile(it) }
    private val onChannelInfoClick = debounceAction { openChannelInfo() }
    private val onPrayerClick = debounceValue<Prayer> { openPrayer(it) }
    private val onCollectionClick = debounceValue<Collection> { openCollection(it) }
    private val onChallengeClick = debounceValue<CommunityChallenge> { openCommunityChallenge(it) }
    private val onFlagMessage = debounceValue<DirectMessage> { showFlagMessageDialog(it) }
    private val onFlagUser = debounceAction { showFlagUserDialog() }
    private val onUrlClick = debounceValue { url: String -> requireContext().openUrl(url) }
    private val onShareSticker = debounceValue { stickerSource: StickerSource ->
        showShareDialog(stickerSource)
    }

    @Composable
    override fun Compose() {
        // Arguments are positional, so their order must match the screen's parameter list;
        // callbacks sharing a type would be silently miswired if reordered. onCollectionClick
        // fills two consecutive parameters.
        DirectMessageThreadScreen(
            viewModel.messageInput,
            viewModel.threadMessageInput,
            viewModel.state,
            viewModel::onLoad,
            viewModel::loadMore,
            ::popBackStack,
            viewModel::onOverflowClick,
            viewModel::onDismissDialog,
            viewModel::toggleChatNotifications,
            onChatProfileClick,
            viewModel::onSendClick,
            viewModel::onKeyboardShownOnFirstLoad,
            viewModel::onBlockRequest,
            viewModel::onBlockConfirmed,
            viewModel::onAcceptRequest,
            viewModel::onDeleteRequest,
            viewModel::onDeleteConfirmed,
            viewModel::onCancelReply,
            onChannelInfoClick,
            viewModel::onLeaveClick,
            onUrlClick,
            viewModel::onMessageLongClick,
            onProfileClick,
            onPrayerClick,
            onCollectionClick,
            onCollectionClick,
            onChallengeClick,
            viewModel::onDeleteMessage,
            onFlagMessage,
            viewModel::onReactionClick,
            viewModel::onViewAllReactionsClick,
            onShareSticker,
            viewModel::onReplyToMessage,
            viewModel::onOpenThread,
            viewModel::onCloseThread,
            viewModel::loadMoreForThread,
            viewModel::onLoadThread,
            viewModel::onSendThreadMessageClick,
            viewModel::onCancelThreadReply,
            viewModel::onUnblockProfile,
            viewModel::onUnblockConfirmed,
            viewModel::onBlockProfile,
            onFlagUser,
            viewModel::onRemoveContentToShare
        )
    }

    override fun onSceneResumed() {
        resetScene()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged in onCreate, so it fires once per fragment instance and not on every resume.
        tracker.get().logScreenEvent("conversation_screen")
    }
    override fun onPause() {
        super.onPause()
        // Pairs with viewModel.onResume below, so the current channel is cleared whenever the
        // screen is paused and restored when it resumes.
        viewModel.clearCurrentChannel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so edge-to-edge stays disabled after returning from other screens.
        this.disableEdgeToEdge()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Result keys are plain strings and must match the keys used by the screens that send
        // results back.
        this.listenForResults<IntentionStory>("newIntentionToRespondTo") { newIntentionStory ->
            viewModel.applyIntention(newIntentionStory)
        }

        this.listenForResults<Boolean>("didLeaveGroup") { didLeaveGroup ->
            if (didLeaveGroup) {
                // Leaving the group from another screen also closes this thread, because it no
                // longer applies.
                popBackStack()
            }
        }

        this.listenForResults<Boolean>("isChatMuted") { muted ->
            viewModel.setChatMuted(muted)
        }

        // Observed with viewLifecycleOwner, so the observer stops when the view is destroyed. Only
        // an unmuted value starts the keep-alive; a muted value does nothing here.
        viewModel.muted.observe(viewLifecycleOwner) { muted ->
            if (!muted) {
                viewModel.startSocketKeepAlive()
            }
        }
        // The emitted value is used as a channel id. A null value makes channelId!! throw, and the
        // catch turns that exception into an ApiFailure instead of crashing the observer.
        viewModel.unreadCount.observe(viewLifecycleOwner) { channelId ->
            try {
                val notificationManager =
                    ContextCompat.getSystemService(requireContext(), NotificationManager::class.java)
                val cancelled = notificationManager?.let { manager ->
                    // Cancel the summary too if there's 1 latent notification.
                    if (manager.activeNotifications
                            .filter { it.groupKey.startsWith("dm_notifications") }.size <= 2
                    ) {
                        manager
                            .cancel(DirectMessageNotifier.summaryNotificationId)
                    }
                    // Channel notifications are addressed by the tag from channelTag together with
                    // id 0, so only this channel's notification is removed.
                    manager
                        .cancel(DirectMessageNotifier.channelTag(channelId!!), 0)
                }
                ApiResult.ApiSuccess(cancelled)
            } catch (e: Throwable) {
                ApiResult.ApiFailure(e)
            }
        }
    }

    /**
     * Each open method closes any open view-model dialog before navigating, so the dialog is not
     * left showing on return.
     */
    private fun openCollection(collection: Collection) {
        viewModel.onDismissDialog()
        val navDirections =
            CollectionNavDirections.actionGlobalCollection(collection.id, collection = collection)
        findNavController().safeNavigate(navDirections)
    }
    private fun openCommunityChallenge(communityChallenge: CommunityChallenge) {
        viewModel.onDismissDialog()
        val navDirections =
            CommunityChallengeNavDirections.actionGlobalCommunityChallenge(
                communityChallenge.id, communityChallenge = communityChallenge
            )
        findNavController().safeNavigate(navDirections)
    }

    private fun openChannelInfo() {
        viewModel.onDismissDialog()
        // The dialog is dismissed even when no channel has loaded yet; in that case nothing opens.
        val channel = viewModel.state.channel ?: return
        findNavController().syneFen(channel.id)
    }

    private fun openPrayer(prayer: Prayer) {
        viewModel.onDismissDialog()
        val navDirections = PrayerNavDirections.actionGlobalPrayer(prayer.id, prayer = prayer)
        findNavController().safeNavigate(navDirections)
    }

    private fun openChatProfile() {
        val backStackEntry = findNavController().currentBackStackEntry
        val channel = viewModel.state.channel ?: return
        trackEventWithValues(
            "Tapped Chat Profile",
            "channel_type" to channel.analyticsType,
            "screen_name" to "conversation_screen"
        )
        // The user branch is tested first, so any channel with recipientUserId > 0 opens a user
        // profile, even a CommunityDefaultChannel. When the current destination is already the
        // user profile, the method pops back instead of stacking another copy.
        if (channel is UserPairChannel || threadRoute.recipientUserId > 0) {
            if (backStackEntry?.destination?.id == R.id.userProfileFragment) {
                popBackStack()
            } else {
                val userProfile = channel.let { it as? UserPairChannel }?.userPair?.user
                // For a non-pair channel userProfile is null, so the route's recipientUserId is
                // used; with a recipient id of 7, create(null, 7) is called.
                val userId = userProfile?.id ?: threadRoute.recipientUserId
                findNavController().safeNavigate(
                    UserProfileDirections.create(
                        userProfile, userId
                    )
                )
            }
        } else if (channel is CommunityDefaultChannel || threadRoute.recipientCommunityId > 0) {
            if (backStackEntry?.destination?.id == R.id.communityDetailsFragment) {
                popBackStack()
            } else {
                findNavController().safeNavigate(
                    CommunityDetailsDirections.create(
                        channel.let { it as? CommunityDefaultChannel }?.communityDefault?.community?.id
                            ?: threadRoute.recipientCommunityId
                    )
                )
            }
        } else if (channel is GroupChannel) {
            findNavController().groupChatProfile(channel, viewModel.state.isChatMuted)
        }
    }

    private fun showFlagMessageDialog(message: DirectMessage) {
        viewModel.onDismissDialog()
        // The message id is widened to Long because the flag dialog takes a Long id.
        FlagRecordDialog.newInstance(message.id.toLong(), FlaggableType.CHANNEL_MESSAGE)
            .show(childFragmentManager)
    }

    private fun showFlagUserDialog() {
        viewModel.onDismissDialog()
        val channel = viewModel.state.channel
        // Flagging a user applies only to one-to-one channels. For other channels, or when no user
        // is loaded, only the dialog dismissal takes effect.
        if (channel !is UserPairChannel) return
        val user = channel.userPair?.user ?: return
        FlagRecordDialog.newInstance(user.id.toLong(), FlaggableType.USER).show(childFragmentManager)
    }

    private fun showShareDialog(stickerSource: StickerSource) {
        // Unlike the other dialog handlers, this does not dismiss the view-model dialog first.
        ShareDialog.newInstance(stickerSource).show(childFragmentManager)
    }

    private fun openUserProfile(userProfile: UserProfile) {
        val backStackEntry = findNavController().currentBackStackEntry
        // Pops only when the tapped user is this thread's recipient and the current destination is
        // already their profile. Every other case pushes a new profile, and no view-model dialog
        // is dismissed.
        if (threadRoute.recipientUserId == userProfile.id && backStackEntry != null) {
            if (backStackEntry.destination.id == R.id.userProfileFragment) {
                popBackStack()
                return
            }
        }
        findNavController()
            .safeNavigate(
                UserProfileDirections.create(userProfile, userProfile.id)
            )
    }

    companion object
}
