/*
 * Runs a parish search screen: ParishSearchViewModel holds the query state, and the fragment
 * renders a landing state, a loading or no-results state, or a result list. The list rebuilds
 * whenever isLoading, hasQuery or searchResults change. One-shot events from the view model drive
 * keyboard focus, refreshes and opening a parish. When zalnoLio is true, choosing a parish and
 * asking to create one go to the host-assigned callbacks. Otherwise both go through navigation
 * directions. The view model is initialized from the navigation arguments in onCreate, before any
 * view work reads its state.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentParishSearchBinding
import app.hallow.android.models.Parish
import app.hallow.android.scenes.BaseFragment
import dialogs.MessageDialog
import extensions.*
import items.divider
import items.loadingIndicator
import items.parishSearchLanding
import items.parishSearchNoResults
import items.parishSearchResult
import items.spacer
import items.textItem
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue

class ParishSearchFragment : BaseFragment(R.layout.fragment_parish_search) {

    private val binding by viewBinding { FragmentParishSearchBinding.bind(it) }

    /**
     * Computed on every read, so each tracked event uses whatever zalnoLio holds at that moment.
     */
    private val screenName: String
        get() = if (zalnoLio) "community_onboarding_parish_search" else "parish_search"

    /**
     * Resolved lazily, so the first access in onCreate builds the view model using
     * viewModelFactory.
     */
    private val viewModelLazy = viewModels<ParishSearchViewModel> { viewModelFactory }

    private val viewModel: ParishSearchViewModel
        get() = viewModelLazy.value

    private val navArgsLazy = navArgs<ParishSearchFragmentArgs>()

    private val args: ParishSearchFragmentArgs
        get() = navArgsLazy.value

    // The first request shows a confirmation dialog, later ones go on directly
    private var canShowAddDialog = true

    /**
     * Read once in onViewCreated for the binding, so it must be set before the view is created for
     * the layout to match the later branches.
     */
    var zalnoLio = false
    /**
     * These default to no-ops, so in zalnoLio mode, taps that reach them do nothing unless the
     * host assigns them.
     */
    var onCreateParishAction: () -> Unit = {}
    var onParishChosen: (Parish) -> Unit = {}

    // ------------------------------------------------------------------------
    // Fragment
    // ------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation with the same navigation argument.
        viewModel.initialize(args.searchArgument)
    }

    override fun onDestroy() {
        logEvent("Closed Search View")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        applyWindowSettings()
        applyStatusBarStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent("Viewed Screen", "screen_name" to screenName)

        // Binding
        binding.setViewModel(this.viewModel)
        binding.setIsOnboarding(this.zalnoLio)

        // Content
        val recyclerView = binding.recyclerView
        // The builder reads the current LiveData values instead of observer payloads. For example,
        // hasQuery true and isLoading true with no results builds one loading item. Three loaded
        // parishes build a spacer, three result and divider pairs, and the description, which is
        // eight models.
        recyclerView.withModelsSafe(this) {
            val isLoading = viewModel.isLoading.value == true
            // Holds hasQuery despite its name, and a null value counts as no query.
            val hasResults = viewModel.hasQuery.value ?: false
            // Only the second half of the searchResults pair is used here.
            val results = viewModel.searchResults.value?.second
            if (!hasResults) {
                parishSearchLanding {
                    id("search_landing")
                }
            } else if (results.isNullOrEmpty()) {
                if (isLoading) {
                    loadingIndicator {
                        id("loading_item")
                    }
                } else {
                    // Sent from inside the model build, so it fires on each rebuild that lands in
                    // this branch rather than once per search.
                    trackEvent(
                        "Viewed No Parish Search Results",
                        "screen_name" to screenName
                    )
                    parishSearchNoResults {
                        id("search_no_results")
                        listener(onEmptyStateAction)
                    }
                }
            } else {
                val context = requireContext()

                spacer {
                    id("empty_spacer")
                }

                results.forEachIndexed { index, parish ->
                    parishSearchResult {
                        // Row and divider ids are both built from parish.id with different
                        // prefixes, so they never collide with each other.
                        id("search_result_${parish.id}")
                        parish(parish)
                        listener {
                            trackEvent(
                                "Tapped Search Parish Result",
                                "screen_name" to screenName,
                                "parish_id" to "${parish.id}",
                                "result_position" to "$index"
                            )
                            onResultClicked(parish)
                        }
                    }
                    divider {
                        id("search_result_divider_${parish.id}")
                        marginStart(0)
                        marginBottom(0)
                        marginEnd(0)
                        marginTop(0)
                    }
                }

                val title = getString(R.string.community_search_landing_message_title)
                // The landing title string is styled with two theme colors and reused as the
                // footer text below the results.
                val description = title.buildHighlightedText(
                    context.getColor(R.color.spanishat_neon100),
                    context.getColor(R.color.spanishat_neon300)
                )
                textItem {
                    id("description")
                    text(description)
                    foregroundColor(context.getColor(R.color.haptotec_forgroundgrey500))
                    highlightedForegroundColor(context.getColor(R.color.spanishat_neon100))
                    horizontalPadding(dimen(R.dimen.spacing_x3))
                    verticalPadding(dimen(R.dimen.spacing_x3))
                    internalPadding(dimen(R.dimen.spacing_x2))
                    // It shares the handler with the no-results state, so asking to add a parish
                    // stays reachable when results exist.
                    listener(onEmptyStateAction)
                }
            }
        }

        // Content Changes
        viewModel.isLoading.observe(viewLifecycleOwner) { scrollToTop() }
        viewModel.hasQuery.observe(viewLifecycleOwner) { scrollToTop() }
        viewModel.searchResults.observe(viewLifecycleOwner) { scrollToTop() }

        // Navigation
        viewModel.openParishEvent.observeEvent(viewLifecycleOwner) {
            // This is the only path into openParish; result taps reach the view model through
            // selectParish instead.
            openParish(parish = it)
        }
        viewModel.refreshEvent.observeEvent(viewLifecycleOwner) {
            // Focus is cleared first so the keyboard is closed before refresh runs.
            unfocusEditText()
            refresh()
        }
        viewModel.focusSearchEvent.observeEvent(viewLifecycleOwner) {
            binding.searchInput.showKeyboard()
        }
        viewModel.dismissKeyboardEvent.observeEvent(viewLifecycleOwner) {
            unfocusEditText()
        }

        // Init
        if (!(viewModel.skipSearchFocus.value ?: false)) {
            binding.searchInput.showKeyboard()
        }

        binding.recyclerView.hideKeyboardOnScroll(binding.searchInput)

        // Events
        getFragmentResultListener("JOIN_PARISH") {
            // A "JOIN_PARISH" fragment result triggers the same refresh as refreshEvent, minus the
            // unfocus.
            refresh()
        }
    }

    // ------------------------------------------------------------------------
    // Callbacks
    // ------------------------------------------------------------------------

    private val onResultClicked = debounceValue { parish: Parish ->
        unfocusEditText()
        // Focus is cleared before selection so the keyboard is gone when selection leads
        // elsewhere.
        viewModel.selectParish(parish)
    }

    /**
     * The first tap shows the dialog. Later taps call onCreateParishAction in zalnoLio mode or
     * navigate to the request screen. total_results is null when no results have loaded.
     */
    private val onEmptyStateAction = debounceAction(this) {
        trackEvent(
            "Tapped Request to Add Parish",
            "screen_name" to screenName,
            "total_results" to viewModel.searchResults.value?.second?.size
        )

        if (canShowAddDialog) {
            showAddParishDialog()
        } else {
            if (zalnoLio) {
                unfocusEditText()
                onCreateParishAction()
            } else {
                val directions = ParishSearchFragmentDirections.actionParishSearchToRequestParish()
                findNavController().navigate(directions)
            }
        }
    }

    // ------------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------------

    private fun openParish(parish: Parish) {
        runSafely {
            if (zalnoLio) {
                onParishChosen(parish)
            } else {
                // The id and the full Parish object are both passed to the detail destination.
                val directions = ParishSearchFragmentDirections.actionParishSearchToParishDetail(
                    parish.id,
                    parish
                )
                findNavController().safeNavigate(directions)
            }
        }
    }

    private fun scrollToTop() {
        runSafely {
            binding.recyclerView.requestModelBuild()
        }
    }

    private fun showAddParishDialog() {
        MessageDialog(requireContext()).apply {
            message(
                text = getString(R.string.ask_to_add_parish_dialog_title),
            )
            positiveButton(
                text = getString(R.string.ask_to_add_parish_dialog_confirm),
            ) {
                // Only the positive button sends the add request to the view model.
                viewModel.requestAddParish()
            }
        }.show()
        // This is set right after showing, whichever button is pressed, so a second tap skips the
        // dialog even if the first was dismissed. As a plain field it resets when the fragment is
        // recreated.
        canShowAddDialog = false
    }

    // ------------------------------------------------------------------------
    // Back navigation
    // ------------------------------------------------------------------------

    override fun onBackPressed() {
        // Both modes go back the same way.
        navigateBack()
    }

    companion object
}
