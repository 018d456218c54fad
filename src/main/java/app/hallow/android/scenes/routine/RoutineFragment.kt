/*
 * Shows a routine screen whose state lives in RoutineViewModel and whose list is drawn by a
 * RoutineController bound to the RecyclerView. Controller callbacks, bottom-sheet selections and
 * fragment results feed actions back into the view model, and most changes end in refreshLayout,
 * which posts a list rebuild and a toolbar update through postWhenAttached. Notification and
 * exact-alarm toggles may pass through permission primer dialogs first. A routine whose alarm
 * waits on the exact-alarm settings screen is kept in pendingAlarmRoutine and scheduled in
 * onResume once the permission is reported as allowed. Back presses and the Done action may stop
 * to show a notification primer before leaving edit mode or popping the scene.
 */
package app.hallow.android.scenes.routine

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import app.hallow.android.extensions.addBackPressHandler
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.formatTime
import adapters.getFormattedString
import adapters.isExactAlarmAllowed
import adapters.isNotificationsEnabled
import adapters.listenForResults
import adapters.safeNavigate
import app.hallow.android.extensions.observeAll
import adapters.observeOnce
import adapters.observeWithOwner
import adapters.openExactAlarmSettings
import adapters.postWhenAttached
import adapters.resetScene
import app.hallow.android.extensions.shareText
import adapters.showTitleResourceDialog
import adapters.showTwoButtonDialog
import adapters.toCalendar
import adapters.trackEventWithValues
import app.hallow.android.extensions.submitQueueUpdate
import app.hallow.android.extensions.updateQueueItem
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.Prayer
import app.hallow.android.models.routine.ActivityItem
import app.hallow.android.models.routine.Routine
import app.hallow.android.models.routine.RoutineItem
import app.hallow.android.models.routine.RoutineItemActivity
import app.hallow.android.models.routine.RoutineItemType
import app.hallow.android.models.routine.SuggestedRoutine
import app.hallow.android.models.search.SearchModel
import app.hallow.android.models.search.SearchType
import app.hallow.android.models.section.SectionActivity
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.ui.GameDialog
import app.hallow.android.ui.PermissionPrimerDialog
import app.hallow.android.ui.RoutineActivityOptionsDialog
import app.hallow.android.ui.RoutineController
import app.hallow.android.ui.RoutineSessionOptionsDialog
import app.hallow.android.utilities.EntityAndContent
import app.hallow.android.utilities.debounceValue
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.timePicker
import databinding.RoutineBinding
import zenvivia.SuggestedRoutinesDirections
import java.util.Calendar
import app.hallow.android.deeplink.AutoPlayCommand
import app.player.AudioPlayerViewModel
import routine.RoutineFragmentArgs
import routine.RoutineViewModel

class RoutineFragment() : InjectedBaseScene(R.layout.fragment_routine, NavigationBarVisibility.VISIBLE) {
    /**
     * Bound from the fragment's root view through RoutineBinding::bind; updateToolbar and
     * scrollToItem read it, so it is only touched after the view exists.
     */
    private val binding by lazyViewLifecycle(RoutineBinding::bind)
    private val args: RoutineFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so its state survives view recreation while the fragment itself
     * lives.
     */
    private val viewModel: RoutineViewModel by viewModels { providerFactory }
    /**
     * Fetched from appViewModelStore under a fixed key, so any caller using the same store, key
     * and class gets the same instance; here it only supplies the radio song and queue size for
     * the session options sheet.
     */
    private val playerSharedViewModel by lazy {
        ViewModelProvider(appViewModelStore, providerFactory).get(
            "PLAYER_SHARED_VIEW_MODEL",
            AudioPlayerViewModel::class.java
        )
    }
    /**
     * The lazy instance outlives the view: onDestroyView detaches it and the next onViewCreated
     * attaches it to the new RecyclerView. Its first access is in onViewCreated, so
     * buildController runs with a live context.
     */
    private val controller by lazy { buildController() }
    /**
     * Set only when the user refused the exact-alarm primer and was sent to the system settings.
     * onResume schedules the alarm and clears this once isExactAlarmAllowed is true; otherwise it
     * stays set across later resumes.
     */
    private var pendingAlarmRoutine: Routine? = null

