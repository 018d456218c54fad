/*
 * Records prayer sessions and their intentions through a local DAO and pushes them to the API.
 * updateSession builds a new PrayerSession or updates the stored one for the same syncUuid, saves
 * it with its pending intention ids, then calls syncSessions. syncSessions sends the stored
 * sessions one at a time and clears each one's pending state after a response that is not a
 * failure. When the storage checker reports no free space, the session skips the DAO and goes
 * straight to the API through syncSessionImmediately. Every session upload runs as an async block
 * in appScope with a 4500 ms timeout and is awaited by the caller, while saveIntentions maps each
 * SessionIntention variant to CurrentPrayerSessionIntention rows.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.LansaVexRequestType
import app.hallow.android.api.requests.SessionIntentionsRequest
import app.hallow.android.models.ManualPrayerSessionJson
import app.hallow.android.models.QueueItem
import app.hallow.android.models.SessionIntention
import app.hallow.android.models.toJson
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.StorageChecker
import app.database.event.PrayerSessionDao
import models.CurrentPrayerSessionIntention
import models.CurrentPrayerSessionIntention.IntentionType
import models.PrayerSession
import models.UnsyncedPrayerSessionIntention
import adapters.addMilliseconds
import adapters.logDebugWithTag
import adapters.logErrorWithTag
import adapters.logInfoWithTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.util.Date

/**
 * Stores prayer sessions locally and syncs them with the API.
 */
