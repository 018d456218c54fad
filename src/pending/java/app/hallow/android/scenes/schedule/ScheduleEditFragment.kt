/*
 * Lets the user schedule a prayer session with a group, or change the time of an existing one,
 * through a list of detail rows and one action button. onCreate asks the view model to load the
 * session named by the navigation arguments. onViewCreated builds the list from view model state
 * and rebuilds it when the prayer loads or a picker changes the time or group. The button runs one
 * of two debounced submit actions, chosen by isNew. Both check that the time is at least 15
 * minutes ahead, show a loading state while the request runs and pop back on success.
 */
package app.hallow.android.scenes.schedule

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentScheduleEditBinding
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.scenes.BaseLayoutFragment
import app.hallow.android.ui.SectionLayoutConfig
import app.hallow.android.ui.SelectionDialog
import app.hallow.android.ui.SingleSelectionDialog
import app.hallow.android.ui.SpacingItemDecoration
import app.hallow.android.ui.shimmerSection
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.dateTimePicker
import extensions.alwaysSafe
import app.hallow.android.extensions.getDimensionPixels
import extensions.failSafe
import extensions.isMinutesAhead
import extensions.plusMinutes
import extensions.runChecked
import extensions.runOnViewSafe
import adapters.setNavigationResult
import extensions.setupNavigationBar
import extensions.setupStatusBar
import extensions.showAlert
import extensions.successSafe
import adapters.toCalendar
import extensions.toStyledText
import extensions.toast
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import java.util.Date
import listitems.HeaderModel_
import listitems.header
import listitems.scheduleDetailsItem
import listitems.scheduleItem
import listitems.textItem
import nl.komponents.kovenant.ui.failUi
import scheduling.ScheduleEditFragmentArgs
import scheduling.ScheduleEditViewModel
import app.hallow.android.utilities.debounceAction

class ScheduleEditFragment : BaseLayoutFragment(R.layout.fragment_schedule_edit) {
    private val binding: FragmentScheduleEditBinding by lazyViewLifecycle(FragmentScheduleEditBinding::bind)
    private val viewModel: ScheduleEditViewModel by viewModels { viewModelFactory }
    private val args by navArgs<ScheduleEditFragmentArgs>()

    companion object

    /**
     * The checks run in order: time chosen, time at least 15 minutes ahead, group chosen. The
     * first one that fails shows an alert and stops, so only a fully valid pair reaches
     * createSession. The lead time is checked again here because a time that was valid when picked
     * can fall short by the time the button is pressed.
     */
    private val submitNewSession = debounceAction(this) {
        val time = viewModel.time
        val group = viewModel.group

        if (time == null) {
            showAlert(
                R.string.general_word_error,
                R.string.schedule_select_time_error
            )
            return@debounceAction
        } else if (!time.isMinutesAhead(15)) {
            showAlert(
                R.string.general_word_error,
                R.string.schedule_select_time_15_ahead
            )
            return@debounceAction
        } else if (group == null) {
            showAlert(
                R.string.general_word_error,
                R.string.schedule_select_group_error
            )
            return@debounceAction
        } else {
            runChecked(true) {
                // The loading state is cleared in alwaysSafe, so it ends on both success and
                // failure.
                binding.actionButton.showLoading()
                viewModel.createSession(time, group)
                    .alwaysSafe(this) {
                        binding.actionButton.hideLoading()
                    }
                    .failUi {
                        showAlert(
                            R.string.general_word_error,
                            R.string.schedule_posting_error
                        )
                    }
                    .successSafe(this) {
                        // The group name is handed to the previous screen under this key before
                        // leaving, so that screen can react to the new session.
                        setNavigationResult("SCHEDULED_PRAYER_WITH_GROUP_NAME", group.name)
                        findNavController().popBackStack()
                    }
            }
        }
    }

    /**
     * Only the time is checked here. The group row is editable only for new sessions, so an
     * existing session keeps its group and updateSession receives just the time.
     */
    private val submitEditSession = debounceAction(this) {
        val time = viewModel.time
        if (time == null) {
            showAlert(
                R.string.general_word_error,
                R.string.schedule_select_time_error
            )
            return@debounceAction
        } else if (!time.isMinutesAhead(15)) {
            showAlert(
                R.string.general_word_error,
                R.string.schedule_select_time_15_ahead
            )
            return@debounceAction
        } else {
            runChecked(true) {
                binding.actionButton.showLoading()
                viewModel.updateSession(time)
                    .alwaysSafe(this) {
                        binding.actionButton.hideLoading()
                    }
                    .failUi {
                        showAlert(
                            R.string.general_word_error,
                            R.string.schedule_updating_error
                        )
                    }
                    .successSafe(this) {
                        findNavController().popBackStack()
                    }
            }
        }
    }

    /**
     * Wrapped in runOnViewSafe because the pickers' callbacks can fire when the view and its
     * binding may no longer exist.
     */
    private fun refreshModels() {
        runOnViewSafe {
            binding.recyclerView.requestModelBuild()
        }
    }

