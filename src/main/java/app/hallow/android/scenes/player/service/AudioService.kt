/*
 * Connects a media player base class to the app's server queue, prayer-session reporting,
 * analytics and media library browsing. Playback callbacks (onMediaStarted, onMediaChanged,
 * onTick, onSeek, onMediaCompleted) all lead to updateSession. That method opens a session ID on
 * first use and posts the position only when it changed. onMediaCompleted closes the session by
 * clearing sessionId. Queue edits go to QueueRepository and, on success, are pushed into the
 * player with updatePlayerQueue. Several failures instead hand off to a continuation method, on
 * Kovenant promises or coroutines, with UI work moved to the main dispatcher.
 */
package app.hallow.android.scenes.player.service

import reporting.logBreadcrumb
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaLibraryService
import android.widget.Toast
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.SessionIntentionReference
import app.hallow.android.api.requests.SessionIntentionsRequest
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.AudioSessionCompletionCause
import app.hallow.android.models.AudioSpeedSetting
import app.hallow.android.models.HallowMediaDescription
import app.hallow.android.models.LoopSetting
import app.hallow.android.models.PlayerHistory
import app.hallow.android.models.PlayerQueue
import app.hallow.android.models.QueueItem
import app.hallow.android.repositories.EventRepository
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.QueueRepository
import app.hallow.android.repositories.RepositoryFacade
import app.hallow.android.repositories.PrayerSessionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.ConnectivityChecker
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.AppForegroundTracker
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

import dagger.android.AndroidInjection

import adapters.formatAspectRatio
import adapters.formatResolution
import adapters.maxDate
import adapters.minDate
import adapters.isBeforeAddingSeconds
import adapters.isSingleTrackSelected
import adapters.logDebugWithTag
import adapters.logInfoWithTag
import adapters.showToast
import adapters.showToastText

import models.CurrentPrayerSessionIntention

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.functional.bind
import nl.komponents.kovenant.then
import nl.komponents.kovenant.ui.failUi
import nl.komponents.kovenant.ui.successUi

import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlin.math.floor

class AudioService: CoreAudioService() {

  @Inject
  lateinit var appForegroundTracker: AppForegroundTracker

  @Inject
  lateinit var userRepository: UserRepository

  @Inject
  lateinit var queueRepository: QueueRepository

  @Inject
  lateinit var prayerRepository: PrayerRepository

  /**
   * Serves the media library hooks below and converts incoming MediaItems into queue request items
   * in onPlayMediaItems.
   */
  @Inject
  lateinit var headlessNavigationRepository: RepositoryFacade

  @Inject
  lateinit var prayerSessionRepository: PrayerSessionRepository

  @Inject
  lateinit var networkStateManager: ConnectivityChecker

  @Inject
  lateinit var eventRepository: EventRepository

  @Inject
  lateinit var tracker: EventTracker

  @Inject
  lateinit var appCoroutineDispatchers: DispatcherProvider

  @Inject
  lateinit var intentionRepository: IntentionsRepository

  companion object {
    /**
     * onTick and onSeek report early when duration lies in 0..7999 or position lies in 0..19999;
     * both upper bounds are exclusive.
     */
    private val rewindRange = 0 until 8000
    private val fastForwardRange = 0 until 20000
  }

  /**
   * True while a getQueue request is in flight, so repeated play requests start no second load;
   * the promise's always block resets it on success and on failure.
   */
  private var isQueueLoading: Boolean = false
  /**
   * Non-null while a prayer session is open; updateSession creates it and onMediaCompleted clears
   * it, so the next updateSession draws a fresh UUID.
   */
  private var sessionId: String? = null
  private var sessionStartDate: Date? = null
  private var currentItem: QueueItem? = null
  /**
   * Starts at maxDate, is reset to minDate when a session opens, and is set to the current time
   * after each report; onTick checks it against the 30, 15 and 5 second thresholds.
   */
  private var lastReportDate = maxDate
  /**
   * Last position sent to the server; updateSession sends nothing when the new value equals it.
   */
  private var lastReportedPosition: Long = 0
  /**
   * Set after each successful updateQueue and consumed by onMediaStarted once a session ID exists.
   */
  private var sessionIntentions: ArrayList<SessionIntentionReference>? = null