    /**
     * Handlers handed to the controller; each wraps its action with debounceValue, and the wrapped
     * value is what the controller calls.
     */
    private val onRoutineOpened =
        debounceValue { item: Routine ->
            openRoutineEdit(item)
        }

    private val onItemClicked =
        debounceValue { item: RoutineItem ->
            showItemOptions(item)
        }

    private val onNotificationToggled =
        debounceValue { item: Routine ->
            onRoutineNotificationToggled(item)
        }

    /**
     * Shared by the controller's alarm switch and the notification primer's granted path, so a
     * granted notification permission re-enters the whole alarm flow in onRoutineAlarmRequested.
     */
    private val onAlarmToggled =
        debounceValue { item: Routine ->
            onRoutineAlarmRequested(item)
        }

    private val onSuggestedRoutineClicked =
        debounceValue { item: SuggestedRoutine ->
            openSuggestedRoutine(item)
        }

    /**
     * Delegates to the view model with force passed through unchanged.
     */
    override fun refreshData(force: Boolean) {
        viewModel.refreshData(force)
    }

    override fun onSceneResumed() {
        resetScene()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, once per fragment instance rather than on each view recreation, so the
        // navigation arguments set up the view model before any observer exists.
        viewModel.start(
            args.showEditView,
            args.closeAfterEditing,
            args.itemId,
            args.createWithReferenceType,
            args.createWithReferenceId,
            args.createWithTime
        )
        // The screen-view event is tied to data arriving through observeOnce, and is posted
        // through postWhenAttached so it runs against an attached fragment.
        viewModel.data.observeOnce {
            postWhenAttached { logRoutineDetailView() }
        }
        // The system back press goes through handlePendingPermissions, which reports the press as
        // handled in every case.
        addBackPressHandler(::handlePendingPermissions)
    }

    private fun logRoutineDetailView() {
        tracker.get().trackScreenViewed("my_routine_detail")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controller.detach()
    }

    override fun onResume() {
        super.onResume()

        // Handles the return from the exact-alarm settings screen. If the permission is now
        // allowed, the grant is tracked and the pending routine is scheduled with enabled true; if
        // not, it stays pending for a later resume.
        pendingAlarmRoutine?.let { routine ->
            if (requireContext().isExactAlarmAllowed()) {
                // Cleared before scheduling so a second resume cannot schedule the same routine
                // again.
                pendingAlarmRoutine = null
                trackEventWithValues(
                    "Permission Updated",
                    "permission_type" to "set_alarms",
                    "screen_name" to "my_routine_edit",
                    "granted" to true
                )
                viewModel.scheduleRoutineAlarm(requireContext(), routine, true)
                refreshLayout()
            }
        }

        // Runs on every resume, after any pending alarm was handled.
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        binding.toolbarLayout.run {
            setOnBackClickListener(::onBackPressed)
            setOnActionClickListener(::onActionClicked)
        }
        controller.attachTo(binding.recyclerView)

        viewModel.apply {
            // Observers use viewLifecycleOwner, so they stop with the view and are registered anew
            // on each onViewCreated.
            emptyRoutine.observeWithOwner(viewLifecycleOwner, ::showEmptyGroupDialog)
            // A change in any of these five values rebuilds the list and toolbar through
            // onStateChanged.
            observeAll(
                routines,
                loading,
                editViewVisible,
                routineGroups,
                section
            ) { onStateChanged() }
            // Each prayer emitted here opens the subscription paywall for a locked prayer, with
            // this fragment as host.
            prayerPaywall.observeWithOwner(viewLifecycleOwner) { prayer ->
                subscriptionCoordinator.get().showPrayerPaywall(
                    this@RoutineFragment,
                    HeliumTrigger.lockedPrayer,
                    prayer,
                    showWelcomeBackDialog = true,
                    contentType = "challenge"
                )
            }
            // Routine items opened from the view model go to the player queue; scroll requests and
            // opened activity references are handled below.
            routineItemOpened.observeWithOwner(viewLifecycleOwner) { item -> queueRoutineItem(item) }
            scrollPosition.observeWithOwner(viewLifecycleOwner) { pos -> scrollToItem(pos) }
            referenceOpened.observeWithOwner(viewLifecycleOwner, ::openActivityGame)
        }

        // Picker results arrive under two keys: section items from browsing, search models from
        // search.
        listenForResults<SectionItem>("ACTION_ADD_CONTENT_SELECTION") {
            addSectionItem(it)
        }

        listenForResults<SearchModel>("ACTION_ADD_CONTENT_SELECTION_SEARCH") {
            addSearchResult(it)
        }

        // Draws the first state even if no observed value has emitted yet.
        refreshLayout()
    }