    private fun showTimePicker() {
        val c = MaterialDialog(requireContext())
        // The picker opens on the current choice, or on now plus 15 minutes when no time has been
        // chosen yet.
        val selectedTime = viewModel.time?.let { it.toCalendar() }
            ?: Date().plusMinutes(15).toCalendar()

        c.dateTimePicker(
            minDateTime = Date().plusMinutes(15).toCalendar(),
            currentDateTime = selectedTime,
            requireFutureDateTime = true
        ) { _, dateTime ->
            if (!dateTime.time.isMinutesAhead(15)) {
                showAlert(
                    R.string.general_word_error,
                    R.string.schedule_select_time_15_ahead
                )
                return@dateTimePicker
            }

            viewModel.setTime(dateTime.time)
            refreshModels()
        }

        c.show()
    }

    private fun showGroupPicker() {
        // This list is a snapshot taken when the dialog opens. The selection is mapped back by id
        // against the same snapshot, and setGroup receives null if no id matches.
        val groups = viewModel.data.value.orEmpty()
        // This is captured before apply because, inside the block, the dialog is the receiver.
        // Capturing it first keeps the observer tied to this fragment's view lifecycle.
        val lifecycleOwner = viewLifecycleOwner
        SingleSelectionDialog.newInstance(
            getString(R.string.schedule_select_group),
            groups.map { SelectionDialog.Option(it.id, it.name) },
            viewModel.group?.let { SelectionDialog.Option(it.id, it.name) }
        ).apply {
            selection.observe(lifecycleOwner, Observer { selected ->
                viewModel.setGroup(
                    groups.firstOrNull { it.id == selected.id }
                )
                refreshModels()
            })
        }.present(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading happens here rather than in onViewCreated, so it runs once per fragment instance
        // and not each time the view is recreated.
        viewModel.loadSession(args.prayerId, args.scheduledPrayerId)
            .failSafe(this) { _ ->
                if (viewModel.isNew) {
                    toast(R.string.prayer_details_error_loading)
                } else {
                    toast(R.string.general_phrase_unknown_error)
                }

                finish()
            }
    }

    override fun onResume() {
        super.onResume()

        setupStatusBar()
        setupNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This spacing decoration takes HeaderModel_ as its argument.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(requireContext(), 0, HeaderModel_::class)
        )

        // The block rereads view model state on every model build. Each requestModelBuild call
        // redraws the rows from the current time, group and prayer.
        binding.recyclerView.bindModels(this) {
            header {
                id("schedule_details_header")
                title(getString(R.string.schedule_session))
            }

            val prayer = viewModel.prayer.value

            // Until the prayer arrives, one large shimmer placeholder stands in for all the detail
            // rows.
            if (prayer == null) {
                shimmerSection {
                    id("shimmer_section")
                    layoutConfig(SectionLayoutConfig.fromContext(requireContext()))
                    itemCount(1)
                    itemType(SectionItemType.LARGE)
                }
            } else {
                scheduleItem {
                    id("schedule_item")
                    prayer(prayer)
                    description(viewModel.description)
                }

                scheduleDetailsItem {
                    id("schedule_time_details_item")
                    title(getString(if (viewModel.isNew) R.string.schedule_select_time else R.string.schedule_selected_time))
                    // hasValue follows whether a time exists, while the label text comes from the
                    // view model's timeLabel.
                    hasValue(viewModel.time != null)
                    value(viewModel.timeLabel(requireContext()))
                    isEditable(true)
                    onClick { _ ->
                        showTimePicker()
                    }
                }

                scheduleDetailsItem {
                    id("schedule_group_details_item")
                    title(getString(if (viewModel.isNew) R.string.schedule_select_group else R.string.schedule_selected_group))
                    hasValue(viewModel.group != null)
                    // With no group chosen, the row shows an empty value and hasValue is false.
                    value(viewModel.group?.name ?: "")
                    // The group is locked for existing sessions, which matches submitEditSession
                    // never reading the group.
                    isEditable(viewModel.isNew)
                    onClick { _ ->
                        showGroupPicker()
                    }
                }

                // One standard margin is used on all four sides of the notice text.
                val textMargin = this@ScheduleEditFragment.getDimensionPixels(R.dimen.standard_margin)
                textItem {
                    id("schedule_text_item_warning")
                    text(getString(R.string.schedule_posting_auto_post_text).toStyledText())
                    textColor(requireContext().getColor(R.color.neutralsLow))
                    marginStart(textMargin)
                    marginTop(textMargin)
                    marginEnd(textMargin)
                    marginBottom(textMargin)
                    gravity(Gravity.START)
                }
            }
        }

        // The label and the click handler are chosen from isNew. The label is set once per view
        // creation, while the handler rechecks isNew on each click.
        val buttonTextRes = if (viewModel.isNew) {
            R.string.schedule_session
        } else {
            R.string.schedule_save_session
        }

        binding.actionButton.setText(buttonTextRes)
        binding.actionButton.setOnClickListener {
            (if (viewModel.isNew) submitNewSession else submitEditSession).invoke()
        }

        // When the prayer value changes, the list is rebuilt, so the shimmer gives way to the
        // detail rows once loading completes.
        viewModel.prayer.observe(viewLifecycleOwner, Observer { prayer ->
            refreshModels()
        })
    }
}
