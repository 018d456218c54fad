/*
 * Delays each react or unreact request for a post id by three seconds. A second call for the same
 * id within that window cancels the waiting one and reports success without reaching the
 * repository. The two pending sets keep only the last requested action per id, the jobs map holds
 * the waiting requests, and flushPending sends whatever is still pending at once.
 */
package intentions

import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.utilities.ApiResult
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RefreshScheduler(
    private val appScope: CoroutineScope,
    private val communityRepository: CommunityRepository,
) {
    /**
     * At most one waiting request per id; each job removes its own entry once the repository call
     * returns.
     */
    private val jobs = mutableMapOf<Int, Deferred<ApiResult<*>>>()
    private val pendingFetchIds = mutableSetOf<Int>()
    private val pendingRemoveIds = mutableSetOf<Int>()

    suspend fun scheduleFetch(id: Int): ApiResult<*> {
        // An id sits in only one pending set, so flushPending sends just the latest action for it.
        pendingFetchIds += id
        pendingRemoveIds.remove(id)

        // A job still waiting for this id is cancelled and the call counts as done
        jobs[id]?.let {
            it.cancel()
            jobs.remove(id)
            return ApiResult.ApiSuccess(Unit)
        }
        return appScope.async {
            delay(3.seconds)
            val result = communityRepository.reactToPost(id)
            pendingFetchIds.remove(id)
            jobs.remove(id)
            result
        }.also {
            // Stored before awaiting so that a later call for this id, or flushPending, can cancel
            // it.
            jobs[id] = it
        }.await()
    }

    // Cancels the delayed jobs and runs all pending requests right away
    fun flushPending() {
        // Cancelling first keeps the delayed jobs from sending the same request again after the
        // flush.
        jobs.forEach {
            it.value.cancel()
        }
        jobs.clear()

        val pendingFetches = pendingFetchIds.toList()
        pendingFetchIds.clear()

        pendingFetches.forEach {
            appScope.launch {
                communityRepository.reactToPost(it)
            }
        }

        val pendingRemoves = pendingRemoveIds.toList()
        pendingRemoveIds.clear()

        pendingRemoves.forEach {
            appScope.launch {
                communityRepository.unreactToPost(it)
            }
        }
    }

    suspend fun scheduleRemoval(id: Int): ApiResult<*> {
        pendingRemoveIds += id
        pendingFetchIds.remove(id)

        // A job still waiting for this id is cancelled and the call counts as done
        jobs[id]?.let {
            it.cancel()
            jobs.remove(id)
            return ApiResult.ApiSuccess(Unit)
        }

        return appScope.async {
            delay(3.seconds)
            val result = communityRepository.unreactToPost(id)
            pendingRemoveIds.remove(id)
            jobs.remove(id)
            result
        }.also {
            jobs[id] = it
        }.await()
    }
}