    private fun addSectionItem(item: SectionItem) {
        trackEventWithValues(
            "Tapped Routine Search Result",
            "source" to "Tapped Routine Search Result",
            "screen_name" to "routine_search"
        )
        // Each section subtype maps to one routine item type; prayers and collections use
        // reference.id, activities use referenceId. Any other subtype adds nothing, although the
        // tap was already tracked.
        when (item) {
            is SectionPrayer -> {
                viewModel.createRoutineItem(RoutineItemType.PRAYER, item.reference.id)
            }

            is SectionCollection -> {
                viewModel.createRoutineItem(RoutineItemType.COLLECTION, item.reference.id)
            }

            is SectionActivity -> {
                viewModel.createRoutineItem(RoutineItemType.ACTIVITY, item.referenceId)
            }
        }

        refreshLayout()
    }

    private fun addSearchResult(item: SearchModel) {
        // An id that is not an integer, such as "abc", ends the call with nothing tracked or
        // created; "42" becomes 42.
        val id = item.itemId.toIntOrNull() ?: return
        // Only prayer and collection results can be added; any other search type returns before
        // tracking.
        val type = when (item.type) {
            SearchType.PRAYER -> RoutineItemType.PRAYER
            SearchType.COLLECTION -> RoutineItemType.COLLECTION
            else -> return
        }

        trackEventWithValues(
            "Tapped Routine Search Result",
            "source" to "search",
            "screen_name" to "routine_search"
        )
        viewModel.createRoutineItem(type, id)
        refreshLayout()
    }

    private fun onBackPressed() {
        // When the primer is shown instead, the scene stays open and the primer's callbacks decide
        // what follows.
        if (requestNotificationPermissionIfNeeded()) return
        popBackStack()
    }

    private fun onActionClicked() {
        // A null editViewVisible counts as not editing.
        val editing = viewModel.editViewVisible.value ?: false
        // Leaving edit mode may be interrupted by the notification primer; entering edit mode
        // never is.
        if (editing && requestNotificationPermissionIfNeeded()) return
        if (editing) {
            trackEventWithValues("Tapped Done Editing Routine", "screen_name" to "my_routine_detail")
        } else {
            trackEventWithValues("Tapped Edit Routine", "screen_name" to "my_routine_detail")
        }
        // A true result from handleBackPress is the signal to leave the scene.
        if (viewModel.handleBackPress()) {
            popBackStack()
        }
    }

    private fun showItemOptions(item: RoutineItem) {
        // Activity items get the game share sheet; every other item gets the session options
        // sheet.
        if (item is RoutineItemActivity) {
            val sheet = RoutineActivityOptionsDialog(item.reference)
            // Observed with viewLifecycleOwner, so each sheet shown adds its own observer, which
            // lives until the view is destroyed.
            sheet.selectedItem.observe(viewLifecycleOwner) { activity ->
                shareGame(item, activity)
            }
            sheet.show(childFragmentManager)
        } else {
            // The sheet is told whether a radio song is set and the current queue size, which is
            // null when the queue has no value yet.
            val sheet = RoutineSessionOptionsDialog.newInstance(
                item,
                playerSharedViewModel.radioSong.value != null,
                playerSharedViewModel.queueItems.value?.size
            )
            sheet.play.observe(viewLifecycleOwner, ::queuePrayer)
            sheet.playNext.observe(viewLifecycleOwner, ::addPrayerToQueue)
            sheet.playLater.observe(viewLifecycleOwner, ::removePrayerFromQueue)
            sheet.favorite.observe(viewLifecycleOwner, ::onPrayerDetailRequested)
            sheet.download.observe(viewLifecycleOwner, ::queuePrayerCallbackG)
            sheet.share.observe(viewLifecycleOwner, ::sharePrayer)
            sheet.goToCollection.observe(viewLifecycleOwner, ::openCollection)
            sheet.prayerDetails.observe(viewLifecycleOwner, ::openPrayerDetail)
            sheet.show(childFragmentManager)
        }
    }