  private fun fetchContinuedQueue() {
    logDebugWithTag("AudioService", "fetchContinuedQueue()")

    // successUi hands the queue to continuePlayerQueue on the UI thread; a failure only logs and
    // leaves a Bugsnag error breadcrumb, with no retry.
    queueRepository
      .continueQueue() successUi {
        continueQueueSuccess(this, it)
      } failUi {
        continueQueueFailure(it)
      }
  }

  private fun continueQueueSuccess(service: AudioService, it: PlayerQueue) {
    service.continuePlayerQueue(it)
  }

  private fun continueQueueFailure(exception: Exception) {
    logInfoWithTag("AudioService", "continueQueue | fail: $exception")
    Bugsnag.leaveBreadcrumb(
      "Failed to continue Queue",
      mapOf("Error" to exception),
      BreadcrumbType.ERROR
    )
  }

  private fun fetchLastQueueHistoryItem(): Promise<PlayerQueue, Exception> {
    onLeaveBreadcrumb("fetchLastQueueHistoryItem()")

    // getQueueHistory(-1) is reduced to a one-item queue; the !! and first() throw when the
    // history is null or has no items.
    return queueRepository.getQueueHistory(-1) then { toPlayerQueue(it!!) }
  }

  /**
   * Keeps only the first history item and starts at index 0; e.g. history [x, y, z] becomes queue
   * [x] with currentItemIndex 0.
   */
  private fun toPlayerQueue(it: PlayerHistory): PlayerQueue {
    return PlayerQueue(
      currentItemIndex = 0,
      items = listOf(it.items.first())
    )
  }

  private fun loadQueue(autoPlay: Boolean) {
    if (isQueueLoading) return
    isQueueLoading = true

    val service = this
    queueRepository
      .getQueue(autoPlay) bind bind@{ queue ->
        return@bind if (queue.items.isEmpty() && autoPlay) {
          fetchLastQueueHistoryItem()
        } else {
          Promise.of(queue)
        }
      } always {
        service.isQueueLoading = false
      } successUi { fetchQueueSuccess(this@AudioService, autoPlay, it) } fail { fetchQueueFailure(this@AudioService, autoPlay, it) }
  }

  private fun fetchQueueSuccess(service: AudioService, autoPlay: Boolean, it: PlayerQueue) {
    logInfoWithTag("AudioService", "fetchQueue | successUi | size: ${it.items.size}")
    service.updatePlayerQueue(it, autoPlay)
  }

  private fun fetchQueueFailure(service: AudioService, autoPlay: Boolean, exception: Exception) {
    logInfoWithTag("AudioService", "fetchQueue | fail: $exception")

    // The continuation runs on the io dispatcher in the service scope and receives the same
    // autoPlay flag.
    service.coroutineScope().launch(service.appCoroutineDispatchers.io) {
      service.loadQueueContinuation(autoPlay)
    }
  }


  /**
   * Prefers the user's background track from local storage when it is downloaded. Otherwise it
   * asks the server, and the playback call in either case is made on the main dispatcher.
   */
  private suspend fun loadBackgroundQueueItem() {
    withContext(appCoroutineDispatchers.io) {
      val user = userRepository.getUser()
      val backgroundTrack = user?.backgroundTrackId?.let {
        prayerRepository.findPrayerQueueItem(it)
      }

      // A downloaded background track can be used without asking the server
      if (backgroundTrack != null && backgroundTrack.prayer?.isDownloaded() == true) {
        withContext(appCoroutineDispatchers.main) {
          playPrayerContinuation(backgroundTrack)
        }
        return@withContext
      }

      // A failed server result is dropped without a log or retry.
      val result = userRepository.getBackgroundTrack()
      if (result is ApiSuccess) {
        withContext(appCoroutineDispatchers.main) {
          playPrayerIfPresentContinuation(result.value)
        }
      }
    }
  }


