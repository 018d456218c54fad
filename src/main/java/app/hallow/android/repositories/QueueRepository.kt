package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.api.requests.CreateQueueItemRequest
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueIndexRequest
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.PlayerQueue
import app.hallow.android.models.QueueItem
import app.hallow.android.models.QueueSkips
import app.hallow.android.utilities.Result

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.google.android.gms.common.api.ApiException

import adapters.isBeforeAddingMinutes
import adapters.isPast
import adapters.minDate
import adapters.logDebugWithTag

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.then

/**
 * Keeps the player queue and radio skip counts, and limits how often skips are fetched from the
 * network.
 */
class QueueRepository(
	private val scope: CoroutineScope,
	private val api: MainApi,
) {

	companion object {}

	private val queueState = MutableStateFlow<PlayerQueue?>(null)
	private val skipsState = MutableStateFlow<QueueSkips?>(null)
	val skipsFlow: StateFlow<QueueSkips?> = skipsState

	private var lastSyncTime = minDate
	/**
	 * Non-null while a skips request is running, so syncSkips does not start a second one.
	 */
	private var activeRequest: NetworkPromise<*>? = null

	// region Private

	// region Fetch Skips
	private fun fetchSkips(): Promise<QueueSkips, Exception> {
		// activeRequest is cleared on success and on failure, while lastSyncTime moves forward
		// only after a successful fetch.
		return api.getQueueSkips()
			.also { activeRequest = it }
			.process()
			.always { activeRequest = null }
			.success {
				scope.launch {
					lastSyncTime = Date()
					skipsState.emit(it)
				}
			}
	}
	// endregion

	//endregion

	// region Queue

	// fetches the queue skips if the queue contains at least one radio item
	private fun Promise<PlayerQueue, Exception>.withRadioCheck(): Promise<PlayerQueue, Exception> {
		// The skips fetch runs without waiting, so the queue is passed on before skips arrive.
		return then { queue ->
			if (queue.items.any { it is QueueItem.RadioSongQueueItem }) {
				fetchSkips()
			}
			queue
		}
	}

	// fetches the queue skips if the successful result contains at least one radio item
	private fun Result<PlayerQueue>.checkRadioItems(): Result<PlayerQueue> {
		if (this is Result.Success && value.items.any { it is QueueItem.RadioSongQueueItem }) {
			fetchSkips()
		}
		return this
	}

	fun updateQueueIndex(index: Int) = api.updateQueueIndex(UpdateQueueIndexRequest(index)).process()

	suspend fun addItem(shouldRadio: Boolean, item: QueueRequestItem): Result<PlayerQueue> {
		// create request from params
		val request = CreateQueueItemRequest(
			addNext = shouldRadio,
			item = item,
		)

		// add to queue with network request
		val result = api.addItemToQueue(request)
		// return result with check for radio items
		return result.checkRadioItems()
	}

	fun continueQueue(): Promise<PlayerQueue, Exception> {
		return api
			// continue playing the queue using network request
			.continueQueue()
			.process()
			// return result with radio items check
			.withRadioCheck()
	}

	fun useSkip(): Promise<QueueSkips, Exception> {
		// update the skips state manually
		val updatedSkips = skipsState.value?.let { it.copy(skipsRemaining = it.skipsRemaining - 1) }
		updatedSkips?.let {
			scope.launch {
				skipsState.emit(it)
			}
		}
		// update the skips state using network request
		val request = api.createQueueSkip().also { activeRequest = it }
		return request
			.process()
			.always { activeRequest = null }
			.success {
				scope.launch {
					lastSyncTime = Date()
					skipsState.emit(it)
				}
			}
			.fail {
				if (it is ApiException) {
					when (it.statusCode) {
						// Both of these status codes set the remaining skips to zero, and no
						// refetch follows.
						11000 -> {
							scope.launch {
								skipsState.emit(QueueSkips(0))
							}
						}
						11001 -> {
							scope.launch {
								skipsState.emit(QueueSkips(0))
							}
						}
					}
				} else {
					// Errors that are not ApiException trigger a refetch, so the optimistic
					// decrement does not linger.
					fetchSkips()
				}
			}
	}

	suspend fun getBackgroundTracks() = api.getBackgroundTracks()

	fun getQueue(shouldRadio: Boolean): Promise<PlayerQueue, Exception> {
		// return the queue state value if it exists
		queueState.value?.let { queue ->
			return Promise.ofSuccess(queue)
		}

		// fetch the queue from the api and return it
		return api
			.getQueue(shouldRadio)
			.process()
			.withRadioCheck()

	}

	fun getQueueHistory(page: Int) = api
		.getQueueHistory(page)
		.process()

// region Sync Queue
	suspend fun setQueue(request: UpdateQueueRequest): Result<PlayerQueue> {
		val result = api.setQueue(request)
		if (result is Result.Success) {
			// Unlike addItem and resetQueue, skips are fetched on any success, whether or not the
			// queue holds radio items.
			fetchSkips()
		}
		return result
	}
	suspend fun resetQueue(): Result<PlayerQueue> {
		// Cleared before the request, so a later getQueue goes to the network even if the reset
		// fails.
		queueState.value = null
		val request = UpdateQueueRequest()
		val result = api.setQueue(request)
		return result.checkRadioItems()
	}
// endregion
//endregion

	// region Sync Skips
	fun syncSkips() {
		if (activeRequest != null) {
			return
		}
		val currentSkips = skipsState.value

		// Unknown skips count as 0, so a first sync is not blocked here.
		val skipsRemaining = currentSkips?.skipsRemaining ?: 0
		if (skipsRemaining >= 6) {
			return
		}

		// Fetches only if the 15-minute window since the last sync has passed, or the skips'
		// refreshesAt is in the past. lastSyncTime starts at DateUtils.minDate, so the first call
		// passes.
		if (
			!lastSyncTime.isBeforeAddingMinutes(minutes = 15,) &&
			!(
				currentSkips != null &&
				currentSkips.refreshesAt != null &&
				currentSkips.refreshesAt.isPast()
			)
		) {
			return
		}

		logDebugWithTag("QueueRepository", "syncSkips()")
		Bugsnag.leaveBreadcrumb("Sync Skips", emptyMap(), BreadcrumbType.STATE)
		fetchSkips()
	}

}
