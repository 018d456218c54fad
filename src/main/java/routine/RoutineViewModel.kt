/*
 * Holds the state and actions behind a routine list and its edit mode, backed by server calls
 * through the routine, content and event repositories. Most actions send one request, pass a
 * successful RoutinesResponse to onDataReceived so that routines is recomputed, and call
 * refreshData(true) on failure to reload server state. Taps, paywall hits, scroll targets and
 * empty-routine warnings go out as one-shot ConsumableEvent values. selectedRoutineId links
 * setSelectedRoutine to the next createRoutineItem call, and closeAfterEditing, set in start,
 * decides what handleBackPress returns.
 */
package routine

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.api.requests.RoutineGroupAndItemCreationRequest
import app.hallow.android.api.requests.RoutineGroupCreationRequest
import app.hallow.android.api.requests.RoutineItemCreationRequest
import app.hallow.android.api.requests.RoutineItemMoveRequest
import app.hallow.android.api.responses.RoutinesResponse
import app.hallow.android.models.Prayer
import app.hallow.android.models.User
import app.hallow.android.models.routine.Routine
import app.hallow.android.models.routine.RoutineItem
import app.hallow.android.models.routine.ActivityItem
import app.hallow.android.models.routine.RoutineItemActivity
import app.hallow.android.models.routine.RoutineItemType
import app.hallow.android.models.routine.SuggestedRoutine
import app.hallow.android.models.section.Section
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.repositories.EventRepository
import app.hallow.android.repositories.RoutineRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.debounceValue
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.RoutineAlarmScheduler
import inject.factory.FeatureFlags
import adapters.addHours
import adapters.roundToNearestHour
import adapters.roundToNearestMinute
import adapters.MainThreadRunner
import adapters.formatRoutineTime
import adapters.formatStandardZonedDate
import adapters.isNotificationsEnabled
import adapters.logDebugWithTag
import adapters.postEvent
import java.util.Date
import app.navigation.RefreshableViewModel
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.all
import models.Event

