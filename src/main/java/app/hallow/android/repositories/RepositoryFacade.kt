/*
 * Turns media-browser ids and search queries into lists of media3 MediaItems by fetching content
 * from several repositories and passing it to the adapter builders. getChildren is the central
 * dispatcher: it checks fixed folder ids first, then ids with a content-type prefix, and finally
 * hands any id that matches a Route to resolveDeeplink. The two search methods build the same
 * nested filter map from language, content type and subscription state, then convert the search
 * results. Repository outcomes come back as ApiResult, and most branches pass a failure on with
 * the original exception. toQueueRequestItems goes the other way, reading the prefixed ids back
 * into queue request items.
 */
package app.hallow.android.repositories

import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.LegacyCollectionType
import app.hallow.android.deeplink.Route
import app.hallow.android.models.search.RequestPage
import app.hallow.android.models.search.SearchRequest
import app.hallow.android.models.search.SearchType
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.SectionMode
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.getOrThrow
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import adapters.buildFromPrayer
import adapters.buildFromRadioStation
import adapters.buildFromSearchModel
import adapters.buildFromSuggestion
import adapters.buildMediaItem
import adapters.loadCollectionPrayers
import adapters.loadSectionItems
import adapters.loadSectionPages
import androidx.media3.common.MediaItem

/**
 * The [RepositoryFacade] class provides an interface to the underlying repositories and builds
 * the media items of the browsable library from their content.
 */
