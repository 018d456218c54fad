/*
 * Holds a sections screen's state and reloads it through a throttled refresher. A refresh first
 * marks the state as refreshing or loading. It then launches a coroutine that picks one lookup, by
 * section key, page id or named section, and runs it alongside up to two fallback loads. Fallbacks
 * may publish sections early, while the primary result is delivered last, or an error state is set
 * if it fails. Every state write goes through one synchronized update, and the title sort is
 * applied to each loaded result before it is stored.
 */
package sections

import adapters.invokeIfNotNetworkError
import adapters.logError
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionDataItem
import app.hallow.android.models.section.SectionMode
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.scenes.general.NamedSection
import app.hallow.android.ui.CollectionSortOrder
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.ThrottledRefresher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Loads are launched in the given scope, so cancelling that scope cancels any load still in
 * flight.
 */
class SectionListViewModel constructor(
    private val scope: CoroutineScope,
    private val sectionRepository: ContentRepository,
    private val prayerRepository: PrayerRepository,
    private val refreshableDataManager: ThrottledRefresher,
    initialState: SectionsState
) {

    /**
     * Replaced as a whole on each update through copy, so Compose readers see a new value rather
     * than an in-place change.
     */
    val state: MutableState<SectionsState> = mutableStateOf(initialState)

    fun refresh(force: Boolean = false, forceLoading: Boolean = false) {
        // startRefresh runs only if the refresher invokes this lambda; force is passed straight
        // through to it.
        refreshableDataManager.refreshIfStale(
            force,
            refresh = {
                startRefresh(forceLoading)
            }
        )
    }

    fun setSort(sort: CollectionSortOrder) {
        updateState { it.copy(sectionSort = sort) }
        // The new sort takes effect only when sections are next loaded, because withLoadedSections
        // reads sectionSort, so a forced reload is requested.
        refresh(force = true)
    }

    /** Functions that mutate the State. */

    @Synchronized
    private fun updateState(update: (SectionsState) -> SectionsState) {
        // Synchronized so the read-modify-write from concurrent coroutines cannot drop an update.
        state.value = update(state.value)
    }

    private fun startRefresh(forceLoading: Boolean) {
        // With forceLoading, only isRefreshing is set and the loading state is kept. Otherwise
        // Loading is shown only when no sections exist yet, so sections already on screen stay
        // visible during a background reload.
        updateState {
            it.copy(
                isRefreshing = forceLoading,
                loadingState = if (forceLoading) {
                    it.loadingState
                } else if (it.sections == null) {
                    SectionsState.LoadingState.Loading
                } else {
                    it.loadingState
                }
            )
        }
        scope.launch {
            // Read after the update above, so the lookup uses the current key, id, named section
            // and mode.
            val current = state.value
            loadSection(
                pageId = current.sectionId,
                sectionKey = current.sectionKey,
                namedSection = current.namedSection,
                mode = current.sectionMode,
                onSuccess = { sections ->
                    updateState { s -> s.withLoadedSections(sections) }
                },
                onError = { e ->
                    e.invokeIfNotNetworkError { ex ->
                        logError(ex, "Error Loading Page", e)
                    }
                    updateState { s -> s.copy(loadingState = SectionsState.LoadingState.Error) }
                }
            )
        }
    }

    private fun SectionsState.withLoadedSections(sections: List<Section>): SectionsState {
        // The title sort keeps only SectionDataItem entries and orders them by their titleText
        // string. For example, items titled "b", a non-data item and "a" become "a", "b". Other
        // sorts keep the list as loaded.
        val displayedSections = if (this.sectionSort == CollectionSortOrder.TITLE) {
            sections.map { section ->
                section.copy(items = section.items?.filterIsInstance<SectionDataItem>()
                    ?.sortedWith(compareBy { it.titleText.toString() }))
            }
        } else {
            sections
        }

        return this.copy(
            loadingState = SectionsState.LoadingState.Loaded,
            sections = displayedSections
        )
    }

    /**
     * Exactly one lookup runs, chosen in priority order: key, then page id, then named section.
     * onSuccess may be called more than once for a single load.
     */
    suspend fun loadSection(
        pageId: Int?,
        sectionKey: String?,
        namedSection: NamedSection?,
        mode: SectionMode,
        onSuccess: (List<Section>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Each section can be queried by one of: sectionKey, pageId, NamedSection
        when {
            sectionKey != null -> {
                loadSectionByKey(sectionKey, onSuccess, onError)
            }
            pageId != null -> {
                loadSectionById(pageId, mode, onSuccess, onError)
            }
            namedSection != null -> {
                loadNamedSection(namedSection, mode, onSuccess, onError)
            }
            else -> {
                // With no lookup field set, the failure goes to onError, which in startRefresh
                // sets the Error state.
                onError(IllegalStateException("pageId or namedPage must be set."))
            }
        }
    }

    // handle loading a named section(library, downloads, favorites, etc.)
    private suspend fun loadNamedSection(
        section: NamedSection,
        mode: SectionMode,
        onSuccess: (List<Section>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The cache slot has nothing to offer here. Only library and downloads get a second
        // source, the downloaded section.
        runSupervised(
            primary = { sectionModeFetcher(section, mode) },
            onSuccess = onSuccess,
            onError = onError,
            primaryFallback = { notApplicable() },
            secondaryFallback = { librarySectionLoader(section, mode) }
        )
    }

    private suspend fun loadSectionById(
        pageId: Int,
        mode: SectionMode,
        onSuccess: (List<Section>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The fetch is primary, while the cached copy and, for one page id, the downloaded section
        // can supply earlier results.
        runSupervised(
            primary = { sectionRepository.getSection(pageId).wrapSection() },
            onSuccess = onSuccess,
            onError = onError,
            primaryFallback = { sectionRepository.getCachedSection(pageId).wrapSection() },
            secondaryFallback = { sectionPageFetcher(pageId, mode) },
        )
    }

    private suspend fun loadSectionByKey(
        sectionKey: String,
        onSuccess: (List<Section>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Only the cached copy can show early, since keys have no secondary source.
        runSupervised(
            primary = { sectionRepository.getSectionSuspend(sectionKey).wrapSection() },
            onError = onError,
            onSuccess = onSuccess,
            primaryFallback = { sectionRepository.getCachedSectionByKey(sectionKey).wrapSection() },
            secondaryFallback = { notApplicable() }
        )
    }

    // small wrapper which provides callbacks to allow for one primary and two secondary coroutines
    // this allows for showing the user data as soon as we have it, and nothing more
    private suspend inline fun runSupervised(
        crossinline primary: (suspend () -> Result<List<Section>>),
        crossinline onError: (Throwable) -> Unit,
        crossinline onSuccess: (List<Section>) -> Unit,
        crossinline primaryFallback: (suspend () -> Result<List<Section>>),
        crossinline secondaryFallback: (suspend () -> Result<List<Section>>),
    ) {
        // coroutineScope suspends until both fallback jobs and the primary have finished, and it
        // ties their cancellation to the caller.
        coroutineScope {
            var primaryFailed = false
            // Both fallbacks start before primary and run alongside it. Any that succeeds before
            // primary returns publishes its sections.
            val job1 = launch {
                val result = primaryFallback()
                if (result is Result.Success && !primaryFailed) {
                    onSuccess(result.value)
                }
            }
            val job2 = launch {
                val result = secondaryFallback()
                if (result is Result.Success) {
                    onSuccess(result.value)
                }
            }
            val result = primary()
            // Cancelling and joining both jobs here means no fallback can publish after this
            // point, so the outcome below is the last one delivered.
            job1.cancelAndJoin()
            job2.cancelAndJoin()
            when (result) {
                is Result.Failure -> {
                    primaryFailed = true
                    // In startRefresh this sets Error while keeping any sections a fallback
                    // already stored.
                    onError(result.exception)
                }

                is Result.Success -> {
                    onSuccess(result.value)
                }
            }
        }
    }

    /**
     * Used where a source has no fallback. runSupervised ignores fallback failures, so the job
     * publishes nothing.
     */
    private inline fun notApplicable(): Result<List<Section>> = Result.Failure(Exception("Not Applicable"))

    /**
     * Turns single-section results into the list shape, so every loader shares one Result type.
     */
    private inline fun Result<Section>.wrapSection(): Result<List<Section>> = when (this) {
        is Result.Success -> {
            Result.Success(listOf(value))
        }
        is Result.Failure -> {
            Result.Failure(exception)
        }
    }

    /**
     * Exceptions from fetchSection become a Failure, so callers match on Result instead of
     * catching.
     */
    private suspend inline fun downloadSection(mode: SectionMode): Result<List<Section>> = try {
        Result.Success(listOf(prayerRepository.fetchSection(mode)))
    } catch (e: Throwable) {
        Result.Failure(e)
    }

    private suspend inline fun sectionModeFetcher(section: NamedSection, mode: SectionMode) = when (section) {
        // the library falls back to the downloaded section when it cannot be loaded
        NamedSection.LIBRARY -> when (val library = sectionRepository.getLibrary()) {
            is Result.Success -> Result.Success(library.value)
            is Result.Failure -> downloadSection(mode)
        }
        // Recents and favorites depend on mode, and each returns one section wrapped in a list.
        NamedSection.RECENTLY_PLAYED -> sectionRepository.getMyRecents(mode).wrapSection()
        NamedSection.FAVORITES -> sectionRepository.getMyFavorites(mode).wrapSection()
        NamedSection.DOWNLOADS -> downloadSection(mode)
    }

    /**
     * Library and downloads both fall back to the downloaded section. Every other named section
     * gets the placeholder failure.
     */
    private suspend inline fun librarySectionLoader(section: NamedSection, mode: SectionMode): Result<List<Section>> = when (section) {
        NamedSection.LIBRARY -> downloadSection(mode)
        NamedSection.DOWNLOADS -> downloadSection(mode)
        else -> notApplicable()
    }

    private suspend inline fun sectionPageFetcher(pageId: Int, mode: SectionMode): Result<List<Section>> = when(pageId) {
        // Only this page id gets the downloaded section as a secondary fallback, and every other
        // id has none.
        22 -> downloadSection(mode)
        else -> notApplicable()
    }
}
