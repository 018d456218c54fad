/*
 * Hosts a search screen that runs either as the general discover search or, when the navigation
 * arguments set selection mode, as a picker that hands a chosen result back to the previous
 * screen. The view model is initialized from those arguments in onCreate; a Compose search bar
 * writes the query into it, and an Epoxy list is rebuilt from its LiveData, showing recent or
 * popular searches when there is no query and category, AI, result, empty-state and
 * language-footer rows when there is one. Taps go through throttled callbacks that either let the
 * view model act, return a navigation result and pop, or handle a deeplink. Every analytics event
 * goes through trackEvent, which picks the event and screen names by mode.
 */
package app.hallow.android.scenes.search

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.RecentSearch
import app.hallow.android.models.search.BibleSearchModel
import app.hallow.android.models.search.SearchModel
import app.hallow.android.models.search.SearchModelInterface
import app.hallow.android.models.search.SearchResult
import app.hallow.android.models.search.SearchType
import app.hallow.android.utilities.debounceValue
import app.hallow.android.utilities.throttleValue
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import com.airbnb.epoxy.EpoxyController
import zenvivia.AiChatDirections
import zenvivia.SearchCategorySelectionItemBindingModel_
import zenvivia.SearchHeaderModel
import zenvivia.SearchNoResultsBindingModel
import zenvivia.SearchResultsFooterModel
import zenvivia.SpaceModel
import databinding.FragmentSearchBinding
import inject.factory.SearchWithAiExperiment
import adapters.addOnScrollToEndListener
import extensions.clearKeepScreenOn
import adapters.disableEdgeToEdge
import extensions.formatResource
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.trackEventWithValues
import adapters.safeNavigate
import app.hallow.android.extensions.observeAll
import adapters.observeWithOwner
import extensions.postOnView
import extensions.resetScrollPosition
import adapters.setNavigationResult
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import javax.inject.Inject
import app.search.LoadingResultItemModel
import app.search.RecentSearchItemModel
import app.search.DiscoverSearchBar
import app.search.SearchFragmentArgs
import app.search.SearchResultItemModel_
import app.search.SearchItemType as SearchResultViewType
import app.search.SearchViewModel2 as SearchViewModel
import app.search.SearchWithAIModel2
import theme.HallowTheme

/**
 * Results are shown with the navigation bar hidden; the layout is bound lazily per view lifecycle,
 * so binding is only usable between onViewCreated and view destruction.
 */
class SearchFragment : BaseSceneFragment(R.layout.fragment_search, NavigationBarVisibility.HIDDEN) {
    companion object

    @Inject lateinit var searchWithAIExperiment: SearchWithAiExperiment

    /**
     * Read once on first access, so the experiment flag is fixed for the fragment's lifetime and
     * must not be touched before injection has set searchWithAIExperiment.
     */
    private val searchWithAiEnabled by lazy { searchWithAIExperiment.isEnabled }

    private val routineState by navArgs<SearchFragmentArgs>()
    private val binding by lazyViewLifecycle(FragmentSearchBinding::bind)
    private val viewModel by viewModels<SearchViewModel>()

