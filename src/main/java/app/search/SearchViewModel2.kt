/*
 * Runs a search screen. The query, the selected category and an optional language filter feed
 * combined LiveData streams that run a general search and a separate Bible search. Each stream
 * blocks on its network promise and pairs the result with the query that produced it, and
 * combinedResults compares those pairs with the current query to tell whether the shown results
 * are stale. User actions arrive through single-flow wrappers that set the query, switch category
 * or clear history, while taps, filters and typing are tracked. initialize should run first,
 * because it fixes the category and selection mode that the search lambdas and tracking read.
 */
package app.search

import adapters.LiveMappers.combineLatest2
import adapters.LiveMappers.combineLatest3
import adapters.combineLatest4
import adapters.logErrorWithTag
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Router
import app.hallow.android.models.RecentSearch
import app.hallow.android.models.User
import app.hallow.android.models.bible.BibleManifest
import app.hallow.android.models.search.BibleSearchModel
import app.hallow.android.models.search.BibleSearchType
import app.hallow.android.models.search.RequestPage
import app.hallow.android.models.search.SearchModel
import app.hallow.android.models.search.SearchModelInterface
import app.hallow.android.models.search.SearchRequest
import app.hallow.android.models.search.SearchResult
import app.hallow.android.models.search.SearchType
import app.hallow.android.repositories.BibleRepository
import app.hallow.android.repositories.SearchRepository2
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.search.SearchCategory
import app.hallow.android.ui.Language
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SingleFlowAction
import app.hallow.android.utilities.SingleFlowValue
import app.navigation.BaseSceneFragment
import java.util.Date
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.komponents.kovenant.then

