/*
 * Shows a month-by-month activity calendar built as Epoxy models from the state held by a
 * ProfileLoader view model. Loading starts in onCreate. onViewCreated then observes the loader's
 * failure flag and its month list. Either change only schedules a rebuild, and buildModels reads
 * both values fresh, so the observers ignore their arguments. A failure shows an error layout, a
 * missing list shows a shimmer placeholder, and otherwise a header is followed by the months, with
 * year separators between them. A "REFRESH_STREAK_LAYOUT" result forces a reload.
 */
package app.hallow.android.scenes.profile

import adapters.runWhenReady
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.listenForResults
import adapters.resetScene
import adapters.trackEvent
import adapters.trackEventWithValues
import adapters.EpoxyRecyclerViewUtils.bindModels
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.databinding.FragmentStreakBinding
import app.hallow.android.models.calendar.Month
import app.hallow.android.ui.GridSpanCalculator
import app.hallow.android.utilities.debounceAction
import com.airbnb.epoxy.EpoxyController
import zenvivia.ConnectionErrorModel
import zenvivia.StreakHeaderBindingModel
import zenvivia.StreakShimmerModel_
import zenvivia.YearViewModel
import app.journal.ui.MonthView
import app.journal.ui.ProfileLoader
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility

class StreakFragment : InjectedBaseScene(
    R.layout.fragment_streak,
    NavigationBarVisibility.HIDDEN
) {
    companion object {}

    private val binding by lazyViewLifecycle { FragmentStreakBinding.bind(it) }
    private val viewModel by viewModels<ProfileLoader>()

    /**
     * Held as a field so the same debounced wrapper handles every tap on the header's add button.
     */
    private val addSessionAction = debounceAction(this) { openAddSession() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackEventWithValues("Viewed Screen", "screen_name" to "activity_calendar")

        // Called in onCreate, so a view recreated from the back stack does not call it again.
        viewModel.start()
    }

    override fun onResume() {
        super.onResume()

        resetScene()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The model list is rebuilt only when requestModelRebuild asks the recycler for a new
        // build.
        binding.recyclerView.bindModels(this) { buildModels() }

        // LiveData delivers the current value on registration, so an existing state is rendered as
        // soon as the view exists.
        viewModel.failed.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.data.observe(viewLifecycleOwner, ::onMonthsChanged)

        listenForResults("REFRESH_STREAK_LAYOUT", ::onRefreshRequested)
    }

    private fun EpoxyController.buildModels() {
        val months = viewModel.data.value
        val loadFailed = viewModel.failed.value

        // The failure flag is nullable; comparing with true treats null as not failed, and a
        // failure outranks any months already loaded.
        if (loadFailed == true) {
            StreakHeaderBindingModel()
                .setKey("header")
                .setSubtitle(getString(R.string.prayer_activity_title))
                .setShowDivider(false)
                .setOnSecondaryClick { onRetryClick() }
                .also { add(it) }

            ConnectionErrorModel()
                .id("connection_error_section")
                .spanSizeOverride(GridSpanCalculator.createFullWidth(requireContext()))
                .storedBibleTextSize { retryStreakLoad() }
                .showFurtherListeningTitle(false)
                .also { add(it) }

            // Returning here keeps earlier months off screen while the error is shown.
            return
        }

        // Null means nothing has arrived yet; an empty list skips this branch and shows only the
        // header.
        if (months == null) {
            StreakShimmerModel_()
                .id("streak_shimmer")
                .also { add(it) }

            return
        }

        // Year of the month added last, so a separator goes between neighbours with different
        // years, e.g. December 2023 then January 2024 adds a YearViewModel with 2023 and 2024;
        // none precedes the first month.
        var previousYear: Int? = null

        StreakHeaderBindingModel()
            .setKey("header")
            .setSubtitle(getString(R.string.prayer_activity_title))
            .setShowDivider(true)
            .setOnPrimaryClick { onAddSessionClick() }
            .setOnSecondaryClick { onHeaderRetryClick() }
            .also { add(it) }

        for (month in months) {
            if (previousYear != null && previousYear != month.year) {
                YearViewModel()
                    .setValues(previousYear)
                    .setValue(month.year)
                    .also { add(it) }
            }

            // The id comes from the month's date, so months need distinct dates for Epoxy to keep
            // them apart.
            MonthView()
                .id(month.date.time)
                .month(month)
                .also { add(it) }

            previousYear = month.year
        }
    }

    private fun onRetryClick() {
        popBackStack()
    }

    /**
     * A forced reload; its outcome reaches the screen through the two observers.
     */
    private fun retryStreakLoad() = viewModel.refreshData(force = true)

    private fun onAddSessionClick() {
        addSessionAction()
    }

    private fun onHeaderRetryClick() {
        popBackStack()
    }

    private fun onLoadingChanged(loading: Boolean) {
        refreshLayout()
    }

    private fun onMonthsChanged(months: List<Month>?) {
        refreshLayout()
    }

    private fun onRefreshRequested(refresh: Boolean) {
        // A false result is ignored.
        if (refresh) {
            viewModel.refreshData(force = true)
        }
    }

    private fun requestModelRebuild() {
        binding.recyclerView.requestModelBuild()
    }

    //region Imperatives

    fun refreshLayout() {
        // Public and reachable from outside the view's lifetime, so the rebuild, which reads the
        // view-bound binding, goes through runWhenReady.
        runWhenReady { requestModelRebuild() }
    }

    //endregion

    private fun openAddSession() {
        // The event is recorded before navigating.
        trackEvent("Tapped Add Manual Session")
        val action = StreakNavigation.createAddSessionAction()
        findNavController().navigate(action)
    }
}
