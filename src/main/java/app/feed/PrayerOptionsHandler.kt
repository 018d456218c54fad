/*
 * Turns choices made in a prayer options dialog into actions: analytics events, share and print
 * dialogs, queue updates, deeplinks, a reflection journal, and callbacks supplied by the caller.
 * showPrayerOptions builds the dialog, attaches one observer per event stream to the host
 * fragment's view lifecycle, and then shows the dialog. The repository and tracker are injected as
 * Dagger Lazy instances, so each is obtained through get() only when a handler needs it.
 */
package app.feed

import androidx.fragment.app.FragmentManager
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Collection
import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import app.hallow.android.models.routine.RoutineItemType
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.lansavex.ReflectionDialog
import app.hallow.android.scenes.prints.PrintInfoDialog
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.ui.PrayerOptionsDialog
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.navigation.BaseSceneFragment
import adapters.findNavigationId
import app.hallow.android.extensions.isNavigationVisible
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.updateQueueItem
import app.hallow.android.extensions.submitQueueUpdate
import java.util.UUID
import javax.inject.Inject
import dagger.Lazy

class PrayerOptionsHandler @Inject constructor(
    private val userRepository: Lazy<UserRepository>,
    private val tracker: Lazy<SegmentAnalyticsTracker>
) {

    /**
     * Logs the share tap with the prayer id and video flag before building the sticker. If getUser
     * returns null, the sticker source gets a null name.
     */
    fun sharePrayer(fragmentManager: FragmentManager, prayer: Prayer) {
        tracker.get().trackEventWithValues(
            "Tapped Share Prayer",
            "prayer" to prayer.id,
            "has_video" to prayer.hasVideo
        )
        val user = userRepository.get().getUser()

        ShareDialog.newInstance(StickerSource.PrayerStickerSource(prayer, user?.name))
            .show(fragmentManager)
    }

    /**
     * The flags are forwarded by position to PrayerOptionsDialog.newInstance, in the order that
     * call lists them (showCast before showFeedbackOption). By default, collection is the prayer's
     * own collection, and onShare opens the share dialog through the fragment's child manager.
     */
    fun showPrayerOptions(
        fragment: BaseSceneFragment,
        prayer: Prayer,
        includeQueueOptionsInRoutineWithDelayedTimeOffset: Boolean = false,
        timeOffsetInMillis: Long? = null,
        isOffline: Boolean = false,
        collection: Collection? = prayer.collection,
        playerOptionsVisible: Boolean = true,
        showMiscOptions: Boolean = true,
        collectionEnabled: Boolean = false,
        showPrintableOption: Boolean = false,
        showPrayerRequestsOption: Boolean = false,
        showFeedbackOption: Boolean = false,
        showPurchaseBookOption: Boolean = false,
        showCast: Boolean = false,
        showAddPromptResponseOption: Boolean = false,
        onPrayerFavorited: (prayer: Prayer) -> Unit = { },
        onPrayerDownloaded: (prayer: Prayer) -> Unit = { },
        onFeedback: (prayer: Prayer) -> Unit = { },
        onCastTapped: (prayer: Prayer) -> Unit = { },
        onShare: (prayer: Prayer) -> Unit = { p -> shareFromFragment(fragment, p) },
        onPurchaseBook: (prayer: Prayer) -> Unit = { },
        onPrayerRequests: (prayer: Prayer) -> Unit = { },
    ) {
        // The dialog also receives the fragment's navigation visibility and navigation id.
        PrayerOptionsDialog.newInstance(
            prayer,
            includeQueueOptionsInRoutineWithDelayedTimeOffset,
            timeOffsetInMillis,
            isOffline,
            playerOptionsVisible,
            fragment.isNavigationVisible(),
            fragment.findNavigationId(),
            showMiscOptions,
            collectionEnabled,
            showPrintableOption,
            showPrayerRequestsOption,
            showCast,
            showFeedbackOption,
            showPurchaseBookOption
        ).apply {
            // Each observer is bound to viewLifecycleOwner, so it is removed when the fragment's
            // view is destroyed. Fragment.getViewLifecycleOwner throws if there is no view, so
            // call this only while the view exists.
            castEvents.observe(fragment.viewLifecycleOwner) { notifyCastTapped(onCastTapped, it!!) }
            // The print dialog uses the collection passed in by the caller, not the emitted
            // prayer's collection.
            orderPrintEvents.observe(fragment.viewLifecycleOwner) { showPrintInfoDialog(collection, fragment, it) }
            goToCollectionEvents.observe(fragment.viewLifecycleOwner) { openCollection(fragment, it) }
            playEvents.observe(fragment.viewLifecycleOwner) { updateQueue(fragment, it!!) }
            playNextEvents.observe(fragment.viewLifecycleOwner) { enqueuePrayer(fragment, it!!) }
            playLaterEvents.observe(fragment.viewLifecycleOwner) { dequeuePrayer(fragment, it!!) }
            routineEvents.observe(fragment.viewLifecycleOwner) { openRoutineCollection(fragment, it) }
            favoriteUpdatesLive.observe(fragment.viewLifecycleOwner) { notifyPrayerFavorited(onPrayerFavorited, it!!) }
            downloadEvents.observe(fragment.viewLifecycleOwner) { notifyPrayerDownloaded(onPrayerDownloaded, it!!) }
            // Miscellaneous events go to the add-prompt-response flow. It gets both the prayer the
            // menu was opened for and the emitted prayer.
            miscEvents.observe(fragment.viewLifecycleOwner) {
                onAddPromptResponse(showAddPromptResponseOption, fragment, prayer, it)
            }
            feedbackEvents.observe(fragment.viewLifecycleOwner) { notifyFeedback(onFeedback, it!!) }
            // The caller's callback is the observer here, so it receives the emitted value
            // directly.
            shareEvents.observe(fragment.viewLifecycleOwner, onShare)
            purchaseBookEvents.observe(fragment.viewLifecycleOwner) { notifyPurchaseBook(onPurchaseBook, it!!) }
            prayerRequestsEvents.observe(fragment.viewLifecycleOwner, onPrayerRequests)
        }.show(fragment.childFragmentManager)
    }

    /**
     * This is the default onShare route. It reuses sharePrayer with the fragment's child manager.
     */
    private fun shareFromFragment(fragment: BaseSceneFragment, prayer: Prayer) {
        sharePrayer(fragment.childFragmentManager, prayer)
    }

    /**
     * The flag chooses the path and the analytics screen_name. When it is true, the screen name is
     * "player" and a journal-creation deeplink opens for the emitted prayer's id. When it is
     * false, the screen name is "prayer_options_menu" and a reflection dialog opens locally for
     * the original prayer.
     */
    private fun onAddPromptResponse(
        showAddPromptResponseOption: Boolean,
        fragment: BaseSceneFragment,
        prayer: Prayer,
        selectedPrayer: Prayer?
    ) {
        val user = userRepository.get()
        // This value is reported as in_community in the event below.
        val inCommunity = user.hasCompletedZalnoLio()

        tracker.get().trackEventWithValues(
            "Tapped Add a Prompt Response",
            "screen_name" to if (showAddPromptResponseOption) "player" else "prayer_options_menu",
            "in_community" to inCommunity,
        )

        if (showAddPromptResponseOption) {
            fragment.handleDeeplink(
                Deeplink.getJournalCreationDeeplink(selectedPrayer!!.id)
            )
        } else {
            // A new unsaved journal gets a random UUID as its sync id and empty title and entry,
            // linked to the prayer.
            val journalReflection = Journal(
                syncUuid = UUID.randomUUID().toString(),
                title = "",
                entry = "",
                prayer = prayer
            )

            // When the prayer has no prompt of its own, the question falls back to the
            // post_prayer_reflection_question string.
            ReflectionDialog.newInstance(
                journalReflection,
                null,
                prayer.title,
                prayer.id,
                prayer.prompt ?: fragment.getString(R.string.post_prayer_reflection_question)
            ).show(fragment.childFragmentManager)
        }
    }

    /**
     * The print dialog is keyed by the emitted prayer's collectionId.
     */
    private fun showPrintInfoDialog(collection: Collection?, fragment: BaseSceneFragment, prayer: Prayer) {
        PrintInfoDialog.newInstance(prayer.collectionId, collection)
            .show(fragment.childFragmentManager)
    }

    /**
     * Navigates to the emitted prayer's collection through a deeplink.
     */
    private fun openCollection(fragment: BaseSceneFragment, prayer: Prayer) =
        fragment.handleDeeplink(Deeplink.getCollectionDeeplink(prayer.collectionId))

    /**
     * This helper and the other notify helpers only forward to the caller's callback, which is a
     * no-op by default.
     */
    private fun notifyCastTapped(onCastTapped: (prayer: Prayer) -> Unit, prayer: Prayer) =
        onCastTapped.invoke(prayer)

    /**
     * A play event sends a queue update request that holds only this prayer.
     */
    private fun updateQueue(fragment: BaseSceneFragment, prayer: Prayer) {
        val request = UpdateQueueRequest(
            QueueRequestItem(prayer)
        )

        fragment.submitQueueUpdate(request)
    }

    /**
     * Play-next calls updateQueueItem with true. Play-later (below) uses the same call with false.
     */
    private fun enqueuePrayer(fragment: BaseSceneFragment, prayer: Prayer) {
        fragment.updateQueueItem(
            true,
            QueueRequestItem(prayer)
        )
    }

    private fun dequeuePrayer(fragment: BaseSceneFragment, prayer: Prayer) {
        fragment.updateQueueItem(
            false,
            QueueRequestItem(prayer)
        )
    }

    /**
     * Opens the routine deeplink with its flag set to true, item type COLLECTION, and the prayer's
     * collectionId as a string.
     */
    private fun openRoutineCollection(fragment: BaseSceneFragment, prayer: Prayer) =
        fragment.handleDeeplink(
            Deeplink.getRoutineDeeplink(
                true,
                RoutineItemType.COLLECTION.value,
                prayer.collectionId.toString()
            )
        )

    private fun notifyPrayerFavorited(onPrayerFavorited: (prayer: Prayer) -> Unit, prayer: Prayer) =
        onPrayerFavorited.invoke(prayer)

    private fun notifyPrayerDownloaded(onPrayerDownloaded: (prayer: Prayer) -> Unit, prayer: Prayer) =
        onPrayerDownloaded.invoke(prayer)

    private fun notifyFeedback(onFeedback: (prayer: Prayer) -> Unit, prayer: Prayer) =
        onFeedback.invoke(prayer)

    private fun notifyPurchaseBook(onPurchaseBook: (prayer: Prayer) -> Unit, prayer: Prayer) =
        onPurchaseBook.invoke(prayer)
}