  /**
   * Sends the whole new queue to the server. On success it may show a routine toast, loads or
   * clears prayer requests, updates the player and stores the given intentions. On failure it
   * starts updateQueueContinuation.
   */
  override suspend fun updateQueue(
    request: UpdateQueueRequest,
    autoPlay: Boolean,
    sessionIntentionsData: ArrayList<SessionIntentionReference>?,
    optionalRoutineToastMessage: String?,
    shouldLoadNewPrayerRequests: Boolean
  ): ApiResult<List<QueueItem>> {
    val result = queueRepository.setQueue(request)

    val queueResult = when (result) {
      is ApiSuccess -> {
        // Only the first requested item decides whether this is a routine. E.g. with 3 returned
        // items and currentItemIndex 1, hasNext is 3 > 2, true; at index 2 it is false and no
        // toast appears.
        val queueItem = request.content.firstOrNull()
        val isRoutine = queueItem?.contentType == QueueRequestItem.ContentType.ROUTINE_ITEM
        val hasNext = result.value.items.size > result.value.currentItemIndex + 1
        if (optionalRoutineToastMessage != null && isRoutine && hasNext) {
          // The toast and its tracking event run on the main dispatcher in the service scope and
          // are not awaited.
          coroutineScope().launch(appCoroutineDispatchers.main) {
            optionalRoutineToastMessage.run {
              this@AudioService.showToastText(this, Toast.LENGTH_SHORT)
              tracker.trackEventWithValues("Displayed Toast Message", "value" to optionalRoutineToastMessage)
            }
          }
        }

        if (shouldLoadNewPrayerRequests && result.value.getCanShowIntentions()) {
          // coroutineScope waits for its async child, so updateQueue suspends until
          // loadIntentionsContinuation finishes, and only then updates the player queue.
          coroutineScope {
            async {
              loadIntentionsContinuation()
            }
          }
        } else {
          // Any shown prayer requests are cleared whenever intentions are not loaded for this
          // queue.
          notifyNewPrayerRequests(emptyList())
        }

        // updatePlayerQueue runs in the service scope's context, and the items it returns become
        // the success value.
        val items = withContext(coroutineScope().coroutineContext) {
          updatePlayerQueue(result.value, autoPlay)
        }
        ApiSuccess(items)
      }
      is ApiFailure -> ApiFailure(result.exception)
    }

    if (queueResult is ApiSuccess) {
      logInfoWithTag("AudioService", "updateQueue | success: ${queueResult.value}")
      // A failed update leaves the previously stored intentions in place.
      this.sessionIntentions = sessionIntentionsData
    }
    if (queueResult is ApiFailure) {
      logInfoWithTag("AudioService", "updateQueue | fail: ${queueResult.exception}")
      // The continuation is launched on io and not awaited; the caller still receives the
      // ApiFailure.
      launchUpdateQueueFailure(request, autoPlay)
    }

    return queueResult
  }

  private fun launchUpdateQueueFailure(request: UpdateQueueRequest, autoPlay: Boolean) {
    coroutineScope().launch(appCoroutineDispatchers.io) {
      updateQueueContinuation(request, autoPlay)
    }
  }

  override fun onPlayStateChanged(autoPlay: Boolean) {
    onLeaveBreadcrumb("Handle Play Request")
    logDebugWithTag("AudioService", "handlePlayRequest()")

    loadQueue(autoPlay)
  }

  override fun isAppInForeground(): Boolean {
    return appForegroundTracker.isForeground()
  }

  override fun isLoggedIn(): Boolean {
    return userRepository.getUser() != null
  }

  override fun onTick() {
    super.onTick()

    // Radio songs sync their skips on every tick, whether or not a report is due.
    if (currentItem is QueueItem.RadioSongQueueItem) {
      queueRepository.syncSkips()
    }

    when {
      // when takes only the first true branch, and each branch reports the same way. The threshold
      // is 30 seconds for radio songs, 15 for other items, and 5 for any item when the range check
      // from onSeek passes.
      lastReportDate.isBeforeAddingSeconds(30) && currentItem is QueueItem.RadioSongQueueItem -> {
        updateSession(currentDescription, duration)
      }
      lastReportDate.isBeforeAddingSeconds(15) && currentItem !is QueueItem.RadioSongQueueItem -> {
       updateSession(currentDescription, duration)
      }
      lastReportDate.isBeforeAddingSeconds(5) && (rewindRange.contains(duration.toInt()) || fastForwardRange.contains(position.toInt())) -> {
        updateSession(currentDescription, duration)
      }
    }
  }