    /**
     * Returns true only for routes that cannot run from search; routes that can run from search
     * are handled inside the selectedResultEvents observer instead.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return !deeplink.route.canRunFromSearch
    }

    override fun onSceneResumed() {
        clearKeepScreenOn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including after recreation, with the query, selection mode and
        // default category taken from the navigation arguments.
        viewModel.initialize(
            initialQuery = routineState.query,
            isSelectionMode = routineState.isSelectionMode,
            defaultCategory = routineState.defaultCategory,
        )

        trackEvent("Viewed Screen")
    }

    override fun onDestroy() {
        // Passes the view model's current language back into setLanguage before the fragment is
        // torn down.
        viewModel.setLanguage(viewModel.language)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume rather than once, so edge-to-edge stays off after returning
        // from other screens.
        disableEdgeToEdge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSearchBar()
        // The list's models come only from buildModels, which reads the current LiveData values
        // rather than observing them itself.
        binding.recyclerView.bindModels(this) { buildModels() }

        // A change in any of these five LiveData values, including the loading flag and category,
        // sends the list back to its top position.
        observeAll(
            viewModel.searchResults,
            viewModel.bibleSearchResults,
            viewModel.recentSearchesLive,
            viewModel.combinedResults,
            viewModel.selectedCategoryLive,
        ) {
            scrollResultsToTop()
        }

        viewModel.apply {
            selectedResultEvents.observe(viewLifecycleOwner) { event ->
                val model = event.consumeContent() ?: return@observe
                val deeplink = Route.find(model.deeplink) ?: return@observe
                // Routes that can run from search are handled here; all others go through
                // deeplinkCallback, which returns them as ACTION_SEARCH_DEEPLINK to the previous
                // screen and pops.
                if (deeplink.route.canRunFromSearch) {
                    handleDeeplink(this@SearchFragment, deeplink)
                } else {
                    deeplinkCallback(deeplink)
                }
            }
            clearEvents.observe(viewLifecycleOwner) {
                hideSoftKeyboard()
                popBackStack()
            }
            categoryChangedEvents.observeWithOwner(viewLifecycleOwner) { hideSoftKeyboard() }
        }

        // The keyboard is also hidden from the listener registered through
        // addOnScrollToEndListener, so it does not cover rows at the end of the list.
        binding.recyclerView.addOnScrollToEndListener { hideSoftKeyboard() }
    }

    private fun setupSearchBar() {
        binding.composeView.setContent {
            HallowTheme {
                // Each LiveData gets an initial value so the bar can compose before the view model
                // emits; query may still be null, hence orEmpty below.
                val query by viewModel.query.observeAsState("")
                val placeholder by viewModel.hintText.observeAsState("")
                val isSearchActive by viewModel.hasQuery.observeAsState(false)
                // Typing writes straight into the view model's query LiveData; the back arrow
                // clears the query through clearQueryAction, the submit action calls clearAction,
                // and focus is requested only while there is no active query.
                DiscoverSearchBar(
                    query = query.orEmpty(),
                    onQueryChange = { newQuery -> viewModel.query.value = newQuery },
                    onBackClick = {
                        trackEvent("Tapped Exit Search")
                        viewModel.clearQueryAction()
                    },
                    textFieldPlaceholder = placeholder,
                    onSearchButtonClick = { viewModel.retrySearch() },
                    onSubmit = {
                        viewModel.clearAction()
                        trackEvent("Tapped Clear Search Query")
                    },
                    onSearchFocusChanged = {},
                    requestFocus = !isSearchActive,
                )
            }
        }
    }

    private fun scrollResultsToTop() {
        // The reset is posted to the view rather than run inline, so it applies after the
        // observers have triggered the list update.
        postOnView { binding.recyclerView.resetScrollPosition() }
    }

    /**
     * Uses the fragment's lifecycleScope, not the view's, because these fields are created with
     * the fragment; showing recent searches is passed through debounceValue with a 150 ms delay
     * before it is tracked.
     */
    private val recentSearchDebouncer = debounceValue(
        lifecycleScope,
        throttleDelay = 150L,
        callback = ::onRecentSearchesShown,
    )

    private val resultClickCallback = throttleValue(
        lifecycleScope,
        callback = ::onSearchResultTapped,
    )

    private val deeplinkCallback = throttleValue(
        lifecycleScope,
        callback = ::onDeeplinkSelected,
    )

    /**
     * true means the user has saved recent searches, false means the popular list is shown
     * instead; each maps to its own discover and routine event name.
     */
    private fun onRecentSearchesShown(hasRecentSearches: Boolean) {
        if (hasRecentSearches) {
            trackEvent("Viewed Recent Searches", "Viewed Recent Routine Searches")
        } else {
            trackEvent("Viewed Popular Searches", "Viewed Popular Routine Searches")
        }
    }

    /**
     * position and total are the index within, and the size of, the list the tapped row came from,
     * for example (model, 1, 3) for the second of three Bible results.
     */
    private fun onSearchResultTapped(selection: Triple<SearchModelInterface, Int, Int>) {
        val (model, position, total) = selection
        hideSoftKeyboard()
        // In selection mode the tapped model is saved as a recent search and returned as
        // ACTION_SEARCH_SELECTED instead of being opened.
        if (viewModel.isSelectionMode) {
            viewModel.saveRecentSearch()
            setNavigationResult("ACTION_SEARCH_SELECTED", model)
            popBackStack()
        } else {
            viewModel.onResultClicked(model, position, total)
        }
    }

    private fun onDeeplinkSelected(deeplink: Deeplink) {
        hideSoftKeyboard()
        setNavigationResult("ACTION_SEARCH_DEEPLINK", deeplink)
        popBackStack()
    }

    private fun onRecentSearchClicked(isRecentSearch: Boolean, item: RecentSearch) {
        hideSoftKeyboard()
        viewModel.recentSearchAction(item)
        // The early return keeps only one event from being sent: recent and popular taps have
        // separate event names.
        if (isRecentSearch) {
            trackEvent("Tapped Recent Search Result", "Tapped Recent Routine Search Result", "query" to item.text)
            return
        }
        trackEvent("Tapped Popular Search Result", "Tapped Popular Routine Search Result", "query" to item.text)
    }