class RoutineViewModel constructor(private val userRepository: UserRepository, private val routineRepository: RoutineRepository, private val eventRepository: EventRepository,
                                   private val sectionRepository: ContentRepository, private val tracker: EventTracker, private val settingsRepository: SessionStore,
                                   private val featureFlags: FeatureFlags) : RefreshableViewModel<RoutinesResponse>(2L) {

    /**
     * Recomputed from the base class's data, so every response passed to onDataReceived here
     * changes the routine list observers see.
     */
    val routines: LiveData<List<Routine>> = data.map { it.routines }

    private val _routineGroups = MutableLiveData<List<SuggestedRoutine>>()
    val routineGroups: LiveData<List<SuggestedRoutine>> = _routineGroups

    private val _section = MutableLiveData<Section>()
    val section: LiveData<Section> = _section

    /**
     * Set by setSelectedRoutine and used once as the default target of createRoutineItem, which
     * clears it before sending its request.
     */
    private var selectedRoutineId: Long? = null
    var closeAfterEditing: Boolean = false
        private set

    private val _editViewVisible = MutableLiveData(false)
    val editViewVisible: LiveData<Boolean> = _editViewVisible

    private val _routineItemOpened = MutableLiveData<ConsumableEvent<RoutineItem>>()
    val routineItemOpened: LiveData<ConsumableEvent<RoutineItem>> = _routineItemOpened

    private val _prayerPaywall = MutableLiveData<ConsumableEvent<Prayer>>()
    val prayerPaywall: LiveData<ConsumableEvent<Prayer>> = _prayerPaywall

    private val _emptyRoutine = MutableLiveData<ConsumableEvent<Routine>>()
    val emptyRoutine: LiveData<ConsumableEvent<Routine>> = _emptyRoutine

    private val _scrollPosition = MutableLiveData<ConsumableEvent<Int>>()
    val scrollPosition: LiveData<ConsumableEvent<Int>> = _scrollPosition

    private val _referenceOpened = MutableLiveData<ConsumableEvent<ActivityItem>>()
    val referenceOpened: LiveData<ConsumableEvent<ActivityItem>> = _referenceOpened

    /**
     * Lazy, so the flag is read on first access and the same value is kept for the rest of this
     * view model's life.
     */
    private val featureEnabled = lazy { featureFlags.routineAlarmsEnabled }
    val isFeatureEnabled: Boolean
        get() = featureEnabled.value

    val isNotificationsEnabled: Boolean
        get() = settingsRepository.hasSeenRoutineNotificationsPrompt

    val user: User?
        get() = userRepository.user

    val launchCount: Int
        get() = settingsRepository.viewedRoutineDetailScreenCount

    fun isRoutineAlarmSet(context: Context, routineId: Long): Boolean {
        return RoutineAlarmScheduler.hasAlarm(context, routineId)
    }

    /**
     * Always passes the request to the scheduler, but shows the toast with the next run time only
     * when the alarm is being turned on.
     */
    fun scheduleRoutineAlarm(context: Context, routine: Routine, enabled: Boolean) {
        RoutineAlarmScheduler.scheduleRoutine(context, routine, enabled)
        if (enabled) {
            MainThreadRunner.postStringToMain(context.getString(R.string.alarm_in_duration, routine.nextIterationZoned.formatStandardZonedDate(context)), Toast.LENGTH_LONG)
        }
    }

    /**
     * Proposes a time for a new routine: an hour after the last routine's timestamp as rounded by
     * roundToNearestHour. If there is no routine, no timestamp, or rounding yields null, it uses
     * the current time rounded instead.
     */
    private val defaultStartDate: Date
        get() {
            val routine: Routine? = routines.value?.lastOrNull()
            return if (routine?.timestamp != null) {
                (routine.timestamp!!.roundToNearestHour()
                    ?.let { it.addHours(1) })
                    ?: Date().roundToNearestHour()
            } else {
                Date().roundToNearestHour()
            }
        }

    /**
     * Entry point for the screen. A positive createWithReferenceId creates an item right away,
     * using createWithTime or the current rounded hour. Otherwise it reloads the routines and then
     * emits the scroll position for scrollToItemId. Suggested routines and the top section are
     * loaded in either case.
     */
    fun start(showEditView: Boolean, closeAfterEditing: Boolean, scrollToItemId: Long, createWithReferenceType: RoutineItemType, createWithReferenceId: Long, createWithTime: Date?) {
        logDebugWithTag(TAG, "start() | createWithReferenceId: $createWithReferenceId, createWithReferenceType: $createWithReferenceType")

        // Counts every call, including repeated starts, and launchCount reads the same counter
        // back.
        settingsRepository.viewedRoutineDetailScreenCount = settingsRepository.viewedRoutineDetailScreenCount + 1

        if (showEditView) {
            showEditView()
        }

        this.closeAfterEditing = closeAfterEditing

        if (createWithReferenceId > 0) {
            // The id is narrowed to Int because createRoutineItem takes an Int. No routineId is
            // passed, so the item goes into selectedRoutineId's routine, or into a new group if
            // none is selected.
            createRoutineItem(createWithReferenceType, createWithReferenceId.toInt(), time = createWithTime
                ?: Date().roundToNearestHour())
        } else {
            // The scroll position is computed only when refreshData returns a promise and it
            // succeeds.
            refreshData(true)?.success { onRoutineItemScrollPositionLoaded(scrollToItemId, it) }
        }

        routineRepository.getSuggestedRoutines().success { onRoutinesLoaded(it) }
        sectionRepository.getTopRoutineSection().success { onSectionLoaded(it) }
    }

    /**
     * Used after deleting an item, so the top section is reloaded along with the routine list.
     */
    private fun onRoutinesLoadedWithSection(response: RoutinesResponse) {
        sectionRepository.getTopRoutineSection().success { onSectionLoaded(it) }
        onDataReceived(response)
    }

    private fun onSectionLoaded(response: Section) {
        _section.value = response
    }

    fun dismissMergePrompt() {
        tracker.trackEvent("Tapped Close Merge Routines Prompt", Pair("screen_name", "my_routine_detail"))
        viewModelScope.launch {
            eventRepository.queueEvent(Event("dismiss-routines-merge-prompt"))
            refreshData(true)
        }
    }

    fun setMergePromptSeen() {
        settingsRepository.hasSeenRoutineNotificationsPrompt = true
    }

    fun mergeRoutines() {
        tracker.trackEvent("Tapped Merge Routines Prompt", Pair("screen_name", "my_routine_detail"))
        routineRepository.mergeRoutines().success { onRoutineGroupsMerged(it) }.fail { onMergeFailed() }
    }

    fun dismissQueuePrompt() {
        viewModelScope.launch {
            eventRepository.queueEvent(Event("dismiss-routines-queue-prompt"))
            refreshData(true)
        }
    }

    /**
     * Returns the debounced callback, so rapid repeated taps on items reach onRoutineItemTapped as
     * one call.
     */
    fun getRoutineItemFlow(): (RoutineItem) -> Unit {
        return routineItemFlow
    }

    private val routineItemFlow = debounceValue<RoutineItem>(viewModelScope, callback = {
        onRoutineItemTapped(it)
    })

    /**
     * Activity items open their reference. Any other item needs a session with a prayer, and
     * without one the tap does nothing. A prayer without access opens the paywall instead of the
     * item.
     */
    private fun onRoutineItemTapped(routineItemTapped: RoutineItem) {
        when(routineItemTapped)
        {
            is RoutineItemActivity -> {
                _referenceOpened.postEvent(routineItemTapped.reference)
            }
            else -> {
                routineItemTapped.session?.prayer?.let { prayer ->
                    tracker.trackScreenViewed("Routine List")
                    tracker.trackEvent("Tapped Routine Session",
                        Pair("session", routineItemTapped.session?.id),
                        Pair("prayer", prayer.id))
                    if (prayer.hasAccess) {
                        _routineItemOpened.value = ConsumableEvent(routineItemTapped)
                    } else {
                        _prayerPaywall.value = ConsumableEvent(prayer)
                    }
                }
            }
        }
    }

    /**
     * Reorders an item. With a routineId the item goes to the top of that routine (index 0).
     * Without one, the target routine is the one holding itemIdAbove, and the item is placed just
     * below that item. The list is reordered locally first, then the server's answer replaces it.
     */
    fun moveItem(itemId: Long, routineId: Long?, itemIdAbove: Long?) {
        data.value?.let { response ->
            logDebugWithTag(TAG, "moveItem($itemId, $routineId, $itemIdAbove)")
            tracker.trackEvent("Dragged Routine Session Order", Pair("screen_name", "my_routine_edit"))
            // With a null routineId and a null itemIdAbove, no routine matches and the method
            // returns here without doing anything.
            val routine = response.routines.firstOrNull {
                if (routineId == null) {
                    val items = it.items
                    return@firstOrNull items.indexOfFirst {
                        itemIdAbove != null && it.id == itemIdAbove
                    } > -1
                } else {
                    it.id == routineId
                }
            } ?: return
            var move = 0
            val index = if (routineId == null) {
                if (itemIdAbove == null) return
                // move offsets for the removal that happens before insertion. Moving A under C in
                // [A,B,C]: A is at 0, which is at or before 2, so index is 2, and inserting into
                // [B,C] gives [B,C,A]. Moving C under A: 2 is after 0, so index is 0+1=1, giving
                // [A,C,B]. An item from another routine is not found (-1), so it gets +1.
                move = if (routine.items.indexOfFirst { it.id == itemId } <= routine.items.indexOfFirst {
                        it.id == itemIdAbove
                    } && routine.items.indexOfFirst { it.id == itemId } != -1) 0 else 1
                routine.items.indexOfFirst { it.id == itemIdAbove } + move
            } else 0

            logDebugWithTag(TAG, "moveItem | routineId: ${routine.id}, time: ${routine.timestamp.formatRoutineTime(BaseApplication.instance)}, index: $index")

            try {
                // Throws if no routine holds itemId, and add below throws if index is past the
                // end; either way the catch skips only the local update.
                val item = response.routines.flatMap { it.items }.first { it.id == itemId }

                // Removes the item from whichever routine holds it, then inserts it into the
                // target routine. This also works when the source and target routine are the same.
                val updatedRoutines = response.routines.map {
                    var current = it
                    if (current.items.contains(item)) {
                        val mutableItems = current.items.toMutableList()
                        mutableItems.remove(item)
                        current = current.copy(items = mutableItems)
                    }
                    if (current.id == routine.id) {
                        val mutableItems = current.items.toMutableList()
                        mutableItems.add(index, item)
                        current = current.copy(items = mutableItems)
                    }
                    current
                }

                onItemMoved(response.copy(routines = updatedRoutines))
            } catch (e: Exception) {
                // the local reorder is only a preview; the server request below still runs
            }

            // Sent whether or not the local update succeeded. The server response then overwrites
            // the preview, and a failure reloads everything.
            routineRepository.moveRoutineItem(RoutineItemMoveRequest(routineId = routine.id,
                itemId = itemId,
                index = index))
                .success { onItemMoved(it) }
                .fail { onMoveItemFailed() }
        }
    }

    /**
     * Does nothing if routines are not loaded yet or no routine holds itemId.
     */
    fun removeItem(itemId: Long) {
        routines.value?.let { routines ->
            logDebugWithTag(TAG, "removeItem($itemId)")
            routines.firstOrNull { it.items.firstOrNull { it.id == itemId } != null }?.let { routine ->
                logDebugWithTag(TAG, "moveItem | routineId: ${routine.id}")
                routineRepository.deleteRoutineItem(routine.id, itemId)
                    .success { onRoutinesLoadedWithSection(it) }
                    .fail { onRemoveItemFailed() }
            }
        }
    }

    private fun onMoveItemFailed() {
        refreshData(true)
    }

    private fun onRemoveItemFailed() {
        refreshData(true)
    }

    private fun onRoutinesLoaded(items: List<SuggestedRoutine>) {
        _routineGroups.value = items
    }

    private fun onRoutineGroupsMerged(response: RoutinesResponse) {
        onDataReceived(response)
    }

    private fun onItemMoved(response: RoutinesResponse) {
        onDataReceived(response)
    }

    private fun onMergeFailed() {
        refreshData(true)
    }

    override fun fetchData(): Promise<RoutinesResponse, Exception> {
        return routineRepository.getRoutine()
    }

    /**
     * Turns an item id into a list row. The count starts at offset+1, each routine before the
     * match adds 2, and each item up to and including the match adds 2+offset. Normal mode, one
     * routine with items X,Y, target Y: 1, +2=3, X +2=5, Y +2=7. In edit mode the same case gives
     * 0, 2, 3, 4.
     */
    private fun getRoutineItemScrollPosition(response: RoutinesResponse, routineItemId: Long) : Int? {
        var found = false
        // rows per item are one fewer while the edit view is shown
        val offset = if (editViewVisible.value == true) -1 else 0
        var index = offset
        index += 1

        response.routines.forEach { routine ->
            if(!found){
                index++
                index++
            }
            routine.items.forEach { item ->
                if(!found){
                    index++
                    index++
                    index += offset
                    found = (item.id == routineItemId)
                }
            }
        }

        logDebugWithTag(TAG, "getRoutineItemScrollPosition | itemId: $routineItemId, index: $index")
        // A non-positive id means there is nothing to scroll to, so null is returned and no scroll
        // event is emitted. An id that is not found yields the row count past every item.
        return if (routineItemId > 0) {
            index
        } else {
            null
        }
    }

    private fun onRoutineItemScrollPositionLoaded(itemId: Long, routinesResponse: RoutinesResponse) {
        getRoutineItemScrollPosition(routinesResponse, itemId)?.let {
            _scrollPosition.value = ConsumableEvent(it)
        }
    }

    /**
     * The defaults are evaluated at call time, so the time follows the current last routine and
     * the flag follows the app's current notification setting.
     */
    fun createRoutineGroup(time: Date = defaultStartDate,
                           sendNotification: Boolean = BaseApplication.instance.isNotificationsEnabled()): Promise<RoutinesResponse, Exception> {
        return routineRepository.createRoutineGroup(RoutineGroupCreationRequest(time, sendNotification))
            .success { onRoutineGroupCreated(it) }
            .fail { onCreateGroupFailed() }
    }

    fun showEditView() {
        _editViewVisible.value = true
    }

    /**
     * routineId defaults to selectedRoutineId when called, and the field is cleared at once so
     * that a later call does not reuse it. A null routineId creates a new group containing the
     * item, with notifications set from the app setting. Otherwise the item is added to that
     * existing group.
     */
    fun createRoutineItem(referenceType: RoutineItemType, referenceId: Int? = null, routineId: Long? = selectedRoutineId, time: Date = defaultStartDate): Promise<RoutinesResponse, Exception> {
        selectedRoutineId = null
        val promise = if (routineId == null) {
            routineRepository.createRoutineGroupWithItem(RoutineGroupAndItemCreationRequest(time,
                referenceType.value,
                referenceId?.toLong(),
                BaseApplication.instance.isNotificationsEnabled()))
        } else {
            routineRepository.createRoutineItem(routineId,
                RoutineItemCreationRequest(referenceType.value, referenceId?.toLong()))
        }
        return promise
            .success { onItemCreated(it) }
            .fail { onCreateItemFailed() }
    }

    private fun onRoutineGroupCreated(response: RoutinesResponse) {
        onDataReceived(response)
    }

    private fun onCreateGroupFailed() {
        refreshData(true)
    }

    private fun onItemCreated(response: RoutinesResponse) {
        onDataReceived(response)
    }

    private fun onCreateItemFailed() {
        refreshData(true)
    }

    /**
     * Opens edit mode on a routine. With no id it picks the first loaded routine. If none is
     * loaded, it creates a group and selects the first routine in the server's reply.
     */
    fun setSelectedRoutine(routineId: Long? = null) {
        selectedRoutineId = routineId
        _editViewVisible.value = true
        if (selectedRoutineId == null) {
            val items = routines.value ?: emptyList()
            if (items.isEmpty()) {
                createRoutineGroup().success { onDefaultRoutineSelected(it) }
                return
            }
            val routine = items.first()
            selectedRoutineId = routine.id
        }
    }

    private fun onDefaultRoutineSelected(response: RoutinesResponse) {
        selectedRoutineId = response.routines.firstOrNull()?.id
    }

    /**
     * Deletes the routine's group on the server. On success it calls the scheduler for that
     * routine with enabled false, then applies the returned list.
     */
    fun fetchRoutine(routine: Routine): Promise<RoutinesResponse, Exception> {
        return routineRepository.deleteRoutineGroup(routine.id)
            .success { onRoutineFetched(routine, it) }
            .fail { onFetchRoutineFailed() }
    }

    private fun onRoutineFetched(routine: Routine, response: RoutinesResponse) {
        RoutineAlarmScheduler.scheduleRoutine(BaseApplication.instance, routine, false)
        onDataReceived(response)
    }

    private fun onFetchRoutineFailed() {
        refreshData(true)
    }

    fun hideEditView() {
        selectedRoutineId = null
        _editViewVisible.value = false
    }


    /**
     * The return value tells the caller whether to close. In edit mode, a routine with no items
     * emits emptyRoutine and keeps the screen open. Otherwise edit mode ends and closeAfterEditing
     * is returned. Outside edit mode the call turns edit mode on and returns false.
     */
    fun handleBackPress(): Boolean {
        if (editViewVisible.value == true) {
            val items = routines.value ?: emptyList()
            items.firstOrNull { it.items.isEmpty() }?.let {
                _emptyRoutine.value = ConsumableEvent(it)
                return false
            }

            selectedRoutineId = null
            _editViewVisible.value = false
            return closeAfterEditing
        } else {
            _editViewVisible.value = true
            return false
        }
    }

    /**
     * Sends one update per routine whose notifications are off, keeping its timestamp.
     * cancelOthersOnError false lets every request run even if one fails, and always reloads the
     * list whatever the outcome.
     */
    fun enableAllNotifications() {
        logDebugWithTag(TAG, "enableAllNotifications()")
        routines.value?.let { routines ->
            val promises = routines.filter { !it.sendNotification }.map { routine ->
                routineRepository.updateRoutineGroup(routine.id, RoutineGroupCreationRequest(routine.timestamp, true))
            }
            all(promises, cancelOthersOnError = false).always { refreshData(true) }
        }
    }

    fun updateGroupNotifications(routine: Routine, enabled: Boolean) {
        logDebugWithTag(TAG, "updateGroupNotifications(${routine.id}, $enabled)")
        tracker.trackEvent("Toggled Notifications", Pair("screen_name", "my_routine_edit"), Pair("notifications_enabled", enabled))
        routineRepository.updateRoutineGroup(routine.id, RoutineGroupCreationRequest(routine.timestamp, enabled))
            .success { onNotificationsUpdated(it) }
            .fail { onUpdateNotificationsFailed() }
    }

    private fun onNotificationsUpdated(response: RoutinesResponse) {
        onDataReceived(response)
    }

    private fun onUpdateNotificationsFailed() {
        refreshData(true)
    }

    /**
     * Returns false, sending nothing, when any loaded routine's time, rounded by
     * roundToNearestMinute, equals the rounded new time; this includes the given routine itself.
     * Otherwise it sends the given routine's group update with the new time, keeps its
     * notification setting and returns true before the reply arrives.
     */
    fun createRoutineGroupForDate(routine: Routine, time: Date): Boolean {
        val doesRoutineExist = routines.value?.find { it.timestamp.roundToNearestMinute() == time.roundToNearestMinute() }

        if (doesRoutineExist != null) {
            return false
        }

        routineRepository.updateRoutineGroup(routine.id, RoutineGroupCreationRequest(time, routine.sendNotification))
            .success { onRoutineUpdatedWithNotify(routine, it) }
            .fail { onCreateGroupFailed() }

        return true
    }

    /**
     * Prefers the routine from the reply, so the alarm uses the new time. It reschedules only if
     * an alarm already exists for that id, so no alarm is created here.
     */
    private fun onRoutineUpdatedWithNotify(originalRoutine: Routine, updatedGroupResponse: RoutinesResponse){
        onDataReceived(updatedGroupResponse)

        val updatedRoutine = updatedGroupResponse.routines.firstOrNull { it.id == originalRoutine.id } ?: originalRoutine
        if(RoutineAlarmScheduler.hasAlarm(BaseApplication.instance, updatedRoutine.id)){
            scheduleRoutineAlarm(BaseApplication.instance, updatedRoutine, true)
        }
    }

    companion object {
        private const val TAG = "RoutineViewModel"
    }
}
