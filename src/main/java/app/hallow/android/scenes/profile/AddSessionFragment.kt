/*
 * Lets the user record a prayer session by hand by choosing a date and a duration from a list of
 * rows. Each picker writes its choice into a fragment field and calls `updateSaveButton`. That
 * call enables the submit button and rebuilds the list models, so the rows show the new labels.
 * Submitting checks both fields, then passes the date and the duration in milliseconds to
 * `PrayerSessionViewModel.loadSession`. The fragment observes the view model's `session` result.
 * On failure it shows an error dialog. On success it tracks an event, sends a refresh result to
 * the caller and leaves the screen.
 */
package app.hallow.android.scenes.profile

import adapters.addHours
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.formatDateLong
import adapters.getDimensionPixelSize2
import adapters.getFormattedString
import adapters.observeWithOwner
import adapters.resetScene
import adapters.runWhenReady
import app.hallow.android.extensions.setFragmentResult
import adapters.setThrottledClickListener
import adapters.showConnectionDialog
import adapters.showErrorDialog
import adapters.showToast
import adapters.toCalendar
import adapters.trackEventWithValues
import adapters.EpoxyRecyclerViewUtils.bindModels
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.repositories.PrayerSessionRepository
import app.hallow.android.ui.ExcludedTypesDivider
import app.hallow.android.ui.SelectionDialog.Item
import app.hallow.android.ui.SingleSelectionDialog
import app.hallow.android.utilities.Result
import databinding.FragmentAddSessionBinding
import dialog.AlertDialogBuilder
import zenvivia.AddSessionDetailsItemModel
import zenvivia.CenteredDetailsHeaderModel
import zenvivia.LabelBodyLargeBindingModel
import app.journal.ui.PrayerSessionViewModel
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import pickers.getCalendarBuilderWithDefaults
import java.util.Date
import java.util.concurrent.TimeUnit

class AddSessionFragment :
    InjectedBaseScene(
        layoutId = R.layout.fragment_add_session,
        navigationBarVisibility = NavigationBarVisibility.HIDDEN
    ) {

    private val viewModel by viewModels<PrayerSessionViewModel>()
    lateinit var sessionRepository: PrayerSessionRepository
    /**
     * Both selections stay null until the user picks them; the save check and the row labels read
     * these fields directly.
     */
    private var selectedDate: Date? = null
    private var selectedDuration: SessionDuration? = null

    private val binding by lazyViewLifecycle(FragmentAddSessionBinding::bind)
    /**
     * Bound to the layout through `setViewModel`, so the layout can enable the submit button when
     * both values are set.
     */
    private val canSave = ObservableField(false)

    /**
     * `ordinal` serves as the item id in the duration dialog, so changing the order of entries
     * changes which id maps to which duration.
     */
    private enum class SessionDuration(val minutes: Long) {
        MINUTES_5(5),
        MINUTES_10(10),
        MINUTES_15(15),
        MINUTES_20(20),
        MINUTES_30(30);

        fun getLabel(context: Context) = String.getFormattedString(context, R.string.add_session_minutes_format, minutes)
    }

    private fun saveSession() {
        // Each missing value shows its own toast and returns before any request is made.
        val date = selectedDate ?: run { showToast(R.string.add_session_select_date); return }
        val duration = selectedDuration ?: run { showToast(R.string.add_session_add_time); return }

        showConnectionDialog {
            binding.submitButton.startLoading()
            // Converts minutes to milliseconds, for example `MINUTES_15` becomes 900000.
            viewModel.loadSession(date, TimeUnit.MINUTES.toMillis(duration.minutes))
        }
    }

    private fun updateSaveButton() =
        runWhenReady {
            canSave.set(selectedDate != null && selectedDuration != null)
            binding.recyclerView.requestModelBuild()
        }

    private fun showDatePicker() {
        AlertDialogBuilder(requireContext())
            .apply {
                // Dates are capped at one hour after now; the picker opens on the current
                // selection if there is one.
                getCalendarBuilderWithDefaults(
                    initialDate = selectedDate?.toCalendar(),
                    maximumCalendarDate = Date().addHours(1).toCalendar()
                ) { _, dateTime ->
                    selectedDate = dateTime.time
                    updateSaveButton()
                }
            }
            .show()
    }

    private fun showTimePicker() {
        val durations = SessionDuration.entries
        // This local value only preselects 10 minutes in the dialog. The field itself stays null
        // until the user picks an item.
        val selectedDuration = selectedDuration ?: SessionDuration.MINUTES_10

        SingleSelectionDialog.newInstance(
            title = getString(R.string.add_session_time_in_meditation),
            items = durations.map { Item(it.ordinal, it.getLabel(requireContext())) },
            selection = Item(selectedDuration.ordinal, selectedDuration.getLabel(requireContext()))
        ).apply {
            // Observed with the fragment's view lifecycle rather than the dialog's. An id with no
            // matching ordinal sets the field back to null.
            selection.observe(this@AddSessionFragment.viewLifecycleOwner) { item ->
                this@AddSessionFragment.selectedDuration = durations.firstOrNull { item.id == it.ordinal }
                updateSaveButton()
            }
        }.showFragment(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        resetScene()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(canSave)

        // The divider skips `CenteredDetailsHeaderModel`, so the header row is not followed by a
        // divider.
        binding.recyclerView.addItemDecoration(
            ExcludedTypesDivider(
                requireContext(),
                0,
                CenteredDetailsHeaderModel::class
            )
        )

        // This block runs again on every `requestModelBuild`. Each row's selected state and label
        // come from the current field values at that moment.
        binding.recyclerView.bindModels(this) {
            add(
                CenteredDetailsHeaderModel()
                    .setId("add_session_details_header")
                    .text(getString(R.string.add_session_title))
            )

            val margin = requireContext().getDimensionPixelSize2(R.dimen.standard_margin)

            add(
                LabelBodyLargeBindingModel()
                    .setId("add_session_description")
                    .setStyledText(SpannableStringBuilder(getString(R.string.add_session_description)))
                    .setTextColor(requireContext().getColor(R.color.neutralsLow))
                    .setPaddingStart(margin)
                    .setPaddingEnd(margin)
                    .setPaddingTop(margin)
                    .setPaddingBottom(margin)
            )

            add(
                AddSessionDetailsItemModel()
                    .id("date_item")
                    .text(getString(R.string.add_session_select_date))
                    .setSelected(selectedDate != null)
                    .setLabel(selectedDate?.formatDateLong(requireContext()))
                    .setEnabled(true)
                    .setOnClickListener { showDatePicker() }
            )

            add(
                AddSessionDetailsItemModel()
                    .id("time_item")
                    .text(getString(R.string.add_session_add_time))
                    .setSelected(selectedDuration != null)
                    .setLabel(selectedDuration?.getLabel(requireContext()))
                    .setEnabled(true)
                    .setOnClickListener { showTimePicker() }
            )
        }

        binding.submitButton.setThrottledClickListener { saveSession() }

        viewModel.session.observeWithOwner(viewLifecycleOwner) { result ->
            binding.submitButton.stopLoading()

            if (result is Result.Failure) { showErrorDialog(result.exception) }

            if (result is Result.Success) {
                // Takes the date and duration from the fields as they are when the result arrives.
                trackEventWithValues("Added Session Manually", "date" to selectedDate, "duration" to selectedDuration)
                // Tells the caller to refresh its streak layout before this screen is popped.
                setFragmentResult("REFRESH_STREAK_LAYOUT", true)
                popBackStack()
            }
        }
    }
}