    /**
     * routinesEventName defaults to discoverEventName; for example trackEvent("Viewed Screen") in
     * selection mode sends "Viewed Screen" with screen_name routine_search, and in discover mode
     * with screen_name discover.
     */
    private fun trackEvent(
        discoverEventName: String,
        routinesEventName: String = discoverEventName,
        vararg values: Pair<String, Any?>,
    ) {
        val eventName = if (routineState.isSelectionMode) routinesEventName else discoverEventName
        val screenName = if (routineState.isSelectionMode) "routine_search" else "discover"
        tracker.get().track(eventName, "screen_name" to screenName, *values)
    }

    private fun EpoxyController.buildModels() {
        val searchResult = viewModel.searchResults.value
        val bibleSearchResult = viewModel.bibleSearchResults.value
        val isBibleCategorySearch = viewModel.selectedCategoryLive.value == SearchCategory.BIBLE
        // A null hasQuery value counts as no query, so the recent or popular list is also shown
        // before the first emission.
        if (viewModel.hasQuery.value != true) {
            buildRecentSearchModels()
        } else {
            buildSearchResultModels(searchResult, bibleSearchResult, isBibleCategorySearch)
        }
    }

    private fun EpoxyController.buildRecentSearchModels() {
        // showClear is null until recentSearchesLive has a value; null and false both give the
        // popular title.
        val showClear = viewModel.recentSearchesLive.value?.isNotEmpty()
        val titleResId = if (showClear == true) R.string.search_title_recent else R.string.search_title_popular
        SearchHeaderModel()
            .setId("search_header")
            .setTitle(getString(titleResId))
            .setActionText(getString(R.string.search_clear_all))
            .setShowOverlay(showClear)
            .setOnAction { viewModel.clearRecentsAction() }
            .also { add(it) }

        // Nothing is tracked while showClear is null; otherwise the true or false value is handed
        // to the debouncer.
        showClear?.let(recentSearchDebouncer)

        if (searchWithAiEnabled) {
            SearchWithAIModel2()
                .id("search_with_ai")
                .onSelected {
                    // The query is sent as an empty string because no query has been typed in this
                    // state.
                    trackEventWithValues("Tapped Search with AI", "query" to "", "screen_name" to "discover")
                    findNavController().safeNavigate(AiChatDirections.create(true))
                }
                .also { add(it) }
        }

        // Row ids are built from the search text, and the click reports whether the list is recent
        // or popular via showClear.
        viewModel.recentSearchList.forEach { search ->
            RecentSearchItemModel()
                .id("recent_search_item_${search.text}")
                .text(search.text)
                .onSearch { onRecentSearchClicked(showClear == true, search) }
                .also { add(it) }
        }
    }

