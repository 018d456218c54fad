/*
 * Keeps prayer content in step between the remote API and the local Room database, and drives
 * audio file downloads and deletions through the storage repository. Download requests go to the
 * API first. On success, each returned queue item is written to the database in one transaction,
 * and only items whose write succeeds have their selected audio handed to storage. Removal and
 * full sync work the other way: stored audio files are deleted before the matching prayer rows.
 * Read paths build queue items, sections and flows from stored rows, while follow-up work runs on
 * the shared appScope rather than the caller's scope.
 */
package app.hallow.android.repositories

import androidx.room.withTransaction
import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.QueueRequestItem.ContentType
import app.hallow.android.api.responses.RedeemPrayerResponse
import app.hallow.android.data.HallowDatabase
import app.hallow.android.models.AudioFile
import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionFilter
import app.hallow.android.models.DownloadRequestModel
import app.hallow.android.models.IntentionsExperience
import app.hallow.android.models.Prayer
import app.hallow.android.models.QueueItem
import app.hallow.android.models.QueueItem.PrayerQueueItem
import app.hallow.android.models.community.PromptResponseRequestBody
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.models.section.SectionMode
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

import app.database.event.ContentDao

import models.AudioFile2
import models.FullCollection
import models.FullPrayer
import models.PrayerWithCollection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import adapters.logDebug

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.functional.map
import nl.komponents.kovenant.ui.successUi

/**
 * appScope carries all fire-and-forget work after API calls. hallowDatabase is used only to group
 * inserts into a transaction, and settingsRepository only to reset refresh dates after a favorite
 * toggle.
 */