    private fun queuePrayerCallbackG(item: Prayer) {
        onPrayerEditRequested(item)
    }

    private fun shareGame(item: RoutineItem, activity: ActivityItem) {
        // The text uses the selected activity's title; the share URL is appended after a space at
        // the end.
        val text = getString(R.string.generic_share_game_text, activity.title)
        // The shared game comes from the routine item, the title from the selected activity
        val (event, url) = when ((item as RoutineItemActivity).reference) {
            is ActivityItem.CategoriesActivityItem -> {
                "Tapped Share Categories" to EntityAndContent.shareCategoriesGame(
                    requireContext(),
                    (item.reference as ActivityItem.CategoriesActivityItem).game
                )
            }

            is ActivityItem.TheWordActivityItem -> {
                "Tapped Share The Word" to EntityAndContent.shareTheWord(
                    requireContext(),
                    (item.reference as ActivityItem.TheWordActivityItem).game
                )
            }

            is ActivityItem.TriviaActivityItem -> {
                "Tapped Share Trivia" to EntityAndContent.shareTrivia(
                    requireContext(),
                    (item.reference as ActivityItem.TriviaActivityItem).game
                )
            }
        }
        // Tracks the event chosen together with the URL, then hands the combined text to
        // shareText.
        trackEventWithValues(event, "screen_name" to "my_routine_details")
        shareText(text = "$text $url")
    }

    /**
     * Wires the view model and the handlers into the list controller, in the order its constructor
     * takes them.
     */
    private fun buildController(): RoutineController {
        return RoutineController(
            requireContext(),
            tracker.get(),
            viewModel,
            onItemClicked,
            onRoutineOpened,
            onNotificationToggled,
            { routine ->
                val needsPermission =
                    viewModel.isRoutineAlarmSet(requireContext(), routine.id)
                // The tracked value is the inverse of isRoutineAlarmSet: tapping a routine whose
                // alarm is set logs enabled false, because the flow will turn it off, and any
                // other tap logs true.
                trackEventWithValues(
                    "Toggled Alarm",
                    "screen_name" to "my_routine_detail",
                    "enabled" to !needsPermission
                )
                onAlarmToggled(routine)
            },
            ::showDatePickerForItems,
            onSuggestedRoutineClicked
        )
    }

    /**
     * Both this and onReminderPromptDismissed only schedule a redraw.
     */
    private fun onStateChanged() {
        refreshLayout()
    }

    private fun onReminderPromptDismissed() {
        refreshLayout()
    }

    /**
     * The selected routine id is stored in the view model before navigating to the add-content
     * destination.
     */
    private fun openRoutineEdit(routine: Routine) {
        viewModel.setSelectedRoutine(routine.id)
        val directions = SuggestedRoutineDirections.directionToAddContent()
        findNavController().navigate(directions)
    }

    private fun openSuggestedRoutine(routine: SuggestedRoutine) {
        // Passes both the suggested routine's id and the whole object as arguments.
        val directions = SuggestedRoutinesDirections.actionSuggestedRoutines(routine.id, routine)
        findNavController().safeNavigate(directions)
    }

    /**
     * Primer for one routine's alarm: a result is tracked and, if granted, the alarm flow starts
     * again; a dismissal only redraws.
     */
    private fun requestNotificationPermission(routine: Routine) {
        val primer = PermissionPrimerDialog(
            "android.permission.POST_NOTIFICATIONS",
            "routine_edit",
            R.string.make_prayer_daily,
            R.string.allow_notifications_routine,
            R.string.enable_notifications,
            R.string.general_word_skip,
            { onNotificationPermissionResult(routine, it) },
            { refreshLayout() }
        )
        primer.show(childFragmentManager)
    }

