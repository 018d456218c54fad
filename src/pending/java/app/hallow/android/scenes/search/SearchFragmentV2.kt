/*
 * Drives a search screen with two states. On creation it passes the navigation arguments' query
 * and hideCategories flag to SearchViewModel; on view creation it sets up an Epoxy list. While no
 * search results exist, the list shows a header with recent or popular entries; otherwise it shows
 * an optional category row and one row plus divider per result. Changes to four view-model
 * LiveData values post a rebuild, and event LiveData drive the keyboard, closing, and deeplink
 * handling. A result tap either returns the model to the caller or goes to the view model, whose
 * searchResultEvent then opens or returns a deeplink.
 */
package app.hallow.android.scenes.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentSearchV2Binding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.applyWindowInsets
import app.hallow.android.extensions.hideSoftKeyboard
import app.hallow.android.extensions.navigateBack
import app.hallow.android.extensions.postToViewLifecycle
import app.hallow.android.extensions.sendFragmentResult
import app.hallow.android.extensions.setSoftInputAdjustResize
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.models.search.SearchModel
import app.hallow.android.models.search.SearchType
import app.hallow.android.scenes.BaseFragment
import epoxy.categoryItem
import epoxy.div
import epoxy.recentSearchItem
import epoxy.searchHeader
import epoxy.searchNoResults
import epoxy.searchResult
import epoxy.searchResultItem
import helpers.attachKeyboardDismiss
import adapters.dpToPx
import adapters.observeNonNull
import adapters.focusAndShowKeyboard
import adapters.trackEvent
import helpers.trackEventWithProperties
import adapters.EpoxyRecyclerViewUtils.bindModels
import app.search.SearchFragmentArgs
import app.search.SearchViewModel
import app.hallow.android.utilities.debounceValue

class SearchFragmentV2 : BaseFragment(R.layout.fragment_search_v2) {

    companion object

    /**
     * Navigation arguments, read once in onCreate and again for hideCategories each time the
     * result branch of the list is built.
     */
    private val sharedViewModel: SearchFragmentArgs by navArgs()
    /**
     * Every access in this fragment happens in onViewCreated, in view callbacks, or inside work
     * posted through postToViewLifecycle.
     */
    private val binding: FragmentSearchV2Binding by lazyViewLifecycle(FragmentSearchV2Binding::bind)

    private val viewModel: SearchViewModel by viewModels { viewModelFactory }

    /**
     * Receives the tapped result with its index and the result count, e.g. the third of ten
     * results arrives as index 2, total 10. In selection mode the model is sent back under
     * "ACTION_SEARCH_SELECTED" and the search closes; otherwise the tap goes to the view model
     * with its position.
     */
    private val onSearchSelected = debounceValue<Triple<SearchModel, Int, Int>>(this) { (searchModel, index, total) ->
        hideSoftKeyboard()

        if (viewModel.isSelectionMode()) {
            sendFragmentResult("ACTION_SEARCH_SELECTED", searchModel)
            closeSearch()
        } else {
            viewModel.onSearchResultTapped(searchModel, index, total)
        }
    }

    /**
     * Used only for deeplinks whose route cannot run from search: the deeplink goes back to the
     * caller under "ACTION_SEARCH_DEEPLINK" before the search closes.
     */
    private val onDeeplinkSelected = debounceValue<Deeplink>(this) {
        hideSoftKeyboard()
        sendFragmentResult("ACTION_SEARCH_DEEPLINK", it)

        closeSearch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every fragment creation, before any view exists, so the view model holds the
        // query and the category flag before the first list build reads them.
        val query = sharedViewModel.query
        val hideCategories = sharedViewModel.hideCategories
        viewModel.initialize(query, hideCategories)

        trackEvent("Viewed Search")
    }