  /**
   * super.moveQueueItem runs first, and the request is then built from queueHistory, each entry
   * sent as AUDIO by its selected audio ID. A failed setQueue is only logged, so the local order
   * stays changed.
   */
  override suspend fun moveQueueItem(
    currentIndex: Int,
    mediaId: String,
    indexChange: Int
  ) {
    super.moveQueueItem(currentIndex, mediaId, indexChange)

    val items = queueHistory.map {
      QueueRequestItem(
        contentId = it.item.selectedAudio.id,
        contentType = QueueRequestItem.ContentType.AUDIO
      )
    }

    val request = UpdateQueueRequest(
      currentItemIndex = currentIndex,
      content = items
    )
    val result = queueRepository.setQueue(request)

    if (result is ApiFailure) {
      logInfoWithTag("AudioService", "moveQueueItem | fail: ${result.exception}")
    }
  }

  /**
   * These four library overrides forward to headlessNavigationRepository, and none of them reads
   * its LibraryParams argument.
   */
  override suspend fun getBackgroundTracks(
    parentId: String,
    params: MediaLibraryService.LibraryParams?
  ) = headlessNavigationRepository.getChildren(parentId)

  override suspend fun getRootFolder(params: MediaLibraryService.LibraryParams?) = headlessNavigationRepository.getRootFolder()

  override suspend fun searchItems(query: String) = headlessNavigationRepository.findPlayableItem(query)

  override suspend fun searchLibrary(
    query: String,
    params: MediaLibraryService.LibraryParams?
  ) = headlessNavigationRepository.searchLibrary(query)

  override fun onLeaveBreadcrumb(breadcrumb: String, extraValue: String?) {
    val description = currentDescription
    // Null values are kept, so every breadcrumb carries the same keys even when no description is
    // current.
    val data: MutableMap<String, Any?> = mutableMapOf(
      "length" to description?.item?.selectedAudio?.length,
      "content_id" to description?.item?.contentId,
      "content_type" to description?.item?.type?.value,
      "online" to networkStateManager.isOnline,
      "is_casting_enabled" to isCastAvailable(),
      "is_casting" to isCasting(),
      "supports_eac3" to (AppConfig.supportsMimeType("audio/eac3") || AppConfig.supportsMimeType("audio/eac3-joc")),
      "aspect_ratio" to videoSize.formatAspectRatio(),
      "video_dimensions" to videoSize.formatResolution(),
      "subtitles_enabled" to trackSelections.isSingleTrackSelected(currentTracks),
      "auto_connected" to isGearheadConnected
    )

    extraValue?.let {
      data["Value"] = it
    }

    // The same data goes to the app logger and, copied by toMap, to Bugsnag; both entries get the
    // "[Audio]" prefix.
    BaseApplication.instance.logBreadcrumb("[Audio] $breadcrumb", data)
    Bugsnag.leaveBreadcrumb("[Audio] $breadcrumb", data.toMap(), BreadcrumbType.LOG)
  }

  override fun onMediaCompleted(
    hallowMediaDescription: HallowMediaDescription,
    trackingParameters: Map<String, Any?>,
    positionMs: Long,
    percentComplete: Float,
    cause: AudioSessionCompletionCause
  ) {
    val mediaId = hallowMediaDescription.mediaId
    val currentTitle = hallowMediaDescription.item.title
    // Rounded down to two decimals for the breadcrumb only, e.g. 0.8765 → floor(87.65)/100 = 0.87;
    // the tracking event gets the raw percentComplete.
    val percent = floor(percentComplete * 100f) / 100f

    onLeaveBreadcrumb("onMediaCompleted", "mediaId: $mediaId, title: $currentTitle, percent: $percent, cause: $cause")

    val isDownloaded = (hallowMediaDescription.item as? QueueItem.PrayerQueueItem)?.prayer?.isDownloaded()

    tracker.logEventWithProperties("Player Ended Track", trackingParameters + mapOf(
      "percent_complete" to percentComplete,
      "length" to hallowMediaDescription.item.selectedAudio.length,
      "audio" to hallowMediaDescription.item.selectedAudio.id,
      "guide" to hallowMediaDescription.item.selectedAudio.guideIds,
      "content_id" to hallowMediaDescription.item.contentId,
      "content_type" to hallowMediaDescription.item.type.value,
      "downloaded" to isDownloaded,
      "online" to networkStateManager.isOnline,
      "cause" to cause.trackingValue,
      "auto_connected" to isGearheadConnected
    ))


    // This final report uses positionMs instead of duration. It must run while sessionId still
    // holds this session; after the clearing below, it would open a new session instead.
    updateSession(hallowMediaDescription, positionMs)

    // The background track refresh is not awaited and its result is discarded.
    coroutineScope().launch {
      userRepository.getBackgroundTrack()
    }

    // Clearing these makes the next updateSession open a new session; sessionStartDate is
    // overwritten at that point.
    sessionId = null
    currentItem = null
  }

