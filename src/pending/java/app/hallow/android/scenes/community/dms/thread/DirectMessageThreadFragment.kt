/*
 * Runs the direct-message conversation screen as a Compose fragment. It passes the view model's
 * three state holders and a long list of handlers to DirectMessageThreadScreen. Message, reply,
 * reaction, block and thread events go straight to DirectMessageThreadViewModel. Navigation,
 * flagging, sharing and URL events come back to this fragment through wrapped callbacks. In
 * onViewCreated it observes results posted by other screens and the view model's connection and
 * opened-channel streams, and the pause and resume hooks keep the view model and the keyboard
 * resize mode in step with the screen.
 */
package app.hallow.android.scenes.community.dms.thread

import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.models.directmessages.GroupChannel
import app.hallow.android.models.directmessages.UserPairChannel
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.utilities.NotificationUtils
import app.hallow.android.utilities.Outcome
import app.hallow.android.utilities.throttleAction
import app.hallow.android.utilities.throttleValue
import basefragment.BarVisibility
import app.navigation.BaseComposeFragment
import directions.ChallengeGraphDirections
import directions.CollectionGraphDirections
import directions.CommunityGraphDirections
import directions.PrayerGraphDirections
import directions.ProfileGraphDirections
import extensions.launchUrl
import adapters.trackEventWithValues
import adapters.safeNavigate
import adapters.observeNavigationResult
import extensions.resetSoftInputMode
import adapters.setAdjustResize

class DirectMessageThreadFragment : BaseComposeFragment(BarVisibility.HIDDEN) {

    companion object {}

    private val viewModel: DirectMessageThreadViewModel by viewModels()

    private val navArgs: DirectMessageThreadFragmentArgs by navArgs()

    /**
     * Handlers that navigate or open dialogs are wrapped with throttleAction or throttleValue
     * bound to this fragment. The view-model handlers are instead passed to the screen as bare
     * method references.
     */
    private val chatProfileCallback = throttleAction(this) {
        openChatProfile()
    }
    private val userProfileCallback = throttleValue(this) { profile: UserProfile ->
        openUserProfile(profile)
    }
    private val channelSettingsCallback = throttleAction(this) {
        openChannelSettings()
    }
    private val prayerCallback = throttleValue(this) { prayer: Prayer ->
        openPrayer(prayer)
    }
    private val collectionCallback = throttleValue(this) { collection: Collection ->
        openCollection(collection)
    }
    private val challengeCallback = throttleValue(this) { challenge: CommunityChallenge ->
        openCommunityChallenge(challenge)
    }
    private val flagMessageCallback = throttleValue(this) { message: DirectMessage ->
        flagMessage(message)
    }
    private val flagUserCallback = throttleAction(this) {
        flagUser()
    }
    private val urlCallback = throttleValue(this) { url: String ->
        openUrl(url)
    }
    private val stickerCallback = throttleValue(this) { stickerSource: StickerSource ->
        shareSticker(stickerSource)
    }

    /**
     * Closes any open view-model dialog before navigating. The destination gets both the id and
     * the loaded Collection object.
     */
    private fun openCollection(row: Collection) {
        viewModel.onDismissDialog()
        findNavController().safeNavigate(CollectionGraphDirections.toCollection(row.id, collection = row))
    }

    private fun openCommunityChallenge(row: CommunityChallenge) {
        viewModel.onDismissDialog()
        findNavController().safeNavigate(ChallengeGraphDirections.toChallenge(row.id, challenge = row))
    }

    private fun openChannelSettings() {
        viewModel.onDismissDialog()
        // The channel is null until the thread state holds one. In that case the dialog is still
        // dismissed but no navigation happens.
        val channel = viewModel.threadState.channel ?: return
        findNavController().safeNavigate(DirectMessageThreadFragmentDirections.toChannelSettings(channel.id))
    }

    private fun openPrayer(row: Prayer) {
        viewModel.onDismissDialog()
        findNavController().safeNavigate(PrayerGraphDirections.toPrayer(row.id, row))
    }

