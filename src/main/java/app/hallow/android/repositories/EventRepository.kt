/*
 * Stores events in a local DAO and uploads them to the API in batches of BATCH_SIZE. Queue and
 * sync work runs as async jobs in appScope and is awaited by the caller. A mutex serialises
 * uploads so that concurrent syncs do not read and send the same pending rows twice.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.models.EventJson
import app.hallow.android.models.toJson
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.getOrThrow
import app.database.event.EventDao
import models.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EventRepository(private val api: MainApi, private val eventDao: EventDao, private val appScope: CoroutineScope) {
    private val mutex = Mutex()

    private suspend fun deleteEventsByUuid(eventsToDelete: List<EventJson>) {
        val uuids = eventsToDelete.map { it.uuid }
        eventDao.deleteByUuids(uuids)
    }

    private suspend fun uploadPendingEvents(): ApiResult<Boolean> {
        // Reads at most BATCH_SIZE pending rows. An empty batch ends the recursion with success.
        val eventsToSend = eventDao.getPending(BATCH_SIZE).map { it.toJson() }
        if (eventsToSend.isEmpty()) {
            return ApiSuccess(true)
        }
        return when (val result = api.createEvents(eventsToSend)) {
            is ApiSuccess -> {
                // Only the events the server returns are deleted, so any event it does not echo
                // stays pending for a later sync.
                deleteEventsByUuid(result.value)
                val sentUuids = eventsToSend.map { it.uuid }
                // For example, with 25 pending events, if the server returns all 20 UUIDs they are
                // deleted and the next pass handles the remaining 5.
                if (result.value.none { it.uuid in sentUuids }) {
                    return ApiSuccess(true)
                }
                // Keep uploading batches until none are pending or a batch clears none of its events
                try {
                    // getOrThrow turns a failure from a deeper batch into an exception, which is
                    // caught here so it reaches the caller as an ApiFailure.
                    ApiSuccess(uploadPendingEvents().getOrThrow())
                } catch (e: Throwable) {
                    ApiFailure(e)
                }
            }
            is ApiFailure -> ApiFailure(result.error)
        }
    }

    /**
     * The insert comes before the sync, so the new event is part of that upload. If another sync
     * holds the mutex, this call waits for it to finish.
     */
    suspend fun queueEvent(event: Event): ApiResult<Boolean> = appScope.async {
        eventDao.insert(event)
        syncEvents()
    }.await()

    /**
     * Fire-and-forget. The sync result is discarded, and failed events stay pending in the DAO.
     */
    fun trackEvent(eventType: String, body: Map<String, Any>? = null) {
        appScope.launch {
            queueEvent(Event(eventType, body))
        }
    }

    suspend fun syncEvents(): ApiResult<Boolean> = appScope.async {
        mutex.withLock {
            uploadPendingEvents()
        }
    }.await()


    companion object {
        private const val BATCH_SIZE = 20
    }
}
