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
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import navigation.openPrayer
import prayer.CollectionFragmentArgs

/**
 * The collection screen (action_global_collection): the collection's header and its prayers, from
 * CollectionDetailViewModel, which reads the same arguments from its saved state.
 */
class CollectionFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {
    lateinit var challengeJoinHandler: ChallengeJoinHandler
    lateinit var prayerOptionsHandler: PrayerOptionsHandler

    private val viewModel: CollectionDetailViewModel by viewModels()
    private val args: CollectionFragmentArgs by navArgs()

    @Composable
    override fun Compose() {
        CollectionScreen(viewModel = viewModel, onToolbarVisibilityChanged = {})
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.events.observeWithOwner(viewLifecycleOwner) { onScreenAction(it) }
    }

    private fun onScreenAction(action: PrayerScreenAction) {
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
            is PrayerScreenAction.ShareCollection, is PrayerScreenAction.ShowMore,
            PrayerScreenAction.ShowNotificationPermissionDialog -> Unit
        }
    }
}