    /**
     * Unlike the other openers, this one does not dismiss the dialog first. It picks a destination
     * from the channel type or the navigation args, and returns early if no channel is loaded yet.
     */
    private fun openChatProfile() {
        val dmBackStackEntry = findNavController().previousBackStackEntry
        val channel = viewModel.threadState.channel ?: return

        trackEventWithValues("Tapped Chat Profile", "channel_type" to channel.analyticsType, "screen_name" to "conversation_screen")

        // Go back instead of stacking another copy of the screen we came from
        when {
            // The when branches are checked in order. A positive navArgs.userId picks this branch
            // for any non-null channel type, before the community and group checks are reached.
            channel is UserPairChannel || navArgs.userId > 0 -> {
                // If this thread was opened from an internal profile, it pops back to that profile
                // instead of stacking another copy of it.
                if (dmBackStackEntry?.destination?.id == R.id.internalProfile) {
                    popBackStack()
                } else {
                    // The user id falls back to navArgs.userId when the channel is not a
                    // UserPairChannel or its user is missing. In that case user is null and only
                    // the id reaches the profile destination.
                    val userId = (channel as? UserPairChannel)?.userPair?.user?.id ?: navArgs.userId
                    val user = (channel as? UserPairChannel)?.userPair?.user

                    findNavController().safeNavigate(ProfileGraphDirections.toProfile(user, userId))
                }
            }

            channel is CommunityDefaultChannel || navArgs.communityId > 0 -> {
                if (dmBackStackEntry?.destination?.id == R.id.publicProfile) {
                    popBackStack()
                } else {
                    // This is null unless the channel is a CommunityDefaultChannel whose community
                    // is present, so navArgs.communityId is used otherwise.
                    val communityId = (channel as? CommunityDefaultChannel)?.communityDefault?.community?.id
                    findNavController().safeNavigate(CommunityGraphDirections.toCommunity(communityId ?: navArgs.communityId))
                }
            }

            // The group details screen gets the channel and the current participant list from
            // thread state. A channel matching no branch does nothing.
            channel is GroupChannel -> {
                findNavController().safeNavigate(DirectMessageThreadFragmentDirections.toGroupDetails(channel, viewModel.threadState.participants))
            }
        }
    }

    private fun openUserProfile(userProfile: UserProfile) {
        val dmBackStackEntry = findNavController().previousBackStackEntry
        // It pops only when two things hold: the tapped profile is the same user this thread was
        // opened for, and the previous destination is the internal profile. Example:
        // navArgs.userId 7 and a tapped profile id 7 pops back, while a tapped profile id 9 pushes
        // a new profile.
        if (navArgs.userId == userProfile.id && dmBackStackEntry?.destination?.id == R.id.internalProfile) {
            popBackStack()
            return
        }
        findNavController().safeNavigate(ProfileGraphDirections.toProfile(userProfile, userProfile.id))
    }

    private fun flagMessage(row: DirectMessage) {
        viewModel.onDismissDialog()
        // The flag dialog is hosted on childFragmentManager, so it belongs to this fragment, and
        // it reports the message id as CHANNEL_MESSAGE.
        FlagRecordDialog.newInstance(row.id, FlaggableType.CHANNEL_MESSAGE).present(childFragmentManager)
    }

    private fun flagUser() {
        viewModel.onDismissDialog()
        val channel = viewModel.threadState.channel ?: return
        // Only user-pair channels can flag a user. For other channels, or a pair with no user, the
        // dialog is dismissed and nothing opens.
        if (channel is UserPairChannel) {
            val user = channel.userPair?.user ?: return
            FlagRecordDialog.newInstance(user.id, FlaggableType.USER).present(childFragmentManager)
        }
    }

    private fun shareSticker(row: StickerSource) {
        ShareDialog.newInstance(row).present(childFragmentManager)
    }