    private fun EpoxyController.buildSearchResultModels(
        searchResult: Pair<*, SearchResult<SearchModel>?>?,
        bibleSearchResult: Pair<*, SearchResult<BibleSearchModel>?>?,
        isBibleCategorySearch: Boolean,
    ) {
        // The category selector is left out in selection mode, so a routine picker keeps whatever
        // defaultCategory the arguments set.
        if (!routineState.isSelectionMode) {
            SearchCategorySelectionItemBindingModel_()
                .id("category_item")
                .setCategory(viewModel.selectedCategoryLive.value)
                .setOnSelect(viewModel.filterAction)
                .also { add(it) }
        }

        // adds spacing on top of first row
        SpaceModel()
            .id("empty_spacer")
            .also { add(it) }

        // A missing pair or a null SearchResult both count as no results; showNoResults needs both
        // lists empty.
        val results = searchResult?.second?.results ?: emptyList()
        val bibles = bibleSearchResult?.second?.results ?: emptyList()
        val showNoResults = results.isEmpty() && bibles.isEmpty()

        // The AI row appears only for the TOP category with the experiment on, and carries the
        // current query into the AI chat screen.
        if (viewModel.selectedCategoryLive.value == SearchCategory.TOP && searchWithAiEnabled) {
            SearchWithAIModel2()
                .id("search_with_ai")
                .text(viewModel.query.value)
                .onSelected {
                    trackEventWithValues(
                        "Tapped Search with AI",
                        "query" to viewModel.query.value.toString(),
                        "screen_name" to "discover",
                    )
                    findNavController().safeNavigate(AiChatDirections.create(true, viewModel.query.value))
                }
                .also { add(it) }
        }

        // While combinedResults is true, ten placeholder rows with ids loading_result_item_0 to
        // loading_result_item_9 replace all results, the empty state and the footer.
        if (viewModel.combinedResults.value == true) {
            (0 until 10).forEach { index ->
                LoadingResultItemModel()
                    .id("loading_result_item_$index")
                    .also { add(it) }
            }
        } else {
            if (showNoResults) {
                trackEvent("Viewed No Search Result", "Viewed No Search Result", "query" to viewModel.query.value)

                val hintText = viewModel.hintText.value
                // Order matters: a Bible search without hint text gets the generic message, one
                // with hint text formats it into the Bible body, and only non-Bible searches fall
                // through to the all-languages or one-language text.
                val bodyText = when {
                    isBibleCategorySearch && hintText == null -> {
                        getString(R.string.search_no_results_message_v2)
                    }
                    isBibleCategorySearch -> {
                        String.formatResource(
                            requireContext(),
                            R.string.search_no_results_body_bible,
                            hintText
                        )
                    }
                    viewModel.isAllLanguages -> {
                        getString(R.string.search_no_results_body_all_languages)
                    }
                    else -> {
                        String.formatResource(
                            requireContext(),
                            R.string.search_no_results_body_one_language,
                            viewModel.language.getLocalizedLabel()
                        )
                    }
                }

                SearchNoResultsBindingModel()
                    .idText("search_no_results")
                    .setBodyText(bodyText)
                    .setShowButton(!viewModel.isAllLanguages)
                    .setOnButtonClickListener {
                        viewModel.setLanguage(null)
                        scrollResultsToTop()
                    }
                    .also { add(it) }
            }

            // standard search results
            results.forEachIndexed { index, result ->
                val isPremiumUser = viewModel.user?.hasSubscription == true
                // A result is locked when the user has no subscription, including when user is
                // null, and the result is paid.
                val isLocked = !isPremiumUser && result.isPaid

                // Content and category types get different view types; a result of any other type
                // produces no row but still counts in index and results.size.
                if (result.type in listOf(SearchType.COLLECTION, SearchType.PRAYER, SearchType.RADIO_STATION)) {
                    SearchResultItemModel_()
                        .id("search_result_${result.id}")
                        .bind(result)
                        .viewType(SearchResultViewType.CONTENT)
                        .setLocked(isLocked)
                        .onClick { resultClickCallback(Triple(result, index, results.size)) }
                        .also { add(it) }
                }

                if (result.type in listOf(SearchType.PAGE, SearchType.SETTING, SearchType.NAVIGATION)) {
                    SearchResultItemModel_()
                        .id("search_result_${result.id}")
                        .bind(result)
                        .viewType(SearchResultViewType.CATEGORY)
                        .setLocked(isLocked && result.type != SearchType.PAGE)
                        .onClick { resultClickCallback(Triple(result, index, results.size)) }
                        .also { add(it) }
                }
            }

            // bible search results
            bibles.forEachIndexed { index, bible ->
                SearchResultItemModel_()
                    .id("bible_search_result_${bible.id}")
                    .bind(bible)
                    .viewType(SearchResultViewType.BIBLE)
                    .onClick { resultClickCallback(Triple(bible, index, bibles.size)) }
                    .also { add(it) }
            }

            // The language footer appears only with at least one result and outside the Bible
            // category.
            if (!showNoResults) {
                if (!isBibleCategorySearch) {
                    val text = if (viewModel.isAllLanguages) {
                        getString(R.string.search_results_showing_in_all_languages)
                    } else {
                        String.formatResource(
                            requireContext(),
                            R.string.search_results_showing_in_one_language,
                            viewModel.language.getLocalizedLabel()
                        )
                    }

                    // The button offers the opposite of the current state: a single-language label
                    // when searching all languages, and all languages otherwise.
                    val buttonText = if (viewModel.isAllLanguages) {
                        String.formatResource(
                            requireContext(),
                            R.string.search_results_search_in_one_languages,
                            viewModel.language.getLocalizedLabel()
                        )
                    } else {
                        getString(R.string.search_results_search_in_all_languages)
                    }

                    SearchResultsFooterModel()
                        .setId("search_results_footer")
                        .setBodyText(text)
                        .setButtonText(buttonText)
                        .setOnClickListener {
                            // Toggles the language: from all languages back to viewModel.language,
                            // otherwise to null, the same value the empty-state button passes.
                            viewModel.setLanguage(if (viewModel.isAllLanguages) viewModel.language else null)
                            // Resets the scroll immediately here rather than through the posted
                            // scrollResultsToTop.
                            binding.recyclerView.resetScrollPosition()
                        }
                        .also { add(it) }
                }
            }
        }
    }
}
