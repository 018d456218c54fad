/*
 * Onboarding step that asks the user to pick a daily reminder time and turn on notifications, then
 * creates a reminder routine and moves the flow forward. The time starts at 05:00 today, or at the
 * view model's stored time when one exists, and the time button shows and edits it. Continue
 * requests POST_NOTIFICATIONS if notifications are off, records the answer, and creates the
 * routine with its enabled flag matching the result. The step advances only after the routine is
 * created, while Skip advances straight away; both report their outcome to the coordinator first.
 */
package app.hallow.android.scenes.onboard

import android.Manifest
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View

import app.hallow.android.R
import app.hallow.android.api.requests.RoutineGroupAndItemCreationRequest
import app.hallow.android.models.onboarding.NotificationPrimerStep
import app.hallow.android.models.routine.RoutineItemType

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.timePicker

import databinding.FragmentNotificationPrimerBinding

import app.hallow.android.utilities.debounceAction

import java.util.Date

import javax.inject.Inject

import app.hallow.android.repositories.RoutineRepository

import utils.adjustedTime
import utils.areNotificationsEnabled
import adapters.setDebouncedClickListener
import adapters.formatTime
import utils.handleResume
import utils.onComplete
import adapters.failOnFragmentUi
import adapters.successOnFragmentUi
import adapters.runSafely
import utils.setupSystemBars
import adapters.showErrorDialog
import utils.startOfDay
import adapters.toCalendar
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import utils.withHour

class NotificationPrimerFragment : BaseOnboardingFragment(R.layout.fragment_notification_primer) {

    private val binding by lazyViewLifecycle { FragmentNotificationPrimerBinding.bind(it) }

    @Inject
    lateinit var routineRepository: RoutineRepository

    private var notificationsEnabled = false

    /**
     * Default reminder is 05:00 on the current day, replaced in onCreate when the view model
     * already carries a selected time.
     */
    private var selectedDate: Date = Date().startOfDay().withHour(5)

    private val currentPrimerStep: NotificationPrimerStep
        get() = viewModel.currentStep as NotificationPrimerStep

    /**
     * Reports the step as skipped before navigating, so the coordinator records the skip for this
     * flow.
     */
    private val onSkipClicked = debounceAction(this) {
        coordinator.onStepSkipped(viewModel.onboardingFlow, viewModel.currentStep)
        coordinator.goToNextStep(viewModel)
    }

    /**
     * Called only from the success callback in createReminderRoutine, so the step counts as
     * completed only once the routine exists.
     */
    private val onRoutineCreated = debounceAction(this) {
        coordinator.onStepCompleted(viewModel.onboardingFlow, viewModel.currentStep)
        coordinator.goToNextStep(viewModel)
    }

    override fun configureWindow() {
        setupSystemBars(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores an earlier choice, such as after returning to this step, instead of resetting
        // to 05:00.
        viewModel.selectedAttrs?.time?.let {
            selectedDate = it.adjustedTime()
        }
        notificationsEnabled = requireContext().areNotificationsEnabled()
    }

    override fun onResume() {
        super.onResume()
        handleResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coordinator.onStepViewed(viewModel.onboardingFlow, currentPrimerStep)

        binding.timeButton.setDebouncedClickListener {
            val dialog = MaterialDialog(requireContext())
            // The picker opens at the current selection and follows the device's 12/24-hour
            // setting; a chosen time replaces selectedDate and refreshes the label.
            dialog.timePicker(
                currentTime = selectedDate.toCalendar(),
                show24HoursView = DateFormat.is24HourFormat(requireContext())
            ) { _, dateTime ->
                selectedDate = dateTime.time
                showSelectedTime()
            }
            dialog.show()
        }

        binding.continueButton.setDebouncedClickListener {
            // Checked at tap time so a change made in system settings after onCreate is seen.
            if (requireContext().areNotificationsEnabled()) {
                createReminderRoutine(newReminderEnabled = true)
            } else {
                requestPermission(Manifest.permission.POST_NOTIFICATIONS) { granted ->
                    trackEventWithValues(
                        "Permission Updated",
                        "permission_type" to "notifications",
                        "screen_name" to "onboarding_primer",
                        "granted" to granted
                    )
                    // The routine is created whether or not permission was granted; only the
                    // reminder's enabled flag follows the answer.
                    createReminderRoutine(newReminderEnabled = granted)
                }
            }
        }

        binding.skipButton.setOnClickListener(::onSkipButtonClick)

        showSelectedTime()
    }

    private fun onSkipButtonClick(view: View) {
        onSkipClicked()
    }

    /**
     * The button shows a loading state for the request; onComplete clears it on both outcomes,
     * success advances the flow, and failure shows an error dialog and keeps the user on this
     * step.
     */
    private fun createReminderRoutine(newReminderEnabled: Boolean) {
        runSafely {
            binding.continueButton.startLoading()

            routineRepository.createRoutine(
                RoutineGroupAndItemCreationRequest(
                    selectedDate,
                    RoutineItemType.REMINDER.value,
                    null,
                    newReminderEnabled
                )
            ).onComplete(this) {
                binding.continueButton.stopLoading()
            }.successOnFragmentUi(this) {
                onRoutineCreated()
            }.failOnFragmentUi(this) { exception ->
                exception.showErrorDialog(requireContext())
            }
        }
    }

    /**
     * Runs once the view exists and again after each picker selection, so the label always matches
     * selectedDate.
     */
    private fun showSelectedTime() {
        runSafely {
            binding.timeButton.text = selectedDate.formatTime(requireContext())
        }
    }
}