    /**
     * Undoes the adjust-resize soft input mode that onResume sets, so other screens keep their own
     * keyboard behaviour.
     */
    override fun onLeaveScreen() {
        resetSoftInputMode(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenTracker.get().trackScreen("conversation_screen")
    }

    @Composable
    override fun Compose() {
        // These three are read on each composition and passed positionally to the screen together
        // with the handlers below.
        val state1 = viewModel.messages
        val state2 = viewModel.threadMessages
        val state3 = viewModel.threadState

        // Arguments are positional, so their order must match the screen's parameter list.
        // collectionCallback fills two consecutive slots.
        DirectMessageThreadScreen(
            state1,
            state2,
            state3,
            viewModel::onLoad,
            viewModel::loadMore,
            ::popBackStack,
            viewModel::onOverflowClick,
            viewModel::onDismissDialog,
            viewModel::toggleChatNotifications,
            chatProfileCallback,
            viewModel::onSendClick,
            viewModel::onKeyboardShownOnFirstLoad,
            viewModel::onBlockRequest,
            viewModel::onBlockConfirmed,
            viewModel::onAcceptRequest,
            viewModel::onDeleteRequest,
            viewModel::onDeleteConfirmed,
            viewModel::onCancelReply,
            channelSettingsCallback,
            viewModel::onLeaveClick,
            urlCallback,
            viewModel::onMessageLongClick,
            userProfileCallback,
            prayerCallback,
            collectionCallback,
            collectionCallback,
            challengeCallback,
            viewModel::onDeleteMessage,
            flagMessageCallback,
            viewModel::onReactionClick,
            viewModel::onViewAllReactionsClick,
            stickerCallback,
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
            flagUserCallback
        )
    }

    override fun onPause() {
        super.onPause()
        // Tells the view model the screen is no longer in the foreground. onResume below reports
        // the opposite.
        viewModel.onScreenPaused()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume because onLeaveScreen resets the mode when the user leaves.
        setAdjustResize(this)
        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigation results arrive under string keys. Each cast throws if a value of another type
        // is posted under the same key.
        observeNavigationResult("newIntentionToRespondTo") { result ->
            val response = result as IntentionStory
            viewModel.onIntentionToRespondTo(response)
        }

        observeNavigationResult("didLeaveGroup") { result ->
            val didLeaveGroup = result as Boolean
            // Leaves the thread only when the other screen reports true. A false result changes
            // nothing.
            if (didLeaveGroup)
                popBackStack()
        }

        observeNavigationResult("isChatMuted") { result ->
            val isChatMuted = result as Boolean
            viewModel.onChatMutedChanged(isChatMuted)
        }

        // Each false emission triggers a reconnect attempt, and true emissions are ignored.
        // Observation is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.isConnected.observe(viewLifecycleOwner) {
            val value = it
            if (!value) {
                viewModel.reconnect()
            }
        }

        // Whenever a channel is opened, its id is used to clear that channel's notifications.
        viewModel.openedChannelId.observe(viewLifecycleOwner) {
            dismissDmNotifications(it)
        }
    }

    private fun openUrl(url: String) {
        launchUrl(this, url)
    }

    /**
     * Counts active notifications whose group key contains "dm_notifications", then cancels the
     * notification tagged for groupId with id 0. The count is taken before that cancel. With three
     * DM notifications the summary stays, and with two the summary is cancelled as well. Any
     * exception, including the !! on a null groupId, ends in Outcome.Failure, possibly after the
     * summary was already cancelled.
     */
    private fun dismissDmNotifications(groupId: Int?) {
        try {
            val context = requireContext()
            val notificationManager: NotificationManager? = ContextCompat.getSystemService(context,
                NotificationManager::class.java)
            val result = notificationManager?.let {
                val notifications = notificationManager.activeNotifications
                val dmNotifications = notifications.count {
                    it.groupKey.contains("dm_notifications")
                }
                // Drop the group summary once only a couple of DM notifications are left
                if (dmNotifications <= 2) {
                    notificationManager.cancel(NotificationUtils.dmGroupSummaryId())
                }
                notificationManager.cancel(
                    NotificationUtils.dmNotificationTag(groupId!!),
                    0
                )
            }
            // If the system returns no NotificationManager, nothing is cancelled and a Success
            // wrapping null is produced.
            Outcome.Success(result)
        } catch (e: Throwable) {
            Outcome.Failure(e)
        }
    }
}