class SearchViewModel2(private val searchRepository: SearchRepository2,
			private val bibleRepository: BibleRepository,
			private val router: Router,
			private val tracker: EventTracker,
			private val settingsRepository: SessionStore,
			private val userRepository: UserRepository) : ViewModel() {
	// Properties
	var isSelectionMode = false
		/**
		 * Set only in initialize and read on every search, tracking and hint step. When true,
		 * searches cover only collections and prayers, and no typing, filter or clear events are
		 * tracked.
		 */
		private set
	/**
	 * Filled only after the selected Bible translation resolves in initialize, so it stays null
	 * until then.
	 */
	var bibleManifestName: String? = null
		private set
	/**
	 * Pending debounced tracking job for the query, replaced on each new query so only the latest
	 * one can log.
	 */
	private var searchJob: Job? = null
	val query = MutableLiveData<String?>()
	private val _selectedResult = MutableLiveData<ConsumableEvent<SearchModelInterface>>()
	val selectedResultEvents: LiveData<ConsumableEvent<SearchModelInterface>> = _selectedResult
	private val _clearEvents = MutableLiveData<ConsumableEvent<Boolean>>()
	val clearEvents: LiveData<ConsumableEvent<Boolean>> = _clearEvents
	private val _categoryChangedEvents = MutableLiveData<ConsumableEvent<Boolean>>()
	val categoryChangedEvents: LiveData<ConsumableEvent<Boolean>> = _categoryChangedEvents
	private val _recentSearchesLive = MutableLiveData<List<RecentSearch>>()
	val recentSearchesLive: LiveData<List<RecentSearch>> = _recentSearchesLive
	// Selected Category
	private val _selectedCategoryLive = MutableLiveData(SearchCategory.TOP)
	val selectedCategoryLive: LiveData<SearchCategory> = _selectedCategoryLive
	/**
	 * Null means search across all languages; otherwise the app language is the filter.
	 */
	private val selectedLanguage = MutableLiveData(settingsRepository.getAppLanguage().takeIf { !settingsRepository.searchInAllLanguages })
	// Search Promises, for Cancellation
	private var searchPromise: NetworkPromise<*>? = null
	/**
	 * Both promises are kept so a newer query can cancel the previous request of the same stream
	 * before starting its own.
	 */
	private var bibleSearchPromise: NetworkPromise<*>? = null

	// Getting the results
	val hasQuery: LiveData<Boolean> = query.map { text: String? -> updateHasQuery(text) }
	/**
	 * Emits null for the Bible category or an empty query. Otherwise it runs a general search and
	 * returns it paired with its query, so later checks can tell which query a result belongs to.
	 * Any exception thrown by the request is logged and yields null.
	 */
	val searchResults = Triple(query, selectedCategoryLive, selectedLanguage).combineLatest3 { query: String?, category: SearchCategory?, language: Language? ->
		// Bible results are searched separately
		if (category == SearchCategory.BIBLE) {
			null
		} else when {
			query.isNullOrEmpty() -> null
			else   -> {
				// Top shows 15 general results beside Bible results, while single categories get
				// 20. After the search, page results are kept only if their languages include the
				// app language code; all other types pass unfiltered, even when searching all
				// languages.
				try {
					// Cancel any previous search
					searchPromise?.cancel()
					// Fewer results for the top category
					val limit = if (category == SearchCategory.TOP) {
						15
					} else {
						20
					}
					// Pick Search Types
					val types = when {
						// Selection mode overrides the category, and Top falls to the last branch
						// to search every type.
						isSelectionMode -> {
							listOf(SearchType.COLLECTION, SearchType.PRAYER)
						}
						else            -> {
							when (category) {
								SearchCategory.SESSION    -> listOf(SearchType.PRAYER)
								SearchCategory.COLLECTION -> listOf(SearchType.COLLECTION, SearchType.RADIO_STATION)
								SearchCategory.CATEGORY   -> listOf(SearchType.PAGE)
								else                      -> SearchType.entries
							}
						}
					}
					// Set the Promise
					val promise = searchRepository.searchPromise(SearchRequest(query, types, filterByLanguage = language, page = RequestPage(size = limit))).also { searchPromise = it }
					// Return the Value
					query to promise.process().then { results ->
						results.copy(results = results.results.filter { it.type != SearchType.PAGE || it.languages.contains(this@SearchViewModel2.language.languageCode) })
					}.success {}.get()
				}
				catch(exp: Exception) {
					logErrorWithTag("SearchViewModel", "Search Error: " + exp)
					null
				}
			}
		}
	}
	/**
	 * Runs only for Top or Bible outside selection mode, searching in the last used Bible
	 * translation. Top takes 5 verses as a preview, and Bible takes 20.
	 */
	val bibleSearchResults = (query to selectedCategoryLive).combineLatest2 { query: String?, category: SearchCategory? ->
		// Top and Bible are used for mixed searches
		if (category != SearchCategory.TOP && category != SearchCategory.BIBLE || isSelectionMode) {
			null
		} else when {
			query.isNullOrEmpty() -> null
			else -> {
				try {
					// Cancel any previous search
					bibleSearchPromise?.cancel()
					// Set the Limit, Bible is Single
					val limit = if (category == SearchCategory.BIBLE) {
						20
					} else {
						5
					}
					// Set the Promise
					val searchPromise = searchRepository.searchPromiseUncached(SearchRequest(query, settingsRepository.lastBibleTranslationId, RequestPage(size = limit))).also { bibleSearchPromise = it }
					// Return the Value
					query to searchPromise.process().get()
				}
				catch(exp: Exception) {
					logErrorWithTag("SearchViewModel", "Bible Search Error: " + exp)
					null
				}
			}
		}
	}
	/**
	 * True when the shown results do not match the current query, meaning a search for it is still
	 * pending or needed.
	 */
	val combinedResults = combineLatest4(query, selectedCategoryLive, searchResults, bibleSearchResults) { query: String?, category: SearchCategory?, mixedResult: Pair<String, SearchResult<*>>?, bibleResult: Pair<String, *>? ->
		shouldRefreshResults(query, category, mixedResult, bibleResult)
	}
	val hintText = selectedCategoryLive.map { category: SearchCategory -> getHintText(category) }
	// Actions
	val filterAction = SingleFlowValue(viewModelScope, this::onCategorySelected)
	val recentSearchAction = SingleFlowValue(viewModelScope, this::onRecentSearchSelected)
	val clearRecentsAction = SingleFlowAction(viewModelScope, this::resetRecentSearches)
	val clearQueryAction = SingleFlowAction(viewModelScope, this::emitClearRequest)
	val clearAction = SingleFlowAction(viewModelScope, this::onClearQuery)
	private val queryCallback = SingleFlowValue(viewModelScope, this::setQuery)

	// Access for Settings
	val language: Language
		get() = settingsRepository.getAppLanguage()
	val isAllLanguages: Boolean
		get() = settingsRepository.searchInAllLanguages
	/**
	 * Prefers the saved recent searches. When they are missing or empty, it falls back to
	 * suggested terms for the current category, each stamped with the current time.
	 */
	val recentSearchList: List<RecentSearch>
		get() {
			val searches = if(selectedCategoryLive.value == SearchCategory.BIBLE) {
				recentBibleSearchTerms
			} else {
				recentSearchTerms
			}.map { text: String? -> RecentSearch(text, Date()) }
			return recentSearchesLive.value?.takeUnless { it.isEmpty() } ?: searches
		}
	val user: User?
		get() = userRepository.getUser()

	// Suggested search terms, shown when there are no recent searches
	private val recentSearchTerms = searchRepository.getPopularSearchTerms()
	private val recentBibleSearchTerms = searchRepository.getSearchTerms()

	fun handleDeeplink(fragment: BaseSceneFragment, deeplink: Deeplink) {
		router.handleDeeplink(fragment, deeplink, null)
	}

	// Logging the Result Clicks
	fun onResultClicked(model: SearchModelInterface, positionOfResult: Int, totalResults: Int) {
		// Set Basics
		val (query: String?, type: Enum<*>?) = when (model) {
			is SearchModel -> {
				model.title to model.type
			}
			is BibleSearchModel -> {
				when (model.type) {
					BibleSearchType.BOOK -> {
						model.bookName to model.type
					}
					BibleSearchType.CHAPTER -> {
						// Each model kind yields its own tracking label; book "John" with chapter
						// 3 gives "John 3". Unknown Bible types and other models log no query.
						model.bookName + " " + model.chapterId to model.type
					}
					BibleSearchType.VERSE -> {
						model.reference to model.type
					}
					BibleSearchType.UNKNOWN -> {
						null to model.type
					}
				}
			}
			else -> {
				null to null
			}
		}
		// Log Event
		logEvent(event = "Tapped Search Result", "screen_name" to "discover", "Query" to query, "query" to query, "Result" to model.id, "result" to model.id, "result_type" to type, "position_of_result" to positionOfResult, "total_results" to totalResults)
		// The tapped result's label, not the typed text, is stored as the recent search, and the
		// event is sent only after logging.
		saveRecentSearch(query)
		// Handle the Result
		_selectedResult.value = ConsumableEvent(model)
	}

	// Retrying Search
	fun retrySearch() {
		// Re-sends the current query through the same path as typing so both result streams can
		// rerun; a null query does nothing.
		query.value?.let(queryCallback::invoke)
	}

	/**
	 * Defaults to the current query and saves it on the view model scope without waiting.
	 */
	fun saveRecentSearch(text: String? = query.value) {
		viewModelScope.launch {
			searchRepository.saveSearchQuery(text)
		}
	}

	fun setLanguage(language: Language?) {
		// Null turns on all-language search and removes the filter; any language turns it off. The
		// choice is kept in the session store.
		settingsRepository.searchInAllLanguages = language == null
		selectedLanguage.value = language
	}

	/**
	 * Category and selection mode are set before the query, so the first search and its tracking
	 * already use them. The manifest name is stored only if the translation request succeeds.
	 */
	fun initialize(initialQuery: String?, isSelectionMode: Boolean, defaultCategory: SearchCategory?) {
		// Setting the start category
		_selectedCategoryLive.value = defaultCategory ?: SearchCategory.TOP
		// Setting up the selection mode
		this.isSelectionMode = isSelectionMode
		// Query if an Intent Query was passed in
		initialQuery?.let(queryCallback::invoke)
		// Load Recent Searches
		fetchRecentSearches()
		// Wire up the bible manifest once it resolves.
		bibleRepository.getSelectedBibleTranslation().success(::onBibleManifestLoaded)
	}

	// Selecting a Recent Search
	private fun onRecentSearchSelected(search: RecentSearch) {
		// Sets the query and saves this term again as a recent search.
		queryCallback.invoke(search.text)
		saveRecentSearch(search.text)
	}

	private fun fetchRecentSearches() {
		viewModelScope.launch {
			_recentSearchesLive.value = searchRepository.getRecentSearches()
		}
	}

	// Remember the selected Bible's name
	private fun onBibleManifestLoaded(language: BibleManifest) {
		bibleManifestName = language.name
	}

	/**
	 * Tells whether the shown result belongs to an older query. For Bible, a result for "lov"
	 * while the query is "love" gives true, no result with a non-empty query gives true, and an
	 * empty query with no result gives false. For Top, once either result exists, only the general
	 * result's query is compared.
	 */
	private fun shouldRefreshResults(query: String?, category: SearchCategory?, mixedResult: Pair<String, *>?, bibleResult: Pair<String, *>?) = when (category) {
		SearchCategory.BIBLE -> if (bibleResult == null) !query.isNullOrEmpty() else query != bibleResult.first
		SearchCategory.TOP   -> if (mixedResult == null && bibleResult == null) !query.isNullOrEmpty() else query != mixedResult?.first
		else  -> if (mixedResult == null) !query.isNullOrEmpty() else query != mixedResult.first
	}

	private fun onCategorySelected(category: SearchCategory) {
		// No tracking in selection mode
		if (!isSelectionMode) {
			// Every category has a label. The wrapped logEvent also adds screen_name.
			logEvent(event = "Tapped Search Filter", "screen_name" to "discover", "name" to when (category) {
				SearchCategory.BIBLE -> "bible"
				SearchCategory.TOP   -> "top"
				SearchCategory.COLLECTION -> "collection"
				SearchCategory.SESSION -> "sessions"
				SearchCategory.CATEGORY -> "categories"
			})
		}
		_selectedCategoryLive.value = category
		// Fires even when the same category is picked again.
		_categoryChangedEvents.value = ConsumableEvent(true)
	}

	// Clearing the Query
	private fun onClearQuery() {
		// Does nothing without text. Otherwise it logs outside selection mode, reloads recent
		// searches and sets an empty query, which turns both result streams to null.
		if (hasQuery.value == true) {
			if(!isSelectionMode) {
				logEvent("Tapped Clear Search Query", "query" to query.value)
			}
			fetchRecentSearches()
			queryCallback.invoke("")
		}
	}

	private fun emitClearRequest() {
		_clearEvents.value = ConsumableEvent(true)
	}

	/**
	 * The list observers see is emptied at once, without waiting for the repository call to
	 * finish.
	 */
	private fun resetRecentSearches() {
		// Clearing History
		_recentSearchesLive.postValue(emptyList())
		// Clearing the Repository
		viewModelScope.launch {
			searchRepository.clearSearchHistory()
		}
	}

	// Setting query broadcasts update to all listeners
	private fun setQuery(query: String?) {
		// Every observer of query, including both search streams and hasQuery, reacts to this one
		// assignment.
		this.query.value = query
	}

	/**
	 * Cancelling first also drops a pending log when the query turns blank or selection mode is
	 * on.
	 */
	private fun startSearch(query: String) {
		// We don't want to track twice
		searchJob?.cancel()
		// No tracking in selection mode
		if (isSelectionMode) {
			return
		}
		// Restart Search Job
		searchJob = viewModelScope.launch {
			// A query logs only if no newer one arrives within one second; typing "r", "ro" and
			// "ros" quickly logs just "ros".
			if (query.isNotBlank()) {
				// Only track all typing events so often
				delay(1.seconds)
				logEvent(event = "Search Query", "query" to query)
			}
		}
	}

	private fun logEvent(event: String, vararg pairs: Pair<String, Any?>) {
		// Every event gets screen_name set to discover ahead of the caller's pairs.
		tracker.trackEventWithValues(event, "screen_name" to "discover", *pairs)
	}

	// Picking the Hint Text
	private fun getHintText(selectedCategory: SearchCategory): String {
		// Picking Text
		val stringRes = if (isSelectionMode) {
			// Selection mode always uses the generic hint, and Top uses the no-filter hint.
			R.string.search_bar_hint
		} else when (selectedCategory) {
			SearchCategory.BIBLE -> {
				R.string.search_default_text_filter_bible
			}
			SearchCategory.COLLECTION -> {
				R.string.search_default_text_filter_collections
			}
			SearchCategory.SESSION -> {
				R.string.search_default_text_filter_sessions
			}
			SearchCategory.CATEGORY -> {
				R.string.search_default_text_filter_categories
			}
			else -> {
				R.string.search_default_text_filter_none
			}
		}
		// Returning Text
		return BaseApplication.getString(stringRes)
	}

	// Reloads recent searches while the query is blank and starts tracking the query
	private fun updateHasQuery(query: String?): Boolean {
		// Blankness comes from the LiveData's current value, not the mapped argument. A blank
		// query reloads recent searches so the empty state is fresh, and every change restarts the
		// tracking debounce.
		val blank = this.query.value.isNullOrBlank()
		if (blank) {
			fetchRecentSearches()
		}
		startSearch(query!!)
		return !blank
	}

	companion object
}