    private fun onNotificationPermissionResult(routine: Routine, granted: Boolean) {
        trackEventWithValues(
            "Permission Updated",
            "permission_type" to "notifications",
            "screen_name" to "routine_edit",
            "granted" to granted
        )
        if (granted) {
            // Only a grant retries, and it re-enters onRoutineAlarmRequested from its first check.
            onAlarmToggled(routine)
        }
        refreshLayout()
    }

    /**
     * Shown when emptyRoutine emits. One button removes the routine from its group and the other
     * adds a reminder item to it; both leave edit mode and may close the scene.
     */
    private fun showEmptyGroupDialog(routine: Routine) {
        trackEventWithValues("Viewed Add Prayer Reminder Pop Up", "screen_name" to "my_routine_edit")
        val title = getString(R.string.routine_edit_routine_dialog_empty_group_title)
        val subtitle = getString(R.string.routine_edit_routine_dialog_empty_group_message)
        val confirmText = getString(R.string.routine_edit_routine_dialog_empty_group_confirm)
        val dismissText = getString(R.string.routine_edit_routine_dialog_empty_group_cancel)

        showTwoButtonDialog(
            title,
            subtitle,
            confirmText,
            dismissText,
            { removeRoutineFromGroup(routine) },
            { addPrayerReminder(routine) }
        )
    }

    private fun removeRoutineFromGroup(routine: Routine) {
        viewModel.fetchRoutine(routine)
        viewModel.hideEditView()
        // closeAfterEditing comes from the navigation arguments given to start, so a screen opened
        // just for editing closes when the edit ends.
        if (viewModel.closeAfterEditing) {
            popBackStack()
        }
    }

    private fun addPrayerReminder(routine: Routine) {
        trackEventWithValues("Tapped Add Prayer Reminder", "screen_name" to "my_routine_edit")
        // A reminder item carries the routine id instead of a content id.
        viewModel.createRoutineItem(RoutineItemType.REMINDER, routineId = routine.id)
        viewModel.hideEditView()
        if (viewModel.closeAfterEditing) {
            popBackStack()
        }
    }

    private fun showDatePickerForItems(routine: Routine) {
        val builder = MaterialDialog(requireContext())
        // The picker starts at the routine's timestamp and follows the device's 24-hour setting.
        builder.timePicker(
            routine.timestamp.toCalendar(),
            show24HoursView = DateFormat.is24HourFormat(requireContext())
        ) { _, dateTime ->
            onTimeSelected(routine, dateTime)
        }
        builder.show()
    }

    private fun onTimeSelected(routine: Routine, dateTime: Calendar) {
        // A false result is shown to the user as a time block that already exists, naming the
        // chosen time formatted for the device.
        if (!viewModel.createRoutineGroupForDate(routine, dateTime.time)) {
            val time = dateTime.time.formatTime(requireContext())
            showTitleResourceDialog(
                R.string.routines_time_block_already_exists,
                String.getFormattedString(
                    requireContext(),
                    R.string.routines_time_block_already_exists_subtitle,
                    time
                )
            )
        }
        refreshLayout()
    }

    /**
     * Returns true only when it shows the primer. There must be at least one routine, the view
     * model's notification flag must be off and system notifications disabled. Example: routines
     * [A] with both flags off shows the primer; a null or empty list returns false at once.
     */
    private fun requestNotificationPermissionIfNeeded(): Boolean {
        val shouldRequest = viewModel.routines.value?.isNotEmpty() == true &&
                !viewModel.isNotificationsEnabled &&
                (!requireContext().isNotificationsEnabled())

        if (!shouldRequest) return false

        // setMergePromptSeen is called before the primer appears, whatever answer the user gives.
        viewModel.setMergePromptSeen()
        val primer = PermissionPrimerDialog(
            "android.permission.POST_NOTIFICATIONS",
            "routine_edit",
            R.string.make_prayer_daily,
            R.string.routine_enable_notification_subtitle,
            R.string.enable_notifications,
            R.string.general_word_skip,
            { onNotificationPermissionUpdated(it) },
            { onReminderPromptDismissed() }
        )
        primer.show(childFragmentManager)
        return true
    }

    private fun onNotificationPermissionUpdated(granted: Boolean) {
        trackEventWithValues(
            "Permission Updated",
            "permission_type" to "notifications",
            "screen_name" to "routine_edit",
            "granted" to granted
        )
        if (granted) {
            // A grant here enables notifications for all routines at once, unlike the per-routine
            // primers.
            viewModel.enableAllNotifications()
        }
        refreshLayout()
    }

