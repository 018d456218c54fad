/*
 * Shows one suggested routine and lets the user adopt it or retime its items. On creation the
 * routine is loaded from the navigation arguments. The recycler then lists a header, followed by
 * the routine's items grouped under one editable time button per formatted time. The view model
 * holds the routine data, the loading and failed flags, and any per-item time overrides. Every
 * change to these, each resume and each time picked routes through scheduleRefresh to rebuild the
 * Epoxy models. Adopting tracks an analytics event, then opens the routine deeplink on success or
 * a network error dialog on failure.
 */
package app.hallow.android.scenes.routine

import adapters.addPrayerShimmer
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import adapters.formatTimeShort
import app.hallow.android.extensions.getDimensionPixels
import adapters.ifNotHandled
import adapters.isDark
import adapters.logDebug
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.observeAll
import adapters.runWhenReady
import adapters.setSceneLightTheme
import adapters.showNetworkErrorDialog
import adapters.showToast
import adapters.successOnFragmentUi
import adapters.toCalendar
import adapters.trackEventWithValues
import adapters.EpoxyRecyclerViewUtils.bindModels
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.routine.SuggestedRoutineItem
import app.hallow.android.ui.GridSpanCalculator
import app.hallow.android.utilities.debounceAction
import databinding.FragmentSuggestedRoutineDetailsBinding
import zenvivia.dynamicDivider
import zenvivia.emptyDivider
import zenvivia.suggestedRoutineDetails
import zenvivia.suggestedRoutineItem
import zenvivia.suggestedRoutineTimeButton
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import nl.komponents.kovenant.ui.failUi
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.timePicker
import routine.SuggestedRoutineDetailsFragmentArgs
import routine.SuggestedRoutineViewModel

class SuggestedRoutineDetailsFragment : InjectedBaseScene(R.layout.fragment_suggested_routine_details, NavigationBarVisibility.VISIBLE) {

    private val binding by lazyViewLifecycle { FragmentSuggestedRoutineDetailsBinding.bind(it) }
    private val viewModel: SuggestedRoutineViewModel by viewModels { providerFactory }
    private val navArgs by navArgs<SuggestedRoutineDetailsFragmentArgs>()