  override fun onMediaChanged(hallowMediaDescription: HallowMediaDescription, isPlaying: Boolean) {
    val mediaId = hallowMediaDescription.mediaId
    val currentTitle = hallowMediaDescription.item.title
    val state = if (isPlaying) "Played" else "Paused"

    // The breadcrumb name becomes "onMediaPlayed" or "onMediaPaused" depending on isPlaying.
    onLeaveBreadcrumb("onMedia$state", "mediaId: $mediaId, title: $currentTitle")

    // If no session is open, this call opens one.
    updateSession(hallowMediaDescription, duration)
  }

  override fun onSkipped() {
    queueRepository.useSkip()
  }

  override fun onMediaStarted(
    currentIndex: Int,
    hallowMediaDescription: HallowMediaDescription,
    trackingParameters: Map<String, Any?>,
    backgroundQueueItem: QueueItem.PrayerQueueItem?
  ) {
    val mediaId = hallowMediaDescription.mediaId
    val currentTitle = hallowMediaDescription.item.title

    onLeaveBreadcrumb("onMediaStarted", "mediaId: $mediaId, title: $currentTitle")

    val isDownloaded = (hallowMediaDescription.item as? QueueItem.PrayerQueueItem)?.prayer?.isDownloaded()
    // "none" is tracked when there is no background item or it has no prayer.
    val backgroundTrackId = backgroundQueueItem?.prayer?.id ?: "none"

    tracker.logEventWithProperties("Player Began Track", trackingParameters + mapOf(
      "length" to hallowMediaDescription.item.selectedAudio.length,
      "audio" to hallowMediaDescription.item.selectedAudio.id,
      "guide" to hallowMediaDescription.item.selectedAudio.guideIds,
      "content_id" to hallowMediaDescription.item.contentId,
      "content_type" to hallowMediaDescription.item.type.value,
      "downloaded" to isDownloaded,
      "background_music" to backgroundTrackId,
      "online" to networkStateManager.isOnline,
      "auto_connected" to isGearheadConnected
    ))

    // Seeding lastReportedPosition with resumesAt means updateSession sends nothing while duration
    // still equals that resume point.
    hallowMediaDescription.item.selectedAudio.resumesAt?.run {
      lastReportedPosition = this.toLong()
    }

    // Returns the open session's ID, or null when a required value is missing.
    val sessionId = updateSession(hallowMediaDescription, duration)

    sessionId?.let {
      // Stored intentions are submitted only when the first reference's type is "user". A null
      // reference type gives null, which is not true, so the intentions stay stored.
      val isCommentIntention = sessionIntentions?.firstOrNull()?.referenceType?.equals("user")

      if (isCommentIntention == true) {
        sessionIntentions?.also { submitSessionIntentions(sessionId, it) }
        sessionIntentions = null
      }
    }

    // Once the server records the new index, being on the last item triggers fetchContinuedQueue;
    // a failure is only logged.
    queueRepository
      .updateQueueIndex(currentIndex) successUi {
        if (isLastItem) {
          fetchContinuedQueue()
        }
      } fail {
        logInfoWithTag("AudioService", "updateQueueIndex | fail: $it")
      }
  }

  override suspend fun onPlayMediaItems(mediaItems: List<MediaItem>): ApiResult<List<QueueItem>> {
    val requestItems = headlessNavigationRepository.toQueueRequestItems(mediaItems)
    logInfoWithTag("AudioService", "onPlayMediaItems | requestItems: $requestItems")

    // An empty conversion fails without any server request.
    if (requestItems.isEmpty()) {
      return ApiFailure(Exception("List is Empty"))
    }

    // Starts at index 0 with autoPlay, with no intentions, no toast and no prayer request loading.
    return updateQueue(UpdateQueueRequest(0, requestItems), true, null, null, false)
  }

