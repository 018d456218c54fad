package notifications

import adapters.logDebug
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.hallow.android.models.notification.Notification
import app.hallow.android.repositories.NotificationRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.LoadMoreScrollListener
import app.navigation.RefreshableViewModel
import nl.komponents.kovenant.Promise

class NotificationsViewModel(
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
) : RefreshableViewModel<List<Notification>>() {
    companion object

    // region Properties
    private val loadMoreHelper = LoadMoreScrollListener(::loadMoreFromLastItem)

    private val _loading = MutableLiveData<Boolean>()
    private val _isLoading: LiveData<Boolean> = _loading

    private val _empty = MutableLiveData<Boolean>()
    private val _lastPageEmpty: LiveData<Boolean> = _empty

    private var requestGeneration = 0

    /**
     * isListEmpty is true when the published list is empty.
     */
    private val _hasNoItems: LiveData<Boolean> = data.map(::isEmptyList)

    val pagingState: LoadMoreScrollListener get() = loadMoreHelper

    val isLoading: LiveData<Boolean> get() = _isLoading

    val isLastPageEmpty: LiveData<Boolean> get() = _lastPageEmpty

    val isListEmpty: LiveData<Boolean> get() = _hasNoItems
    // endregion

    // region Logic
    override fun fetchData(): Promise<List<Notification>, Exception> {
        // Reset state and load data
        requestGeneration++
        _loading.value = false
        _empty.value = false

        return loadMore()
    }

    private fun loadMoreFromLastItem() {
        // Retrieve last notification id for our pagination query
        val lastNotificationId = data.value?.lastOrNull()?.id

        // Load notifications
        loadMore(lastNotificationId)
    }

    private fun loadMore(lastPostId: Long? = null): Promise<List<Notification>, Exception> {
        // Bail out if already loading
        if(_isLoading.value == true) return Promise.of(listOf())

        // Display loading indicator
        _loading.value = true

        // Build and execute request
        logDebug("NotificationsViewModel", "loadMore() | lastPostId: $lastPostId")
        val generation = requestGeneration
        return notificationRepository.getNotifications(lastPostId)
            .always {
                // Hide loading indicator
                if (generation == requestGeneration) _loading.value = false
            }.success { response ->
                if (generation != requestGeneration) return@success
                // Check if request returned any results
                val hasNoResults = response.isEmpty()

                // Inform the scroller if we have more items to display
                loadMoreHelper.setEnabled(!hasNoResults)
                _empty.value = hasNoResults
                mergeNotifications(response, lastPostId == null)
            }
    }

    private fun mergeNotifications(incomingNotifications: List<Notification>, shouldReplace: Boolean) {
        // Check if current list needs to be replaced
        val currentNotifications = when {
            // A first-page load (no cursor) starts from an empty list, so a refresh drops the old
            // items. Later pages append to the current list. Duplicates are not removed.
            shouldReplace -> mutableListOf()
            else -> data.value?.toMutableList() ?: mutableListOf()
        }

        // Add new items and publish the merged list
        currentNotifications.addAll(incomingNotifications)
        onDataReceived(currentNotifications)
    }

    private fun isEmptyList(notifications: List<Notification>) = notifications.isEmpty()
    // endregion

    // region Lifecycle
    fun markAllRead() {
        notificationRepository.setNotificationsRead()
    }

    fun markNotificationRead(notificationId: Long) {
        notificationRepository.setNotificationRead(notificationId)
    }

    fun start() {
        refreshData()
    }
    // endregion
}