class PrayerRepository(
    private val api: MainApi,
    private val storageRepository: StorageRepository,
    private val userRepository: UserRepository,
    private val prayerDao: ContentDao,
    private val appScope: CoroutineScope,
    private val hallowDatabase: HallowDatabase,
    private val settingsRepository: SessionStore,
) {
    companion object {}

    /**
     * Collections whose prayer list is empty are dropped, so fetchSection never builds an entry
     * for a collection with no prayers.
     */
    private suspend fun getDownloadedCollections(): List<FullCollection> {
        val downloads = prayerDao.getDownloadedCollections()
        return downloads.filter { it.prayers.isNotEmpty() }
    }

    /**
     * Promise-based variant: once the promise succeeds, the response is reduced to its results
     * list.
     */
    fun fetchPrayForPrayers() = api.getPrayForPrayers().process().map { it.results }

    /**
     * Keeps the ApiResult shape of the suspending call. Success is rewrapped around only the
     * results list, and failure passes the same exception through unchanged.
     */
    suspend fun fetchPrayForPrayersSuspend() =
        when (val result = api.getPrayForPrayersSuspend()) {
            is ApiSuccess -> ApiSuccess(result.value.results)
            is ApiFailure -> ApiFailure(result.exception)
        }

    fun fetchPrayer(prayerId: Int): Promise<Prayer, Exception> {
        return api.getPrayer(prayerId).process()
    }

    /**
     * The API takes the two optional parameters before isView, so the argument order here differs
     * from this method's own order.
     */
    suspend fun fetchPrayerDetails(
        prayerId: Int,
        isView: Boolean,
        oldParam: Int? = null,
        oldParam2: Int? = null
    ) = api.getPrayerDetails(prayerId, oldParam, oldParam2, isView)

    /**
     * The API call receives prayerId before collectionId, the reverse of this method's parameter
     * order.
     */
    suspend fun fetchPrayerResponses(
        collectionId: Int,
        prayerId: Int,
        requestedPage: Int,
        requestedCount: Int
    ) = api.getPrayerResponses(prayerId, collectionId, requestedPage, requestedCount)

    /**
     * Wraps the single id in a list so the request goes through sendPromptResponse.
     */
    suspend fun submitPromptResponse(
        collectionId: Int,
        oldParam: Int,
        text: String
    ) = sendPromptResponse(collectionId, listOf(oldParam), text)

    /**
     * The post runs as a coroutine of appScope, not of the caller. Cancelling the caller ends its
     * wait on await but does not stop the request itself.
     */
    suspend fun sendPromptResponse(
        collectionId: Int,
        prayerIds: List<Int>,
        text: String
    ) = appScope.async {
        api.postPromptResponse(PromptResponseRequestBody(collectionId, text, prayerIds))
    }.await()

    suspend fun fetchPrayerAsync(prayerId: Int) = api.getPrayerSuspending(prayerId)

    /**
     * Every throwable, cancellation included, is turned into ApiFailure instead of propagating to
     * the caller.
     */
    suspend fun redeemPrayer(prayerId: Int): ApiResult<RedeemPrayerResponse> {
        return try {
            ApiSuccess(api.redeemPrayer(prayerId))
        } catch (throwable: Throwable) {
            ApiFailure(throwable)
        }
    }

    suspend fun fetchAudio(audioId: Long) = api.getAudio(audioId)

    fun observeCollection(collectionId: Int) = prayerDao.observePrayerWithAudioFiles(collectionId)

    /**
     * A requested id listed twice sorts by its first index. Example: ids [7, 3] with rows arriving
     * as 3 then 7 come out as 7 then 3. Each indexOf scans the whole id list, so the sort costs
     * grow with both list sizes.
     */
    fun observePrayers(prayerIds: List<Int>): Flow<List<FullPrayer>> {
        // Each chunk becomes its own DAO flow of at most 500 ids. combine joins the latest list
        // of every chunk, so one emission holds the prayers of all chunks together.
        return combine(prayerIds.chunked(500) { chunkIds ->
            prayerDao.flowPrayersByIds(chunkIds)
        }) { chunks -> chunks.flatMap { it } }
            .map { prayers ->
                // Keep the order of the requested ids
                prayers.sortedBy { prayerIds.indexOf(it.prayer.id) }
            }
    }

    /**
     * All three public download entry points differ only in content type. Int ids are widened to
     * Long for the shared request model.
     */
    fun downloadAudio(audioId: Long, withNotification: Boolean): Promise<List<PrayerQueueItem>, Exception> {
        return addDownloads(audioId, ContentType.AUDIO, withNotification)
    }

    fun downloadPrayer(prayerId: Int, withNotification: Boolean): Promise<List<PrayerQueueItem>, Exception> {
        return addDownloads(prayerId.toLong(), ContentType.PRAYER, withNotification)
    }

    fun downloadCollection(collectionId: Int, withNotification: Boolean): Promise<List<PrayerQueueItem>, Exception> {
        return addDownloads(collectionId.toLong(), ContentType.COLLECTION, withNotification)
    }

    /**
     * The Promise returned to callers settles on the API result alone. Database writes and file
     * downloads happen later on appScope, so a caller's success does not mean the content is
     * stored yet.
     */
    private fun addDownloads(
        id: Long,
        contentType: ContentType,
        withNotification: Boolean
    ): Promise<List<PrayerQueueItem>, Exception> {
        // Before a silent download, makes sure the user's background track is present.
        // refreshBackgroundTrack requests that track with withNotification true, so it does not
        // re-enter this check.
        if (!withNotification) {
            refreshBackgroundTrack()
        }
        return api.addDownloads(listOf(DownloadRequestModel(id, contentType))).process()
            .success { prayers ->
                appScope.launch {
                    prayers.forEach { queueItem ->
                        if (downloadedPrayerChanged(queueItem, true)) {
                            downloadAudioFiles(queueItem)
                        }
                    }
                }
            }
    }

    fun removePrayerDownload(prayerId: Int): Promise<Boolean, Exception> {
        return removeDownloads(prayerId, ContentType.PRAYER)
    }

    fun removeCollectionDownload(collectionId: Int): Promise<Boolean, Exception> {
        return removeDownloads(collectionId, ContentType.COLLECTION)
    }

    private fun removeDownloads(
        id: Int,
        contentType: ContentType
    ): Promise<Boolean, Exception> {
        // Local deletion waits for the server to confirm removal. On failure, nothing is removed
        // locally.
        return api.removeDownloads(listOf(DownloadRequestModel(id.toLong(), contentType))).process()
            .success {
                appScope.launch {
                    // AUDIO removes nothing locally. COLLECTION looks up the stored prayer ids of
                    // the collection and deletes those prayers and their audio files; the
                    // collection row itself is not deleted on this path.
                    val prayerIds = when (contentType) {
                        ContentType.AUDIO -> emptyList()
                        ContentType.PRAYER -> listOf(id)
                        ContentType.COLLECTION -> prayerDao.getPrayerIdsForCollection(id)
                        else -> emptyList()
                    }
                    deleteDownloadedPrayers(prayerIds)
                }
            }
    }

    /**
     * Only a successful fetch triggers syncQueueItems. Any other result is ignored, leaving local
     * downloads as they are and not retrying.
     */
    fun refreshDownloads() {
        appScope.launch {
            when (val downloads = api.getDownloads()) {
                is ApiSuccess -> syncQueueItems(downloads.value)
                else -> {
                }
            }
        }
    }

    fun toggleFavorite(prayer: Prayer): Promise<Prayer, Exception> {
        // successUi runs the refresh-date reset on the UI thread, and only after the toggle
        // succeeds.
        return api.toggleFavorite(prayer.id).process().successUi {
            settingsRepository.resetRefreshDates()
        }
    }

    suspend fun fetchCollection(collectionId: Int): FullCollection? {
        return prayerDao.getFullCollection(collectionId)
    }

    /**
     * Besides picking queue items, logs the fetched rows to the debug log, the event tracker and a
     * Bugsnag breadcrumb.
     */
    suspend fun fetchDownloadedCollections(): List<PrayerQueueItem> {
        val prayers = prayerDao.getPrayersWithCollection(100, Collection.BACKGROUND_TRACKS_COLLECTION_ID)
        // Counts distinct collections among the fetched rows, so several prayers from one album
        // count once.
        val downloadedCollectionCount = prayers.distinctBy { it.collection.id }.size
        val data = mapOf(
            "Collection Count" to downloadedCollectionCount,
            "Prayers" to prayers.joinToString(separator = ",", prefix = "{", postfix = "}") {
                describeDownloadedPrayer(it)
            }
        )
        logDebug("PrayerRepository", "Fetched Downloaded Collections: $data")
        BaseApplication.instance.tracker.get().logEventWithProperties("Fetched Downloaded Collections", data)
        Bugsnag.leaveBreadcrumb("Fetched Downloaded Collections", data, BreadcrumbType.STATE)
        // Rows whose prayer has no audio file produce no queue item.
        val queueItems = prayers.mapNotNull { prayerWithCollection ->
            prayerWithCollection.prayer.getAudioFile()?.let { audioFile ->
                PrayerQueueItem(
                    selectedAudio = AudioFile.fromDbModel(audioFile),
                    uiOptions = QueueItem.UiOptions(intentionsExperience = IntentionsExperience.OFF),
                    prayer = Prayer.fromDbModel(prayerWithCollection.prayer),
                    collection = Collection.fromDbModel(prayerWithCollection.collection)
                )
            }
        }
        val collectionPrayers = queueItems.filter { queueItem ->
            queueItem.collection.isAlbum
        }
        // Picks one random album, or a single random prayer when no album is downloaded
        val firstSinglePrayer = if (queueItems.isEmpty()) {
            null
        } else if (collectionPrayers.isEmpty()) {
            queueItems.shuffled().firstOrNull()?.let { listOf(it) }
        } else {
            collectionPrayers.groupBy { queueItem ->
                queueItem.collection.id
            }.values.shuffled().first()
        }

        return firstSinglePrayer ?: emptyList()
    }

    /**
     * Produces one multi-line text block per prayer for the log payload. trimIndent strips the
     * shared leading indentation of the template lines.
     */
    private fun describeDownloadedPrayer(prayerWithCollection: PrayerWithCollection): CharSequence {
        val id = prayerWithCollection.prayer.prayer.id
        val collectionId = prayerWithCollection.collection.id
        val isDownloaded = prayerWithCollection.prayer.hasDownloadedAudio()
        val audioFileId = prayerWithCollection.prayer.getAudioFile()?.id
        val guideId = prayerWithCollection.prayer.getAudioFile()?.guideId
        return """
                    id: $id, 
                    collectionId: $collectionId, 
                    isDownloaded: $isDownloaded, 
                    audio: {id: $audioFileId, guideId: $guideId}
                """.trimIndent()
    }

    /**
     * COLLECTIONS yields one entry per downloaded collection, tagged with the DOWNLOADS filter.
     * SESSIONS flattens every prayer of every downloaded collection. The mode also decides the
     * item size, MEDIUM or SMALL.
     */
    suspend fun fetchSection(mode: SectionMode): Section {
        val sectionItems = getDownloadedCollections().flatMap {
            when (mode) {
                SectionMode.COLLECTIONS -> listOf(
                    SectionCollection(
                        it.collection.id,
                        referenceType = "collection",
                        reference = Collection.fromDbModel(it, CollectionFilter.DOWNLOADS)
                    )
                )
                SectionMode.SESSIONS -> it.prayers.map { dbPrayer ->
                    SectionPrayer(Prayer.fromDbModel(dbPrayer))
                }
            }
        }

        return when (mode) {
            SectionMode.COLLECTIONS -> Section(sectionItems, SectionItemType.MEDIUM)
            SectionMode.SESSIONS -> Section(sectionItems, SectionItemType.SMALL)
        }
    }

    fun isDownloading(prayer: FullPrayer): Boolean {
        // True as soon as storage reports any of the prayer's audio URLs as downloading.
        return prayer.audioFilesWithGuide.any {
            storageRepository.isDownloading(it.audioFile.url)
        }
    }

    fun getDownloadProgress(prayerWithAudios: FullPrayer): Float? {
        // Returns the highest progress among audio files that report one, or null when none do.
        return prayerWithAudios.audioFilesWithGuide.mapNotNull {
            storageRepository.getDownloadProgress(it.audioFile.url)
        }.maxOrNull()
    }

    /**
     * Returns an empty list when the background-track collection is not stored or has no prayers.
     * Prayers without an audio file are skipped.
     */
    suspend fun loadBackgroundTrackItems(): List<PrayerQueueItem> {
        val prayerCollection =
            fetchCollection(Collection.BACKGROUND_TRACKS_COLLECTION_ID) ?: return emptyList()

        return prayerCollection.prayers
            .takeIf { it.isNotEmpty() }
            ?.mapNotNull { fullPrayer ->
                fullPrayer.getAudioFile()?.let { AudioFile.fromDbModel(it) }?.let { audioFile ->
                    PrayerQueueItem(
                        selectedAudio = audioFile,
                        uiOptions = QueueItem.UiOptions(intentionsExperience = IntentionsExperience.OFF),
                        prayer = Prayer.fromDbModel(fullPrayer),
                        collection = Collection.fromDbModel(prayerCollection)
                    )
                }
            }
            .orEmpty()
    }

    suspend fun findPrayerQueueItem(prayerId: Int): PrayerQueueItem? {
        // Searches only background-track items and re-reads the database on each call, so ids from
        // other collections always give null.
        return loadBackgroundTrackItems().firstOrNull { it.prayer.id == prayerId }
    }

    /**
     * Builds queue items from the locally stored content the request points at.
     */
    suspend fun resolveQueueItem(item: QueueRequestItem): List<PrayerQueueItem> {
        // AUDIO walks from audio to prayer to collection through three DAO lookups, then picks the
        // exact audio by id. PRAYER takes the prayer's first audio file with a guide. COLLECTION
        // yields one triple per stored prayer, using getAudioFile.
        val prayerItems: List<Triple<AudioFile2?, FullPrayer?, FullCollection?>> = when (item.contentType) {
            QueueRequestItem.ContentType.AUDIO -> {
                val prayerId = prayerDao.getPrayerIdForAudio(item.contentId)
                val collectionId = prayerDao.getCollectionIdForPrayer(prayerId)
                val fullCollection = prayerDao.getFullCollection(collectionId)
                val fullPrayer = fullCollection?.prayers?.firstOrNull { it.prayer.id == prayerId }
                val audioFile = fullPrayer?.audioFilesWithGuide
                    ?.firstOrNull { it.audioFile.id == item.contentId }
                    ?.audioFile
                listOf(Triple(audioFile, fullPrayer, fullCollection))
            }

            QueueRequestItem.ContentType.PRAYER -> {
                // contentId is a Long and is narrowed with toInt, so values outside the Int range
                // would not map to the intended id.
                val collectionId = prayerDao.getCollectionIdForPrayer(item.contentId.toInt())
                val fullCollection = prayerDao.getFullCollection(collectionId)
                val fullPrayer = fullCollection?.prayers?.firstOrNull { it.prayer.id == item.contentId.toInt() }
                val audioFile = fullPrayer?.audioFilesWithGuide?.firstOrNull()?.audioFile
                listOf(Triple(audioFile, fullPrayer, fullCollection))
            }

            QueueRequestItem.ContentType.COLLECTION -> {
                val fullCollection = prayerDao.getFullCollection(item.contentId.toInt())
                fullCollection?.prayers?.map { Triple(it.getAudioFile(), it, fullCollection) } ?: emptyList()
            }

            else -> emptyList()
        }

        // Any triple missing its audio, prayer or collection is dropped. For example, an AUDIO
        // request whose collection is not stored yields an empty list.
        return prayerItems.mapNotNull { (audioFile, fullPrayer, fullCollection) ->
            if (audioFile != null && fullPrayer != null && fullCollection != null) {
                PrayerQueueItem(
                    selectedAudio = AudioFile.fromDbModel(audioFile),
                    uiOptions = QueueItem.UiOptions(intentionsExperience = IntentionsExperience.OFF),
                    prayer = Prayer.fromDbModel(fullPrayer),
                    collection = Collection.fromDbModel(fullCollection)
                )
            } else {
                null
            }
        }
    }

    suspend fun fetchDownloadedPrayer(prayerId: Int) = prayerDao.getDownloadedPrayer(prayerId)

    suspend fun hasDownloads(): Boolean {
        // The pending-download count is queried only when no completed downloads exist.
        return prayerDao.countDownloads() > 0
                || prayerDao.countPendingDownloads() > 0
    }

    /**
     * Treats remoteItems as the full set of downloads. Both sets hold ids taken from the remote
     * list, and anything stored locally but absent from them is removed.
     */
    suspend fun syncQueueItems(remoteItems: List<PrayerQueueItem>) {
        val localPrayerSet = remoteItems.mapTo(mutableSetOf()) { it.prayer.id }
        val localCollectionSet = remoteItems.mapTo(mutableSetOf()) { it.collection.id }

        // Remove prayers that are no longer downloaded remotely
        prayerDao.getDownloadedPrayerIds()
            .filter { !localPrayerSet.contains(it) }
            .chunked(500)
            .forEach { oldPrayerIds ->
                deleteDownloadedPrayers(oldPrayerIds)
            }

        // Stale collections are deleted by id in batches of 500. This step calls no storage file
        // deletion.
        prayerDao.getDownloadedCollectionIds()
            .filter { !localCollectionSet.contains(it) }
            .chunked(500)
            .forEach { oldCollectionIds ->
                prayerDao.deleteCollections(oldCollectionIds)
            }

        remoteItems.forEach { queueItem ->
            val isNew = !queueItem.prayer.isDownloaded()
            if (downloadedPrayerChanged(queueItem, isNew) && isNew) {
                downloadAudioFiles(queueItem)
            }
        }
    }

    /**
     * Writes the queue item into the database and reports whether it was stored. It is the gate
     * both download paths use before fetching audio files.
     */
    private suspend fun downloadedPrayerChanged(queueItem: PrayerQueueItem, isNew: Boolean): Boolean {
        val audioUrl = queueItem.selectedAudio.audioUrl
        val guides = queueItem.prayer.selectableGuides?.map {
            it.toDbModel()
        }

        // Without an audio URL or at least one guide, nothing is written and false is returned.
        if (audioUrl == null || guides.isNullOrEmpty()) return false

        return try {
            // The four inserts commit together or not at all. Collection, prayer and guides go in
            // before the audio row, which is keyed to the prayer id.
            hallowDatabase.withTransaction {
                prayerDao.insertCollection(queueItem.collection.toDbModel())
                prayerDao.insertPrayer(queueItem.prayer.toDbModel(isNew))
                prayerDao.insertGuides(guides)
                prayerDao.insertAudio(queueItem.selectedAudio.toDbModel(queueItem.prayer.id, audioUrl))
            }
            true
        } catch (exception: Exception) {
            Bugsnag.notify(exception)
            false
        }
    }

    /**
     * Runs detached on appScope. A missing user or a missing background track id ends it silently.
     */
    private fun refreshBackgroundTrack() {
        appScope.launch {
            val user = userRepository.getUser() ?: return@launch
            val backgroundTrackId = user.backgroundTrackId ?: return@launch

            fetchDownloadedPrayer(backgroundTrackId.toInt())
                ?.let {
                    // already downloaded and ready to go
                    return@launch
                }

            // The background track is not downloaded yet, lets download it.
            downloadPrayer(backgroundTrackId.toInt(), true)
        }
    }

    private fun downloadAudioFiles(it: PrayerQueueItem) {
        storageRepository.downloadAudioFiles(listOf(it.selectedAudio))
    }

    private suspend fun deleteDownloadedPrayers(prayerIds: List<Int>) {
        // Works in batches of 500 ids. Audio files are deleted before the prayer rows because the
        // audio ids are read from those rows, and deleting the rows first would lose them.
        prayerIds.chunked(500).forEach { prayerBatch ->
            prayerDao.getAudioIdsForPrayers(prayerBatch).forEach { audioId ->
                storageRepository.deleteAudioFile(audioId)
            }
            prayerDao.deletePrayers(prayerBatch)
        }
    }
}