    override fun onDestroy() {
        trackEvent("Closed Search View")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume rather than once, so insets and resize mode are set again
        // whenever the fragment returns to the foreground.
        applyWindowInsets()
        setSoftInputAdjustResize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // Converted once per view and used only as the start inset of the dividers between
        // results; every other divider uses zero insets.
        val imageSize = 80.dpToPx(context)

        binding.viewModel = viewModel

        // The builder reads searchResults at build time: null selects the suggestions layout, and
        // any value selects the results layout.
        binding.recyclerView.bindModels(this) {
            val searchResults = viewModel.searchResults.value

            when {
                searchResults == null -> {
                    val isRecentSearchesTabSelected = viewModel.isRecentMode()

                    val titleId = when (isRecentSearchesTabSelected) {
                        true -> R.string.search_title_recent
                        else -> R.string.search_title_popular
                    }

                    // Local copy captured by the header and item click lambdas below.
                    val viewModel = viewModel
                    searchHeader {
                        id("search_header")
                        title(getString(titleId))
                        clearAllText(getString(R.string.search_clear_all))
                        showClearAll(isRecentSearchesTabSelected)
                        onClearAllClick {
                            binding.searchInput.focusAndShowKeyboard()
                            viewModel.clearInput()
                        }
                    }

                    // Tracking sits inside the builder, so it runs each time this branch is
                    // rebuilt, not only on the first display.
                    if (isRecentSearchesTabSelected) {
                        this@SearchFragmentV2.trackEvent("Viewed Recent Searches")
                    } else {
                        this@SearchFragmentV2.trackEvent("Viewed Popular Searches")
                    }

                    // Both tabs list the entries returned by recentSearches; the entry text forms
                    // the Epoxy ids of the divider and the row.
                    val recentSearches = viewModel.recentSearches()
                    recentSearches.forEach { recentSearch ->

                        div {
                            id("recent_search_item_divider_${recentSearch.text}")
                            insetStart(0)
                            insetTop(0)
                            insetBottom(0)
                            insetEnd(0)
                        }

                        recentSearchItem {
                            id("recent_search_item_${recentSearch.text}")
                            text(recentSearch.text)
                            onClick {
                                hideSoftKeyboard()
                                // recentSearchHandler returns a function, which is invoked here
                                // with the tapped entry.
                                viewModel.recentSearchHandler().invoke(recentSearch)

                                if (isRecentSearchesTabSelected) {
                                    trackEventWithProperties(
                                        this@SearchFragmentV2,
                                        "Tapped Recent Search",
                                        "query" to recentSearch.text
                                    )
                                } else {
                                    trackEventWithProperties(
                                        this@SearchFragmentV2,
                                        "Tapped Popular Search",
                                        "query" to recentSearch.text
                                    )
                                }
                            }
                        }
                    }
                }

                else -> {
                    // Category row and its divider appear only when the navigation arguments do
                    // not hide categories.
                    if (!sharedViewModel.hideCategories) {
                        categoryItem {
                            id("category_item")
                            category(viewModel.selectedCategory.value)
                            selectedIndex(viewModel.categoryIndex())
                        }

                        div {
                            id("category_item_divider")
                            insetStart(0)
                            insetTop(0)
                            insetBottom(0)
                            insetEnd(0)
                        }
                    }

                    // Only the second element of the pair carries the result list that drives the
                    // rows below.
                    val results = searchResults.second.results
                    // With no results, the query is tracked and a single no-results row is shown;
                    // the loop below then adds nothing.
                    if (results.isEmpty()) {
                        trackEventWithProperties(
                            this@SearchFragmentV2,
                            "Viewed No Search Results",
                            "query" to viewModel.currentQuery.value
                        )

                        searchNoResults {
                            id("search_no_results")
                        }
                    }

                    results.forEachIndexed { index, searchItem ->
                        when (searchItem.type) {
                            // PRAYER, CHAPTER and CHALLENGE results use searchResult rows, and
                            // every other type uses searchResultItem. Both kinds send the same
                            // index and count to onSearchSelected.
                            SearchType.PRAYER,
                            SearchType.CHAPTER,
                            SearchType.CHALLENGE -> {
                                searchResult {
                                    id("search_result_${searchItem.id}")
                                    searchModel(searchItem)
                                    onResultClick { _ -> onSearchSelected(Triple(searchItem, index, results.size)) }
                                }
                            }
                            else -> {
                                searchResultItem {
                                    id("search_result_${searchItem.id}")
                                    searchModel(searchItem)
                                    onItemClick { _ -> onSearchSelected(Triple(searchItem, index, results.size)) }
                                }
                            }
                        }


                        // Added after every result, including the last one.
                        div {
                            id("search_result_divider_${searchItem.id}")
                            insetStart(imageSize)
                            insetTop(0)
                            insetBottom(0)
                            insetEnd(0)
                        }
                    }
                }
            }
        }

        // Any change to these four values triggers a rebuild; the builder itself reads
        // searchResults and selectedCategory directly.
        viewModel.apply {
            searchResults.observe(viewLifecycleOwner) {
                scheduleRebuild()
            }

            resultList.observe(viewLifecycleOwner) {
                scheduleRebuild()
            }

            isLoading.observe(viewLifecycleOwner) {
                scheduleRebuild()
            }

            selectedCategory.observe(viewLifecycleOwner) {
                scheduleRebuild()
            }
        }


        // Events are dropped when their value is null or when Route.find returns null for the
        // item's deeplink. Routes marked canRunFromSearch open through the view model; all others
        // go back to the caller.
        viewModel.searchResultEvent.observe(viewLifecycleOwner) { event ->
            val item = event.value ?: return@observe
            val deeplink = Route.find(item.deeplink) ?: return@observe

            if (deeplink.route.canRunFromSearch) {
                viewModel.openDeeplink(this, deeplink)
            } else {
                onDeeplinkSelected(deeplink)
            }
        }

        viewModel.closeEvent.observe(viewLifecycleOwner) {
            hideSoftKeyboard()
            closeSearch()
        }

        viewModel.showKeyboardEvent.observeNonNull(viewLifecycleOwner) {
            binding.searchInput.focusAndShowKeyboard()
        }

        viewModel.hideKeyboardEvent.observeNonNull(viewLifecycleOwner) {
            hideSoftKeyboard()
        }

        // The keyboard opens on view creation unless isSearchOpen is exactly true; a null value
        // also opens it.
        if (viewModel.isSearchOpen.value != true) {
            binding.searchInput.focusAndShowKeyboard()
        }

        binding.let {
            it.recyclerView.attachKeyboardDismiss(it.searchInput)
        }
    }

    /**
     * ROUTINE is the only route this screen accepts.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return deeplink.route == Route.ROUTINE
    }

    override fun handleBack() {
        navigateBack()
    }

    /**
     * Each observed change posts its own requestModelBuild, and the binding is touched only inside
     * the posted block tied to the view lifecycle.
     */
    private fun scheduleRebuild() {
        postToViewLifecycle {
            binding.recyclerView.requestModelBuild()
        }
    }
}