class RepositoryFacade
(
// Account
    private val userRepository: UserRepository,

// Content Repositories
    private val prayerRepository: PrayerRepository,
    private val radioStationRepository: RadioRepository,
    private val contentRepository: CollectionRepository,
    private val sectionRepository: ContentRepository,
    private val routineRepository: RoutineRepository,

// Settings Repository
    private val settingsRepository: SessionStore,

// Searching
    private val searchRepository: SearchRepository2,

    private val tracker: SegmentAnalyticsTracker
) {
    companion object {}

    // Loads the content a deeplink points to and builds media items from it. Each handled route
    // reads its id from the deeplink's first value, so the deeplink must carry one. Routes without
    // a case here succeed with an empty list instead of failing.
    private suspend fun resolveDeeplink(
        deeplink: Deeplink
    ): ApiResult<List<MediaItem>> {
        return when (deeplink.route) {
            Route.PAGES -> {
                val id = deeplink.firstValue!!
                // A page can be addressed by number or by key: "42" goes to getPage(42), while a
                // non-numeric value such as "daily" goes to getPageByKey.
                when (val r = if (id.toLongOrNull() != null) {
                    sectionRepository.getPage(id.toLong())
                } else {
                    sectionRepository.getPageByKey(id)
                }) {
                    is ApiSuccess -> ApiSuccess(loadSectionPages(r.value))
                    is ApiFailure -> ApiFailure(r.exception)
                }
            }
            // A null result from loadSectionItems becomes an empty list, so callers always get a
            // list on success.
            Route.SECTIONS -> when (val r = sectionRepository.getSectionSuspend(deeplink.firstValue!!)) {
                is ApiSuccess -> ApiSuccess(loadSectionItems(r.value) ?: emptyList())
                is ApiFailure -> ApiFailure(r.exception)
            }
            // This plain collection lookup uses the default collection type. The two cases below
            // fetch the same endpoint but tag the id as a chapter or a challenge.
            Route.COLLECTIONS -> when (val r = contentRepository.getCollectionSuspending(
                deeplink.firstValueAsInt!!
            )) {
                is ApiSuccess -> ApiSuccess(r.value.loadCollectionPrayers() ?: emptyList())
                is ApiFailure -> ApiFailure(r.exception)
            }
            Route.CHAPTERS -> when (val r = contentRepository.getCollectionSuspending(
                deeplink.firstValueAsInt!!, type = LegacyCollectionType.CHAPTER
            )) {
                is ApiSuccess -> ApiSuccess(r.value.loadCollectionPrayers() ?: emptyList())
                is ApiFailure -> ApiFailure(r.exception)
            }
            Route.CHALLENGES -> when (val r = contentRepository.getCollectionSuspending(deeplink.firstValueAsInt!!, type = LegacyCollectionType.CHALLENGE)) {
                is ApiSuccess -> ApiSuccess(r.value.loadCollectionPrayers() ?: emptyList())
                is ApiFailure -> ApiFailure(r.exception)
            }
            // A single prayer is returned as a one-item list.
            Route.PRAYERS -> when (val r = prayerRepository.fetchPrayerDetails(deeplink.firstValueAsInt!!, false)) {
                is ApiSuccess -> ApiSuccess(listOf(r.value.prayer.buildFromPrayer()!!))
                is ApiFailure -> ApiFailure(r.exception)
            }
            // Like the prayer case, a radio station is wrapped as a one-item list.
            Route.RADIO_STATION -> when (val r = radioStationRepository.getRadioStationDetailsSuspended(deeplink.firstValueAsInt!!)) {
                is ApiSuccess -> ApiSuccess(listOf(r.value.radioStation.buildFromRadioStation()!!))
                is ApiFailure -> ApiFailure(r.exception)
            }
            else -> ApiSuccess(listOf())
        }
    }

    // Resolves a browse id to its child items. Exact ids are tested before prefixes, and prefixes
    // before deeplink routes. An id such as "collection-5" is therefore read here as a collection
    // before Route.find is ever consulted.
    suspend fun getChildren(id: String): ApiResult<List<MediaItem>> {
        // Every call is tracked, including calls for ids that end in "Not Implemented".
        tracker.trackEventWithValues("Library Fetch Children", "parent_id" to id)
        // The root offers three browsable folders. Their mediaIds are exactly the ids handled by
        // the next three branches.
        if (id == "media.root") {
            return ApiSuccess(listOf(
                buildMediaItem(null, title = BaseApplication.getString(R.string.navigation_menu_title_home), mediaId = "media.home", isMusic = false, isBrowsable = true, mediaType = 24),
                buildMediaItem(null, title = BaseApplication.getString(R.string.search_discover_title), mediaId = "media.all", isMusic = false, isBrowsable = true, mediaType = 24),
                buildMediaItem(null, title = BaseApplication.getString(R.string.tab_title_me), mediaId = "media.library", isMusic = false, isBrowsable = true, mediaType = 21),
            ))
        }

        if (id == "media.home") {
            val suggestedTitle = BaseApplication.getString(R.string.suggested_header)
            // coroutineScope returns only after its child has finished, so each fetch is complete
            // before the next block starts, and awaitAll below only collects the results. Unlike
            // most other branches, these use getOrThrow rather than mapping a failure to
            // ApiFailure.
            val suggestions = coroutineScope {
                async {
                    // get suggestions
                    sectionRepository.getNextUp().getOrThrow()
                        .suggestions.mapNotNull { suggestion ->
                            buildFromSuggestion(suggestion, suggestedTitle)
                        }
                }
            }
            val homePages = coroutineScope {
                async {
                    val pages = sectionRepository.getHome().getOrThrow()
                    loadSectionPages(pages)
                }
            }
            // Suggestions come before home pages in the flattened result, because the list passed
            // to awaitAll is in that order.
            val flowOfListsOfMediaItems = listOf(suggestions, homePages).awaitAll()
            return ApiSuccess(flowOfListsOfMediaItems.flatten())
        }

        // The discover folder shows the named search page rather than running a query.
        if (id == "media.all") {
            return when (val r = sectionRepository.getPageForNamedSuspend(NamedPage.SEARCH)) {
                is ApiSuccess -> ApiSuccess(
                    loadSectionPages(r.value)
                )
                is ApiFailure -> ApiFailure(r.exception)
            }
        }

        // The user's folder joins three sources in a fixed order: session items, prayers from
        // routines, then favorites.
        if (id == "media.library") {
            val downloads = coroutineScope {
                async {
                    loadSectionItems(prayerRepository.fetchSection(SectionMode.SESSIONS)) ?: emptyList()
                }
            }
            val routines = coroutineScope {
                async {
                    // Items from all routines are flattened into one list. Items with no session
                    // or no prayer are dropped, and each kept prayer is labelled with the routines
                    // title.
                    routineRepository.getRoutineSuspending().getOrThrow()
                        .routines
                        .flatMap { it.items }
                        .mapNotNull { item ->
                            item.session?.prayer?.buildFromPrayer(
                                BaseApplication.getString(R.string.post_prayer_routines_title)
                            )
                        }
                }
            }
            val favorites = coroutineScope {
                async {
                    loadSectionItems(sectionRepository.getMyFavorites(SectionMode.SESSIONS).getOrThrow()) ?: emptyList()
                }
            }
            val results = listOf(downloads, routines, favorites).awaitAll().flatten()
            return ApiSuccess(results)
        }

        // Content ids carry their numeric id after the first '-'
        if (id.startsWith("page")) {
            // The numeric id follows the first '-', so "page-12" gives 12. If there is no '-',
            // substringAfter returns the whole id, and toLong then throws NumberFormatException.
            val pageId = id.substringAfter('-').toLong()
            return when (val r = sectionRepository.getPage(pageId)) {
                is ApiSuccess -> ApiSuccess(loadSectionPages(r.value))
                is ApiFailure -> ApiFailure(r.exception)
            }
        }

        // Section ids are parsed as Int, while page ids are parsed as Long.
        if (id.startsWith("section")) {
            val sectionId = id.substringAfter('-').toInt()
            return when (val r = sectionRepository.getSection(sectionId)) {
                is ApiSuccess -> ApiSuccess(loadSectionItems(r.value) ?: emptyList())
                is ApiFailure -> ApiFailure(r.exception)
            }
        }

        // Collection ids such as "collection-5" are always fetched with the default type. Chapters
        // and challenges are reached only through deeplink routes.
        if (id.startsWith("collection")) {
            val collectionId = id.substringAfter('-').toInt()
            return when (val r = contentRepository.getCollectionSuspending(
                collectionId
            )) {
                is ApiSuccess -> ApiSuccess(r.value.loadCollectionPrayers() ?: emptyList())
                is ApiFailure -> ApiFailure(r.exception)
            }
        }

        // Any remaining id that Route.find recognizes is resolved as a deeplink.
        if (Route.find(id) != null) return resolveDeeplink(Route.find(id)!!)

        // Ids that match nothing return a failure instead of throwing.
        return ApiFailure(Exception("Not Implemented"))
    }

    /**
     * Searches prayers and radio stations, filtered by the current language and the user's
     * subscription, and returns the first match as a playable item.
     */
    suspend fun findPlayableItem(query: String): ApiResult<MediaItem> {
        // Searches are tracked together with the raw query text.
        tracker.trackEventWithValues("Library Search Playable", "query" to query)
        // A page size of 1 is enough, because only the first result is used.
        val requestPage = RequestPage(size = 1)
        // The language filter is left out entirely when the user searches in all languages.
        // Otherwise it restricts results to the app language's locale tag.
        val currentLocales = settingsRepository.getAppLanguage()
            .takeUnless { settingsRepository.searchInAllLanguages }
            ?.let { listOf(it.localeTag) }
            ?.let { mapOf("languages" to it) }
        val typeFilters = listOf(SearchType.PRAYER, SearchType.RADIO_STATION)
            .map { it.value }
            .let { mapOf("type" to it) }
        // A null user state counts as not subscribed, so unknown users get the free-content-only
        // filter too.
        val paywallFilters = if (userRepository.userState.value?.hasSubscription != true) {
            mapOf("is_paid" to listOf("false"))
        } else {
            null
        }
        val languageTypeAndPaywallFilters: List<Map<String, List<String>>> =
            listOf(currentLocales, typeFilters, paywallFilters).filterNotNull()
        // Each filter present becomes one entry under "all". For a non-subscriber with the
        // language filter on, this gives all = [languages, type, is_paid]; a subscriber searching
        // all languages gets only [type].
        val searchFiltersValue =
            if (languageTypeAndPaywallFilters.isEmpty()) {
                null
            } else {
                mapOf(
                    "all" to (languageTypeAndPaywallFilters as List<Map<String, Any>>)
                )
            }
        val request = SearchRequest(
            query = query,
            requestPage,
            null,
            null,
            searchFiltersValue,
            null,
            null
        )
        // An empty result list throws inside the success branch. That error reaches the caller as
        // an exception, not as ApiFailure.
        return when (val r = searchRepository.searchSuspendPaged(request)) {
            is ApiSuccess -> ApiSuccess(
                r.value.results.firstOrNull()
                    ?.let {
                        // hasAccess is true only for a confirmed subscription, matching the
                        // paywall rule used to build the filter.
                        buildFromSearchModel(
                            it, hasAccess = userRepository.userState.value?.hasSubscription == true
                        )
                    }
                    ?: throw Exception("No playable item found")
            )
            is ApiFailure -> ApiFailure(r.exception)
        }
    }

    // Builds the top-level browsable node. Its mediaId "media.root" is the id for which
    // getChildren returns the three main folders.
    suspend fun getRootFolder(): MediaItem {
        return buildMediaItem(
            null,
            title = "Root Folder",
            mediaId = "media.root",
            isMusic = false,
            isBrowsable = true,
            mediaType = 20
        )
    }

    // Uses the same filter construction as findPlayableItem, but searches four content types, asks
    // for up to 10 results, and returns every result the adapter can build.
    suspend fun searchLibrary(query: String): ApiResult<List<MediaItem>> {
        tracker.trackEventWithValues("Library Search", "query" to query)
        val requestPage = RequestPage(size = 10)
        val currentLocales = settingsRepository.getAppLanguage()
            .takeUnless { settingsRepository.searchInAllLanguages }
            ?.let { listOf(it.localeTag) }
            ?.let { mapOf("languages" to it) }
        val typeFilters = listOf(SearchType.PRAYER, SearchType.COLLECTION, SearchType.PAGE, SearchType.RADIO_STATION)
            .map { it.value }
            .let { mapOf("type" to it) }
        val paywallFilters = if (userRepository.userState.value?.hasSubscription != true) {
            mapOf("is_paid" to listOf("false"))
        } else {
            null
        }
        val languageTypeAndPaywallFilters: List<Map<String, List<String>>> =
            listOf(currentLocales, typeFilters, paywallFilters).filterNotNull()
        val searchFiltersValue =
            if (languageTypeAndPaywallFilters.isEmpty()) {
                null
            } else {
                mapOf(
                    "all" to (languageTypeAndPaywallFilters as List<Map<String, Any>>)
                )
            }
        val request = SearchRequest(
            query = query,
            requestPage,
            null,
            null,
            searchFiltersValue,
            null,
            null
        )
        // Results for which buildFromSearchModel returns null are dropped rather than failing the
        // search.
        return when (val r = searchRepository.searchSuspendPaged(request)) {
            is ApiSuccess -> ApiSuccess(r.value.results
                .mapNotNull { buildFromSearchModel(it, hasAccess = userRepository.userState.value?.hasSubscription == true) })
            is ApiFailure -> ApiFailure(r.exception)
        }
    }

    // Reverses the id prefix scheme for queueing. "prayer-7" becomes content id 7 of type PRAYER,
    // and "collection-3" becomes 3 of type COLLECTION. Items with any other prefix are skipped,
    // and a non-numeric part after '-' makes toLong throw.
    fun toQueueRequestItems(mediaItems: List<MediaItem>): List<QueueRequestItem> =
        mediaItems.mapNotNull { item ->
            when {
                item.mediaId.startsWith("prayer") -> {
                    QueueRequestItem(
                        contentId = item.mediaId.substringAfter('-').toLong(),
                        contentType = QueueRequestItem.ContentType.PRAYER
                    )
                }
                item.mediaId.startsWith("collection") -> {
                    QueueRequestItem(
                        contentId = item.mediaId.substringAfter('-').toLong(),
                        contentType = QueueRequestItem.ContentType.COLLECTION
                    )
                }
                else -> null
            }
        }
}