  override fun onSeek() {
    // Same range check as onTick's 5-second branch, but with no time threshold: a seek inside the
    // range reports at once.
    if (!(rewindRange.contains(duration.toInt()) || fastForwardRange.contains(position.toInt()))) {
      return
    }

    updateSession(currentDescription, duration)
  }

  override fun onTimerEnded(hallowMediaDescription: HallowMediaDescription, loopSetting: LoopSetting, speedSetting: AudioSpeedSetting) {
    // Only tracks the event; session state and the queue are left untouched.
    tracker.trackEventWithValues(
      "Timer Ended",
      "content_id" to hallowMediaDescription.item.contentId,
      "content_type" to hallowMediaDescription.item.type.value,
      "length" to hallowMediaDescription.item.selectedAudio.length,
      "loop" to loopSetting.trackingValue,
      "speed" to speedSetting.trackingValue
    )
  }

  override fun onCreate() {
    // Injection precedes super.onCreate so the lateinit fields are set before anything the base
    // class runs during creation.
    AndroidInjection.inject(this)
    super.onCreate()
    onLeaveBreadcrumb("Player Created")
    logDebugWithTag("AudioService", "onCreate")

    coroutineScope().launch {
      // Collects skipsFlow through SkipsFlowCollector for as long as the service scope lives.
      queueRepository.skipsFlow.collect(SkipsFlowCollector(this@AudioService))
    }

    coroutineScope().launch(appCoroutineDispatchers.io) {
      // loadBackgroundQueueItem switches to io itself as well, so this dispatcher choice is not
      // required by it.
      loadBackgroundQueueItem()
    }
  }

  override fun onDestroy() {
    tracker.logMessage("Player Destroyed")
    super.onDestroy()
  }

  override suspend fun addQueueItem(
    currentIndex: Int,
    addNext: Boolean,
    newItem: QueueRequestItem,
    isFromHistory: Boolean
  ): ApiResult<PlayerQueue> {
    logInfoWithTag("AudioService", "addQueueItem($addNext, $newItem)")

    val result = queueRepository.addItem(addNext, newItem)
    when (result) {
      is ApiSuccess -> {
        logInfoWithTag("AudioService", "addQueueItem | success: ${result.value}")
        // Items added from history skip the toast and local queue update on success, and skip the
        // local fallback on failure.
        if (!isFromHistory) {
          withContext(appCoroutineDispatchers.main) {
            showToast(R.string.success_add_to_queue, Toast.LENGTH_SHORT)
            updatePlayerQueue(result.value)
          }
        }
      }
      is ApiFailure -> {
        logInfoWithTag("AudioService", "addQueueItem | fail: ${result.exception}")

        if (!isFromHistory) {
          // The fallback resolves the item locally on io and adds it through the continuation on
          // main. The ApiFailure is returned without waiting for it.
          coroutineScope().launch(appCoroutineDispatchers.io) {
            val resolvedItem = prayerRepository.resolveQueueItem(newItem)
            withContext(appCoroutineDispatchers.main) {
              addToQueueContinuation(resolvedItem, addNext)
            }
          }
        }
      }
    }

    return result
  }

  override suspend fun queueEnded(): ApiResult<PlayerQueue> {
    logDebugWithTag("AudioService", "queueEnded()")
    onLeaveBreadcrumb("Queue Ended")

    // On success onQueueEndedUpdate receives the reset queue.
    val result = queueRepository.resetQueue()

    when (result) {
      is ApiSuccess -> {
        onQueueEndedUpdate(result.value)
      }
      is ApiFailure -> {
        logInfoWithTag("AudioService", "queueEnded | fail: ${result.exception}")

        // The fallback loads downloaded collections on io and sets them as the queue in the
        // service context. The ApiFailure is returned before it finishes.
        coroutineScope().launch(appCoroutineDispatchers.io) {
          val collection = prayerRepository.fetchDownloadedCollections()
          withContext(this@AudioService.coroutineScope().coroutineContext) {
            setPlayerQueueContinuation(collection)
          }
        }
      }
    }

    return result
  }

