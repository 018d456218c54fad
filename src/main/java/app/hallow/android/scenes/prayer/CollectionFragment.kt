/*
 * Hosts the collection screen's Compose content and acts on the one-shot events its view model
 * emits. Compose draws CollectionScreen from the fragment-scoped view model. onViewCreated
 * subscribes to viewModel.events, and each event passes through onScreenAction, which turns it
 * into navigation, a queue update, a dialog, a paywall or a link. The options dialog and the
 * notification primer send the user's choices back through viewModel.onAction. Both handler fields
 * must be assigned before an event that uses them arrives.
 */
package app.hallow.android.scenes.prayer

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapters.observeWithOwner
import adapters.openUrl
import app.feed.ChallengeJoinHandler
import app.feed.PrayerOptionsHandler
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.submitQueueUpdate
import app.hallow.android.R
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.ui.CollectionOptionsDialog
import app.hallow.android.ui.PermissionPrimerDialog
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import navigation.openPrayer
import prayer.CollectionFragmentArgs

/**
 * The collection screen (action_global_collection): the collection's header and its prayers, from
 * CollectionDetailViewModel, which reads the same arguments from its saved state.
 */
class CollectionFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {
    /**
     * Used only for ShowChallengeDialog; reading a lateinit property before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var challengeJoinHandler: ChallengeJoinHandler
    /**
     * Used only for ShowMorePrayer, under the same lateinit rule.
     */
    lateinit var prayerOptionsHandler: PrayerOptionsHandler

    private val viewModel: CollectionDetailViewModel by viewModels()
    /**
     * Read only for communityId, when opening the paywall.
     */
    private val args: CollectionFragmentArgs by navArgs()

    /**
     * The toolbar visibility callback does nothing, so the screen's toolbar visibility reports are
     * dropped.
     */
    @Composable
    override fun Compose() {
        CollectionScreen(viewModel = viewModel, onToolbarVisibilityChanged = {})
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so each view created here registers its own observer,
        // tied to that view's lifecycle.
        viewModel.events.observeWithOwner(viewLifecycleOwner) { onScreenAction(it) }
    }

    private fun onScreenAction(action: PrayerScreenAction) {
        // A communityId of -1 reaches the paywall as null, and any other value is passed as is.
        // Queue actions insert at action.index: each prayer becomes one item, in list order, and a
        // collection becomes a single item.
        when (action) {
            PrayerScreenAction.Back -> popBackStack()
            is PrayerScreenAction.GoToPrayerDetails -> findNavController().openPrayer(action.prayer)
            is PrayerScreenAction.AddPrayersToQueue ->
                submitQueueUpdate(UpdateQueueRequest(action.index, action.prayers.map { QueueRequestItem(it) }))
            is PrayerScreenAction.AddCollectionToQueue ->
                submitQueueUpdate(UpdateQueueRequest(action.index, listOf(QueueRequestItem(action.collection))))
            is PrayerScreenAction.ShowChallengeDialog -> challengeJoinHandler.showPostJoinDialogs(this, action.challenge)
            is PrayerScreenAction.ShowMorePrayer ->
                prayerOptionsHandler.showPrayerOptions(this, action.prayer, showPurchaseBookOption = action.bookLink != null)
            is PrayerScreenAction.ShowSubscription -> subscriptionCoordinator.get().showCollectionPaywall(
                this, HeliumTrigger.standard, action.collection, args.communityId.takeIf { it != -1 }
            )
            is PrayerScreenAction.RunDeeplink -> handleDeeplink(action.deeplink)
            is PrayerScreenAction.OpenLink -> requireContext().openUrl(action.url)
            is PrayerScreenAction.ShareCollection ->
                ShareDialog.newInstance(StickerSource.CollectionStickerSource(action.collection)).show(childFragmentManager)
            is PrayerScreenAction.ShowMore -> showOptions(action)
            // Only a grant subscribes to the collection; a denial does nothing here, and the
            // second callback is empty.
            PrayerScreenAction.ShowNotificationPermissionDialog -> PermissionPrimerDialog(
                "android.permission.POST_NOTIFICATIONS", "collection_detail", R.string.content_notification_subscribe,
                R.string.collection_notification_primer_subtitle, R.string.enable_notifications, R.string.general_word_skip,
                { granted -> if (granted) viewModel.onAction(PrayerAction.OnSubscribeToCollection) }, {}
            ).show(childFragmentManager)
        }
    }

    /** The collection's options menu; its share, leave and restart choices go back to the view model. */
    private fun showOptions(action: PrayerScreenAction.ShowMore) {
        val dialog = CollectionOptionsDialog(action.collectionDetailModel, action.showOrderIlloOption)
        // These observers live with the fragment's view rather than the dialog. The leave choice
        // passes the dialog's value into OnLeaveChallenge unchanged.
        dialog.shareLive.observe(viewLifecycleOwner) { viewModel.onAction(PrayerAction.OnShareCollection) }
        dialog.leaveChallengeLive.observe(viewLifecycleOwner) { viewModel.onAction(PrayerAction.OnLeaveChallenge(it)) }
        dialog.resetLive.observe(viewLifecycleOwner) { viewModel.onAction(PrayerAction.OnRestartChallengeSelected) }
        dialog.show(childFragmentManager, null)
    }
}