    /**
     * An alarm already set is turned off without any permission check. Otherwise notification
     * permission is checked first, then exact-alarm permission, and the alarm is scheduled on only
     * with both. The final refresh runs even while a primer is still open.
     */
    private fun onRoutineAlarmRequested(routine: Routine) {
        if (viewModel.isRoutineAlarmSet(requireContext(), routine.id)) {
            viewModel.scheduleRoutineAlarm(requireContext(), routine, false)
        } else if (!requireContext().isNotificationsEnabled()) {
            requestNotificationPermission(routine = routine)
        } else if (!requireContext().isExactAlarmAllowed()) {
            val alarmPermissionDialog = PermissionPrimerDialog(
                "android.permission.USE_EXACT_ALARM",
                "my_routine_edit",
                R.string.allow_alarm_permissions_title,
                R.string.allow_alarm_permissions_body,
                R.string.allow_alarm_permissions_cta,
                R.string.general_word_skip,
                { onAlarmPermissionResult(routine, it) },
                ::refreshLayout
            )
            alarmPermissionDialog.show(childFragmentManager)
        } else {
            viewModel.scheduleRoutineAlarm(requireContext(), routine, true)
        }
        refreshLayout()
    }

    private fun onAlarmPermissionResult(routine: Routine, granted: Boolean) {
        trackEventWithValues(
            "Permission Updated",
            "permission_type" to "set_alarms",
            "screen_name" to "my_routine_edit",
            "granted" to granted
        )
        if (granted) {
            viewModel.scheduleRoutineAlarm(requireContext(), routine, true)
        } else {
            // A refusal stores the routine and opens the exact-alarm settings; onResume finishes
            // the scheduling once the user comes back with the permission allowed.
            pendingAlarmRoutine = routine
            requireContext().openExactAlarmSettings()
        }
        refreshLayout()
    }

    private fun onRoutineNotificationToggled(routine: Routine) {
        // A primer is needed only when turning notifications on (sendNotification false) while
        // system notifications are off. Every other case goes straight to the view model with the
        // flag flipped, e.g. true becomes false.
        if (!routine.sendNotification && !requireContext().isNotificationsEnabled()) {
            val primer = PermissionPrimerDialog(
                "android.permission.POST_NOTIFICATIONS",
                "routine_edit",
                R.string.make_prayer_daily,
                R.string.allow_notifications_routine,
                R.string.enable_notifications,
                R.string.general_word_skip,
                { onNotificationPermissionGranted(routine, it) },
                { disableRoutineNotification(routine) }
            )
            primer.show(childFragmentManager)
        } else {
            viewModel.updateGroupNotifications(routine, !routine.sendNotification)
            refreshLayout()
        }
    }

    private fun onNotificationPermissionGranted(routine: Routine, granted: Boolean) {
        trackEventWithValues(
            "Permission Updated",
            "permission_type" to "notifications",
            "screen_name" to "routine_edit",
            "granted" to granted
        )
        // The routine's flag is set to the grant result, so a refusal leaves notifications off.
        viewModel.updateGroupNotifications(routine, granted)
        refreshLayout()
    }

    private fun disableRoutineNotification(routine: Routine) {
        // Dismissing the primer also forces the flag off.
        viewModel.updateGroupNotifications(routine, false)
        refreshLayout()
    }

    private fun openActivityGame(item: ActivityItem) {
        // Each action type opens the game dialog of the same kind.
        when (item.actionType) {
            ActivityItem.ActionType.TRIVIA -> showGameDialog(GameDialog.GameType.TRIVIA)
            ActivityItem.ActionType.THE_WORD -> showGameDialog(GameDialog.GameType.THE_WORD)
            ActivityItem.ActionType.CATEGORIES -> showGameDialog(GameDialog.GameType.CATEGORIES)
        }
    }

    private fun scrollToItem(position: Int) {
        // runCatching swallows any exception from the scroll, so a failed scroll leaves the
        // position unchanged and nothing is reported.
        runCatching {
            binding.recyclerView.smoothScrollToPosition(position)
        }
    }