    /**
     * Wrapped in debounceAction. The tracked id, title and language are read from the current data
     * and are null if the routine has not loaded yet.
     */
    private val onAddClick = debounceAction {

        trackEventWithValues(
            "Tapped Add Suggested Routine",
            "screen_name" to "suggested_routine_detail",
            "routine_id" to viewModel.data.value?.id,
            "routine_name" to viewModel.data.value?.title,
            "routine_language" to viewModel.data.value?.language
        )

        // adoptRoutine yields a promise, and its callbacks run on the fragment's UI.
        viewModel.adoptRoutine()
            .successOnFragmentUi(this) {
                handleDeeplink(Deeplink.getRoutineDeeplink())
            }
            .failOnFragmentUi(this) {
                it.showNetworkErrorDialog(requireContext())
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the id and the optional routine object from the arguments are passed on. If the
        // call returns null, neither tracking nor error handling is attached.
        viewModel.loadSuggestedRoutine(navArgs.suggestedRoutineId, navArgs.suggestedRoutine)
            ?.successOnFragmentUi(this) {
                // The logged name and language come from the navigation arguments, not the loaded
                // data, so they are null when only an id was passed.
                trackEventWithValues(
                    "Viewed Screen",
                    "screen_name" to "suggested_routine_detail",
                    "routine_id" to navArgs.suggestedRoutineId,
                    "routine_name" to navArgs.suggestedRoutine?.title,
                    "routine_language" to navArgs.suggestedRoutine?.language
                )
            }
            ?.failUi {
                // The error is logged only when it is not already marked handled, but the toast
                // below is shown on every failure.
                it.ifNotHandled {
                    logDebug("Error Loading Suggested Routine", this)
                }
                showToast(R.string.routine_error_loading)
            }
            ?.failOnFragmentUi(this) {
                // After a failed load the screen is left, since there is no routine to show.
                findNavController().navigateUp()
            }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the view model's data and rebuilds the list from whatever data is
        // current.
        viewModel.refreshData()
        scheduleRefresh()
    }

    override fun refreshData(force: Boolean) {
        this.viewModel.refreshData(force)
    }

    override fun onSceneResumed() {
        runWhenReady {
            val statusBarColor = binding.toolbar.statusBarColor.value
            // A missing toolbar color counts as not dark, so the light theme is turned off.
            setSceneLightTheme(statusBarColor != null && statusBarColor.isDark())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val paddingHalf = getDimensionPixels(R.dimen.half_standard_padding)
        val padding8 = getDimensionPixels(R.dimen.padding_8)
        val padding80 = getDimensionPixels(R.dimen.padding_80)

        binding.setViewModel(viewModel)

        binding.toolbar.setOnBackClicked {
            popBackStack()
        }

        // With no item animator, rebuilt rows replace old ones without change animations.
        binding.recycler.itemAnimator = null
        // This builder runs on each requestModelBuild and reads the view model's current state
        // every time.
        binding.recycler.bindModels(this) {
            this@SuggestedRoutineDetailsFragment.viewModel.data.value?.let { routine ->

                suggestedRoutineDetails {
                    id("details_${routine.id}")
                    spanSizeOverride(GridSpanCalculator.createFullWidth(requireContext()))
                    setRoutine(routine)
                    // The header's checked state mirrors the view model's loading flag while an
                    // adopt request runs.
                    setChecked(viewModel.loading.value)
                    setOnClick { _ ->
                        onAddClick()
                    }
                }

            }

            val routineItems = this@SuggestedRoutineDetailsFragment.viewModel.data.value?.items

            // Shimmer placeholders stand in until data with at least one item arrives; a routine
            // with no items keeps showing them.
            if (routineItems.isNullOrEmpty()) {

                addPrayerShimmer()

            } else {

                // Items sharing the same formatted time form one group, ordered by the group's first item
                val groupedRoutineItems = routineItems.groupBy {
                    // Because items are keyed by the short formatted string, times that differ
                    // only below the shown precision merge. For example, 07:00:10 and 07:00:50
                    // both become one "7:00 AM" group.
                    it.time.formatTimeShort(requireContext())
                }.toList().sortedWith(RoutineTimeComparator())

                groupedRoutineItems.forEach { (time, items) ->

                    val scheduledTime = viewModel.getItemTime(items.first().id) ?: items.first().time

                    dynamicDivider {
                        // Group keys from groupBy are distinct, so ids built from the formatted
                        // time are unique per group. They also stay the same after the time is
                        // edited, since the key uses the item's original time.
                        id("divider_$time")
                        paddingStart(0)
                        paddingTop(paddingHalf)
                        paddingBottom(0)
                        paddingEnd(padding8)
                    }

                    // The label shows the first item's override time if one is set, otherwise its
                    // original time, so an edited group still keeps its original position.
                    suggestedRoutineTimeButton {
                        id("button_item_$time")
                        text(scheduledTime.formatTimeShort(requireContext()))
                        setOnAction {
                            trackEventWithValues(
                                "Tapped Edit Suggested Routine Time",
                                "screen_name" to "suggested_routine_detail",
                                "routine_id" to viewModel.data.value?.id,
                                "routine_name" to viewModel.data.value?.title,
                                "routine_language" to viewModel.data.value?.language
                            )
                            // The picker retimes the whole group, not just the tapped row.
                            showTimePicker(items)
                        }
                    }

                    items.forEachIndexed { index, item ->

                        when (index) {

                            // The first item of a group sits right under its time button,
                            // separated only by a blank spacer of half padding.
                            0 -> {
                                emptyDivider {
                                    id("divider_${item.id}")
                                    setHeight(paddingHalf)
                                }
                            }

                            else -> {
                                // Later items get a divider inset by padding80 at the start to
                                // separate rows within the same group.
                                dynamicDivider {
                                    id("divider_${item.id}")
                                    paddingStart(padding80)
                                    paddingTop(paddingHalf)
                                    paddingBottom(0)
                                    paddingEnd(paddingHalf)
                                }
                            }

                        }

                        suggestedRoutineItem {
                            id("content_item_${item.id}")
                            setRoutineItem(item)
                        }

                    }
                }

            }
        }

        // Any emission from data, loading or failed triggers a model rebuild.
        observeAll(viewModel.data, viewModel.loading, viewModel.failed) { scheduleRefresh() }

        binding.toolbar.statusBarColor.observe(viewLifecycleOwner) {
            setSceneLightTheme(it!!.isDark())
        }
    }

    private fun showTimePicker(items: List<SuggestedRoutineItem>) {
        // The picker opens at the same time the group's button shows: the first item's override,
        // or its original time.
        val scheduledTime = viewModel.getItemTime(items.first().id) ?: items.first().time
        val dialog = MaterialDialog(requireContext())
        // Past times are allowed, and the 24-hour layout follows the device setting. The chosen
        // time is applied to every item in the group, then the list is rebuilt so the button label
        // updates.
        dialog.timePicker(scheduledTime.toCalendar(), false, DateFormat.is24HourFormat(requireContext())) { _, dateTime ->
            viewModel.setItemTimes(dateTime.time, items)
            scheduleRefresh()
        }
        dialog.show()
    }

    private fun scheduleRefresh() {
        // All rebuild requests share this one path and go through runWhenReady before touching the
        // binding.
        runWhenReady {
            binding.recycler.requestModelBuild()
        }
    }

}
