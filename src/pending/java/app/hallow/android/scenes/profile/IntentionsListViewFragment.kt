/*
 * Shows the user's intentions as a scrolling list built from row models, with a toolbar icon for
 * adding a new one. The view model supplies the list data and several loading flags as LiveData;
 * any change to the observed ones requests a model rebuild, and each rebuild reads their current
 * values. A rebuild emits a header row, one row per intention in the order of the data list, then
 * at most one trailing status row chosen from the flags. Tapping a row navigates to that
 * intention's screen with its id and the intention itself, and saving from the add dialog forces a
 * full reload.
 */
package app.hallow.android.scenes.profile

import zenvivia.ConnectionErrorModel
import rows.EmptySectionModel
import rows.IntentionRowModel
import rows.LoadingRowModel
import rows.TextRowModel

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.hallow.android.R
import app.hallow.android.databinding.FragmentIntentionsListBinding
import app.hallow.android.models.Intention
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.BottomNavVisibility
import app.hallow.android.ui.IntentionDialog
import app.hallow.android.ui.ListDividerDecoration
import app.hallow.android.ui.ShimmerRowModel
import app.hallow.android.utilities.ClickUtils

import app.intention.IntentionsListViewModel

import app.hallow.android.extensions.getDimensionPixels
import adapters.trackEvent
import app.hallow.android.extensions.observeAll
import utils.postToView
import utils.resetPagingState
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels

class IntentionsListViewFragment : BaseFragment(R.layout.fragment_intentions_list, BottomNavVisibility.VISIBLE) {
    override fun resetPaging() {
        resetPagingState()
    }

    private val viewModel : IntentionsListViewModel by viewModels()
    private val binding : FragmentIntentionsListBinding by lazyViewLifecycle(FragmentIntentionsListBinding::bind)

    override fun onResume() {
        super.onResume()
        // This runs on every resume, for example after coming back from an intention, so the list
        // reflects edits made elsewhere.
        viewModel.refreshData()
    }

    override fun onViewCreated(
        view : View,
        savedInstanceState : Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.run {
            setOnBackClickListener {
                navigateBack()
            }
            setIconHidden(false)
            setIcon(R.drawable.vector_plus)
            setOnIconClickListener {
                this@IntentionsListViewFragment.trackEvent("Tapped New Intention")
                // The dialog is shown on the child fragment manager, so it belongs to this
                // fragment rather than to the activity.
                IntentionDialog.newInstance(getString(R.string.add_intention), null).run {
                    setOnSavedListener {
                        // A successful save forces a reload so the new intention appears in the
                        // list.
                        viewModel.refreshData(true)
                    }
                    show(this@IntentionsListViewFragment.childFragmentManager)
                }
            }
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // Further pages are requested through the view model's own scroll listener; the
            // fragment only attaches it to the list.
            addOnScrollListener(viewModel.pagingScrollListener())
            addItemDecoration(ListDividerDecoration(requireContext()))

            // The builder below runs again on each requestModelBuild call, so it must derive
            // everything from view model state and keep no values of its own between runs.
            bindModels(this@IntentionsListViewFragment) {
                // These values are read fresh on every rebuild, and a missing value counts as
                // false, so the list can be built before any LiveData has emitted.
                val error = viewModel.errorFetchingData.value ?: false
                val shimmer = viewModel.showShimmer().value ?: false
                val pageLoad = viewModel.isLoadingPage().value ?: false
                val listRefresh = viewModel.isRefreshingList().value ?: false
                val emptyListMessage = viewModel.showEmptyMessage().value ?: false

                // The data is cast without checking its elements; a null value simply adds no
                // intention rows, leaving only the header and a possible status row.
                @Suppress("UNCHECKED_CAST")
                val intentions = viewModel.data.value as List<Intention>?

                add(TextRowModel().apply {
                    id("header")
                    text(SpannableStringBuilder(getString(R.string.my_intentions)))
                    paddingStart(getDimensionPixels(R.dimen.margin_default))
                    paddingTop(getDimensionPixels(R.dimen.margin_narrow))
                    paddingEnd(getDimensionPixels(R.dimen.margin_default))
                    paddingBottom(getDimensionPixels(2131166332))
                })

                intentions?.forEach { intention ->
                    add(IntentionRowModel().apply {
                        // Keying each row by the intention id lets rows keep their identity across
                        // rebuilds when the list changes.
                        id(intention.id)
                        intention(intention)
                        clickListener {
                            intentionClickHandler(intention)
                        }
                    })
                }

                // Trailing row that reflects the current loading state
                when {
                    // The branches are tried in order and only the first match adds a row. For
                    // example, error true, pageLoad false and shimmer true shows only the error
                    // row, while error true with pageLoad true skips the error and falls through
                    // to shimmer or loading.
                    error && !pageLoad -> {
                        add(ConnectionErrorModel().apply {
                            id("connection_error")
                            onRetryClick {
                                viewModel.refreshData(true)
                            }
                        })
                    }

                    shimmer -> {
                        add(ShimmerRowModel().apply {
                            id("shimmer_item")
                        })
                    }

                    // While the whole list is refreshing no page loading row is added, even when a
                    // page load is also flagged.
                    pageLoad && !listRefresh -> {
                        add(LoadingRowModel().apply {
                            id("loading_item")
                        })
                    }

                    // The empty section appears only when no page is loading, so it cannot show
                    // alongside the loading row; with all flags false nothing is added after the
                    // intention rows.
                    !pageLoad && emptyListMessage -> {
                        add(EmptySectionModel().apply {
                            id("empty_section")
                            imageRes(R.drawable.vector_book)
                            title("")
                            message(getString(R.string.no_intentions))
                        })
                    }
                }
            }
        }

        observeAll(
            arrayOf(
                viewModel.data,
                viewModel.errorFetchingData,
                viewModel.showEmptyMessage(),
                viewModel.isLoadingPage(),
                viewModel.isLoading,
                viewModel.showShimmer()
            )
        ) {
            // Any emission from these six sources rebuilds the list models, keeping the scroll
            // position.
            binding.recyclerView.requestModelBuild()
        }
    }

    /**
     * Throttled so that quick repeated taps do not trigger the same navigation more than once.
     */
    private val intentionClickHandler = ClickUtils.throttle<Intention>(this) { intention ->
        val action = IntentionsListViewFragmentDirections.actionToIntention(intention.id, intention)
        // Navigation runs on the fragment's nav controller, and the intention is passed along with
        // its id, so the destination receives the object as it was when tapped.
        findNavController().navigate(action)
    }

    private fun scrollListToTop() {
        postToView {
            binding.recyclerView.scrollToTop()
        }
    }
}