  override suspend fun removeQueueItem(currentIndex: Int, mediaId: String) {
    // Mirrors moveQueueItem: super runs first, then the whole queueHistory is sent as AUDIO items,
    // and a failure is only logged.
    super.removeQueueItem(currentIndex, mediaId)

    val items = queueHistory.map {
      QueueRequestItem(
        contentId = it.item.selectedAudio.id,
        contentType = QueueRequestItem.ContentType.AUDIO
      )
    }

    val request = UpdateQueueRequest(
      currentItemIndex = currentIndex,
      content = items
    )
    val result = queueRepository.setQueue(request)
    if (result is ApiFailure) {
      logInfoWithTag("AudioService", "moveQueueItem | fail: ${result.exception}")
    }
  }

  override suspend fun replaceQueueItem(
    currentIndex: Int,
    mediaIdToReplace: String,
    newItem: QueueRequestItem,
    autoPlay: Boolean
  ): ApiResult<PlayerQueue> {
    val indexOfItem = queueHistory.indexOfFirst {
      it.mediaId == mediaIdToReplace
    }

    // An unknown mediaId fails before any request is made.
    if (indexOfItem == -1) {
      return ApiFailure(IllegalStateException("You cannot move an item that does not exists."))
    }

    logDebugWithTag("AudioService", "replaceQueueItem($currentIndex, $mediaIdToReplace, $newItem) | indexOfItem: $indexOfItem")

    val items = queueHistory.map {
      QueueRequestItem(
        contentId = it.item.selectedAudio.id,
        contentType = QueueRequestItem.ContentType.AUDIO
      )
    }.toMutableList()

    // E.g. history [a, b, c] replacing b gives index 1 and content [a, newItem, c]. newItem keeps
    // its own contentType while the others are AUDIO.
    items.removeAt(indexOfItem)
    items.add(indexOfItem, newItem)

    val request = UpdateQueueRequest(
      currentItemIndex = currentIndex,
      content = items
    )

    val result = queueRepository.setQueue(request)
    when (result) {
      is ApiSuccess -> {
        withContext(coroutineScope().coroutineContext) {
          updatePlayerQueue(result.value, autoPlay)
        }
      }
      is ApiFailure -> logInfoWithTag("AudioService", "replaceQueue | fail: ${result.exception}")
    }

    // The server result is returned on both branches; a failure changes nothing locally.
    return result
  }

  private fun submitSessionIntentions(uuid: String, data: ArrayList<SessionIntentionReference>) {
    // The post goes through postSessionIntentionsAsync, and nothing here awaits or checks its
    // outcome.
    prayerSessionRepository.postSessionIntentionsAsync(SessionIntentionsRequest(
      sessionSyncUuid = uuid,
      sessionIntentions = data
    ))
  }

  // Starts a session if none is running and reports the position whenever it changed
  private fun updateSession(description: HallowMediaDescription?, duration: Long): String? {
    // A session opens only when none is open and a description is given; lastReportDate is then
    // reset to minDate.
    if (sessionId == null && description != null) {
      sessionId = UUID.randomUUID().toString()
      sessionStartDate = Date()
      currentItem = description.item
      lastReportDate = minDate
    }

    // Any missing piece, including mediaDuration, returns null and sends nothing.
    val id = sessionId ?: return null
    val startDate = sessionStartDate ?: return null
    val item = description?.item ?: return null
    val durationPosition = mediaDuration ?: return null

    // The reported position is the duration argument. E.g. with lastReportedPosition 12000, an
    // argument of 15000 sends one update and stores 15000; a second call with 15000 sends nothing
    // but still returns the ID.
    val currentPosition = duration
    if (currentPosition != lastReportedPosition) {
      // The request runs in a coroutine, but lastReportedPosition and lastReportDate are set right
      // away, so a failed request is not repeated for that position.
      coroutineScope().launch {
        // Only community intentions from the current sessions are attached, by their IDs.
        val sessionIntentions = prayerSessionRepository
          .getSessions()
          .filter { it.type == CurrentPrayerSessionIntention.IntentionType.CommunityIntention }

        prayerSessionRepository.updateSession(
          syncUuid = id,
          prayerId = item.selectedAudio.id,
          primaryContentId = item.contentId,
          primaryContentType = item.type,
          currentPositionMs = currentPosition,
          durationMs = durationPosition,
          createdAt = startDate,
          isAutoSession = isGearheadConnected,
          intentionIds = sessionIntentions.map {
            it.id
          }
        )
      }

      lastReportedPosition = currentPosition
      lastReportDate = Date()
    }

    return id
  }
}