class PrayerSessionRepository(
        private val api: MainApi,
        private val userRepository: UserRepository,
        private val prayerSessionDao: PrayerSessionDao,
        private val appScope: CoroutineScope,
        private val storageChecker: StorageChecker
) {
    companion object {}

    /**
     * Sends one session directly to the API without storing it locally; createdAt is the given
     * date and exitedAt is computed from it with addMilliseconds(secondsSpent).
     */
    suspend fun createManualSession(date: Date, secondsSpent: Long) = api.createSession(
            ManualPrayerSessionJson(
                    exitedAt = date.addMilliseconds(secondsSpent),
                    createdAt = date,
            ))

    suspend fun deleteAllSessions() {
        prayerSessionDao.deleteAllIntentions()
    }

    suspend fun getSessions() = prayerSessionDao.getAllIntentions()

    /**
     * The request type is sent as its stringValue, and withIntentions is passed through unchanged.
     */
    suspend fun fetchLansaVexSteps(requestType: LansaVexRequestType, withIntentions: Boolean) = api.getLansaVexSteps(
            requestType.stringValue,
            withIntentions,
    )

    suspend fun fetchLansaVexV4Blocks(withIntentions: Boolean) = api.getLansaVexV4Blocks(
            withIntentions,
    )

    /**
     * The body runs in appScope and the caller suspends on await, so cancelling the caller stops
     * the wait but does not cancel the started work.
     */
    suspend fun updateSession(
            syncUuid: String,
            prayerId: Long,
            primaryContentId: Long,
            primaryContentType: QueueItem.Type,
            currentPositionMs: Long,
            durationMs: Long,
            createdAt: Date,
            isAutoSession: Boolean,
            intentionIds: List<Int>
            ): Result<Boolean> = appScope.async {
        // For users without an email on file, nothing is stored or sent and the result is
        // Success(false).
        if (!userRepository.hasEmailOnFile()) {
            return@async Result.Success(false)
        }

        val existing = prayerSessionDao.getBySyncUuid(syncUuid)

        // For an existing row, only currentPositionMs and durationMs change; its createdAt,
        // content, audio id, isAutoSession and exitedAt keep their stored values, so the matching
        // arguments are ignored.
        val newModel = if (existing != null) {
            existing.copy(
                    exitedAt = existing.exitedAt,
                    currentPositionMs = currentPositionMs,
                    durationMs = durationMs,
            )
        } else {
            // A new row gets the current time as exitedAt, while createdAt comes from the caller.
            PrayerSession(
                    syncUuid = syncUuid,
                    exitedAt = Date(),
                    createdAt = createdAt,
                    contentId = primaryContentId,
                    contentType = primaryContentType,
                    audioId = prayerId,
                    currentPositionMs = currentPositionMs,
                    durationMs = durationMs,
                    isAutoSession = isAutoSession,
            )
        }

        logDebugWithTag("PrayerSessionRepository", "updateSession($syncUuid, $prayerId, $currentPositionMs, $durationMs) | existing: ${existing != null}")

        // With no free space, nothing is inserted and stored pending sessions are not retried
        // here; only this session is sent, with its intention ids in the request body.
        if (!storageChecker.hasFreeSpace()) {
            return@async syncSessionImmediately(newModel, intentionIds)
        }

        prayerSessionDao.insert(newModel)
        // Each intention id is linked to the session's syncUuid so syncSessions can send them as
        // session.intentions and delete them after a successful upload.
        prayerSessionDao.insertUnsyncedIntentions(intentionIds.map {
            UnsyncedPrayerSessionIntention(
                    id = it,
                    sessionSyncUuid = syncUuid
            )
        })
        // The returned result covers the stored pending sessions that syncSessions picks, not only
        // the session just inserted.
        syncSessions()
    }.await()

    /**
     * Each single-target variant becomes one row with the fixed id 1, while the Intentions variant
     * keeps each community intention's own id; every row carries the prayerId.
     */
    suspend fun saveIntentions(intentions: SessionIntention) {
        val currentIntentions = when(intentions) {
            is SessionIntention.Personal -> {
                listOf(
                        CurrentPrayerSessionIntention(
                                id = 1,
                                type = IntentionType.Personal,
                                name = null,
                                text = intentions.text,
                                userId = null,
                                imageUrl = null,
                                source = null,
                                createdAt = null,
                                prayerId = intentions.prayerId,
                        ))
            }
            is SessionIntention.PrayFor -> {
                 // Praying for another user stores an empty text and identifies the target by name
                 // and userId.
                 listOf(
                        CurrentPrayerSessionIntention(
                                id = 1,
                                type = IntentionType.ForOtherUser,
                                name = intentions.userName,
                                text = "",
                                userId = intentions.userId,
                                imageUrl = null,
                                source = null,
                                createdAt = null,
                                prayerId = intentions.prayerId,
                        ))
            }
            is SessionIntention.ForCampaign -> {
                listOf(
                        CurrentPrayerSessionIntention(
                                id = 1,
                                type = IntentionType.Campaign,
                                name = intentions.name,
                                text = intentions.text,
                                userId = null,
                                imageUrl = intentions.imageUrl,
                                source = intentions.source,
                                createdAt = null,
                                prayerId = intentions.prayerId,
                        ))
            }
            is SessionIntention.Intentions -> {
                intentions.intentions.map {
                    CurrentPrayerSessionIntention(
                            id = it.id,
                            type = IntentionType.CommunityIntention,
                            name = it.userName,
                            text = it.text,
                            userId = it.userId,
                            imageUrl = it.imageUrl,
                            source = it.source,
                            createdAt = it.createdAt,
                            prayerId = intentions.prayerId,
                    )
                }
            }
        }
        prayerSessionDao.insertCurrentIntentions(currentIntentions)
    }

    /**
     * Fire-and-forget: the API result is discarded, and the returned Job lets the caller join or
     * cancel the call.
     */
    fun postSessionIntentionsAsync(request: SessionIntentionsRequest): Job = appScope.launch {
        api.postSessionIntentions(request)
    }

    private suspend fun syncSessionImmediately(
            session: PrayerSession,
            intentionIds: List<Int>
    ): Result<Boolean> {
        val result = appScope.async {
            logInfoWithTag("PrayerSessionRepository", "syncSessionImmediately()")

            // A timeout is not turned into Result.Failure; the TimeoutCancellationException is
            // rethrown by await to the caller.
            withTimeout(4500L) {
                // connectedAuto is "android_auto" only when isAutoSession is exactly true; false
                // and null both send null.
                api.updateSessionPosition(
                        connectedAuto = if (session.isAutoSession == true) "android_auto" else null,
                        uuid = session.syncUuid,
                        request = session.toJson(intentionIds),
                )
            }
        }.await()

        // A failure is logged and re-wrapped with the same exception, and any other result is
        // returned as is.
        if (result is Result.Failure) {
            logErrorWithTag("PrayerSessionRepository", "syncSessionImmediately() | fail", result.exception)
            return Result.Failure(result.exception)
        }
        return result
    }

    suspend fun syncSessions(): Result<Boolean> {
        // At most 10 pending sessions are synced per call
        val sessions = prayerSessionDao.getAllSessions().take(10)
        logDebugWithTag("PrayerSessionRepository", "syncSessions() | ${sessions.size} sessions to sync")

        // With no pending sessions, the call reports success without contacting the API.
        if (sessions.isEmpty()) {
            return Result.Success(true)
        }

        // Sessions are sent one by one, and the first failure returns at once. For example, with
        // three pending sessions and a failure on the second, the first is already cleared, and
        // the second and third stay pending for a later call.
        for (session in sessions) {
            val syncUuid = session.prayerSession.syncUuid
            val isAutoSession = session.prayerSession.isAutoSession == true

            val result = appScope.async {
                withTimeout(4500L) {
                    api.updateSessionPosition(
                            connectedAuto = if (isAutoSession) "android_auto" else null,
                            uuid = syncUuid,
                            request = session.prayerSession.toJson(session.intentions.map { it.id }),
                    )
                }
            }.await()

            if (result is Result.Failure) {
                logErrorWithTag("PrayerSessionRepository", "syncSessions() | fail", result.exception)
                return Result.Failure(result.exception)
            }

            // These two DAO calls run only after a result that is not a failure, so a failed
            // session keeps its pending intentions and unsynced state.
            prayerSessionDao.deleteUnsyncedIntentions(session.prayerSession.syncUuid)
            prayerSessionDao.markSessionSynced(session.prayerSession.syncUuid)
        }

        // Success(true) here means every fetched session was sent without a failure result.
        return Result.Success(true)
    }
}