    private fun queueRoutineItem(item: RoutineItem) {
        // Routine items are submitted with a leading 0 argument, while queuePrayer uses the
        // one-argument constructor.
        submitQueueUpdate(UpdateQueueRequest(0, QueueRequestItem(item)))
    }

    private fun queuePrayer(item: Prayer) {
        submitQueueUpdate(
            UpdateQueueRequest(
                QueueRequestItem(item)
            )
        )
    }

    private fun addPrayerToQueue(item: Prayer) {
        // The flag passed to updateQueueItem is true for the sheet's playNext and false for its
        // playLater.
        updateQueueItem(
            true,
            QueueRequestItem(item)
        )
    }

    private fun removePrayerFromQueue(item: Prayer) {
        updateQueueItem(
            false,
            QueueRequestItem(item)
        )
    }

    private fun showGameDialog(type: GameDialog.GameType) {
        val dialog = GameDialog.newInstance(type, "routines")
        // Routines reload when the game dialog is dismissed.
        dialog.setOnDismiss {
            reloadRoutines()
        }
        dialog.show(childFragmentManager)
    }

    private fun onPrayerEditRequested(item: Prayer) {
        viewModel.refreshData(true)
    }

    private fun onPrayerDetailRequested(item: Prayer?) {
        viewModel.refreshData(true)
    }

    private fun sharePrayer(prayer: Prayer) {
        trackEventWithValues(
            "Tapped Share Prayer",
            "prayer" to prayer.id,
            "has_video" to prayer.hasVideo
        )

        // The user name may be null; it is handed to the sticker source as is.
        val name = viewModel.user?.name
        val dialog = ShareDialog.newInstance(StickerSource.PrayerStickerSource(prayer, name))
        dialog.show(childFragmentManager)
    }

    private fun openCollection(prayer: Prayer) {
        // Opens the prayer's collection through the scene injector, with both optional arguments
        // null and no autoplay.
        sceneInjector.onAutoPlay(prayer.collectionId, null, null, AutoPlayCommand.NONE)
    }

    private fun openPrayerDetail(prayer: Prayer) {
        // Opens the prayer detail without autoplay.
        sceneInjector.onPrayerSelected(prayer, AutoPlayCommand.NONE, null)
    }

    private fun reloadRoutines() {
        viewModel.refreshData()
    }

    /**
     * Outside edit mode it pops the scene at once. In edit mode it may show the notification
     * primer; otherwise it pops only when handleBackPress returns true. Example: editing, no
     * primer needed, handleBackPress false keeps the scene open. Returning true in every case
     * means the default back behaviour never runs.
     */
    private fun handlePendingPermissions(): Boolean {
        val shouldShowPrimer = viewModel.editViewVisible.value == true
        if (shouldShowPrimer && requestNotificationPermissionIfNeeded()) {
            return true
        }
        if (!shouldShowPrimer || viewModel.handleBackPress()) {
            popBackStack()
        }
        return true
    }

    private fun refreshLayout() {
        // Updates are deferred through postWhenAttached, so repeated calls each post their own
        // update.
        postWhenAttached { updateToolbar() }
    }

    private fun updateToolbar() {
        // Rebuilds the list models first, then derives the toolbar from editViewVisible, loading
        // and routines.
        controller.requestModelBuild()
        val editing = viewModel.editViewVisible.value ?: false
        // The action stays hidden while loading, and when not editing an empty routine list
        val actionHidden = viewModel.loading.value == true ||
                (viewModel.routines.value.isNullOrEmpty() && !editing)
        // Editing shows the edit title with Done and hides back; viewing shows the details title,
        // Edit and a back button. Example: with loading false and an empty list, viewing hides the
        // action and editing shows Done.
        val titleRes = if (editing) R.string.routine_edit_title else R.string.routine_details_title
        val actionRes = if (editing) R.string.general_word_done else R.string.general_word_edit
        val toolbar = binding.toolbarLayout
        toolbar.setBackVisible(!editing)
        toolbar.setTitle(getString(titleRes))
        toolbar.setActionHidden(actionHidden)
        toolbar.setActionText(getString(actionRes))
    }
}
