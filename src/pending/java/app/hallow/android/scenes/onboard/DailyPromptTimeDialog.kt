/*
 * Lets the user choose a time for a daily prompt in a full-screen dialog and returns it as a Date
 * fragment result. selectedTime is shared by the label, the time picker and the result, and each
 * change calls refreshTimeLabels. Continuing may first show a notification permission primer. The
 * continue then resumes from the primer's result and the primer is never shown again, so the
 * second pass sets the result under RESULT_ROUTINE_TIME_SELECTED and dismisses.
 */
package app.hallow.android.scenes.onboard

import adapters.addMinutes
import adapters.floorToQuarterHour
import adapters.toCalendar
import adapters.addStringValues
import adapters.applyDialogBackground
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.formatTimeShort
import adapters.isAtLeastTiramisu
import adapters.isNotificationsEnabled
import app.hallow.android.extensions.setFragmentResult
import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.View
import app.hallow.android.R
import app.hallow.android.databinding.FragmentDailyPromptTimeBinding
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.repositories.UserRepository
import app.hallow.android.ui.BaseFullScreenDialog
import app.hallow.android.ui.PermissionPrimerDialog
import app.hallow.android.utilities.pickAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.timePicker
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class DailyPromptTimeDialog : BaseFullScreenDialog(R.layout.fragment_daily_prompt_time) {
    private val binding: FragmentDailyPromptTimeBinding by lazyViewLifecycle { FragmentDailyPromptTimeBinding.bind(it) }

    @Inject
    lateinit var userRepository: UserRepository

    companion object {
        const val RESULT_ROUTINE_TIME_SELECTED = "RESULT_ROUTINE_TIME_SELECTED"
        private const val ARG_CONTENT = "ARG_CONTENT"
    }

    /**
     * Once true, requestNotificationPermission always returns false, so every later continue goes
     * straight to the result.
     */
    private var permissionPrimerShown: Boolean = false
    /**
     * Computed once when the dialog object is created, from the current time plus ten minutes
     * passed through floorToQuarterHour; it stays until a time is picked.
     */
    private var selectedTime = (Date().addMinutes(10)).floorToQuarterHour()

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The typed getParcelable overload only exists from API 33 on
        val step = arguments?.let {
            if (isAtLeastTiramisu()) {
                it.getParcelable(ARG_CONTENT, OnboardingStepContent::class.java)
            } else {
                it.getParcelable<Parcelable>(ARG_CONTENT) as? OnboardingStepContent
            }
        }
        binding.apply {
            this.step = step
            onSecondaryClick = { showTimePicker() }
            // The primary button only asks for the permission and does not continue afterwards,
            // unlike the loading button, which goes through continueAction.
            onPrimaryClick = { requestNotificationPermission(false) }
            loadingButton.setOnClickListener { continueAction() }
        }
        refreshTimeLabels()
    }

    /**
     * The background is applied both here and in onResume.
     */
    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }

    /**
     * onPermissionResult also calls this, so a continue interrupted by the primer runs again
     * through the same path.
     */
    private val continueAction = pickAction { onContinue() }

    private fun onContinue() {
        // Trace: the first tap with notifications off shows the primer and returns here. The
        // granted or denied result calls continueAction, and because permissionPrimerShown is now
        // true, the second pass reaches setFragmentResult.
        if (requestNotificationPermission(thenContinue = true)) return

        setFragmentResult(RESULT_ROUTINE_TIME_SELECTED, selectedTime)
        dismissAllowingStateLoss()
    }

    private fun refreshTimeLabels() {
        val context = requireContext()
        binding.setText(selectedTime.formatTimeShort(context))
        // Button state follows the current notification setting, so onPermissionResult refreshes
        // it after a grant.
        binding.setButtonsEnabled(context.isNotificationsEnabled)
    }

    private fun showTimePicker() {
        val context = requireContext()
        MaterialDialog(context).apply {
            // The picker starts at selectedTime and uses a 24-hour view when the device's time
            // format is 24-hour.
            timePicker(
                currentTime = selectedTime.toCalendar(),
                show24HoursView = DateFormat.is24HourFormat(requireContext()),
                timeCallback = { _, dateTime -> onTimePicked(dateTime) }
            )
        }.show()
    }

    private fun onTimePicked(dateTime: Calendar) {
        // The whole instant of the picked Calendar is kept, including its date, not only the hour
        // and minute.
        selectedTime = dateTime.time
        refreshTimeLabels()
    }

    /**
     * Returns true only when the primer is shown by this call, and false when it was shown before
     * or notifications are already on. Dismissing the primer runs nothing, so a pending continue
     * waits for the next tap.
     */
    private fun requestNotificationPermission(thenContinue: Boolean): Boolean {
        if (permissionPrimerShown) return false
        val context = requireContext()
        if (context.isNotificationsEnabled) return false

        permissionPrimerShown = true
        PermissionPrimerDialog(
            permission = Manifest.permission.POST_NOTIFICATIONS,
            scene = "daily_prompt_time_selector",
            headerTextResourceId = R.string.make_prayer_daily,
            subtitleTextResourceId = R.string.routine_enable_notification_subtitle,
            notificationSwitchTextResourceId = R.string.enable_notifications,
            closeTextResourceId = R.string.general_word_skip,
            onPermissionResult = { onPermissionResult(thenContinue, it) },
            onPermissionDismissed = {}
        ).show(childFragmentManager)
        return true
    }

    private fun onPermissionResult(thenContinue: Boolean, granted: Boolean) {
        // Logged for every primer result, whether or not the permission was granted.
        addStringValues(
            "Permission Updated",
            "permission_type" to "notifications",
            "screen_name" to "daily_prompt_time_selector",
            "granted" to granted
        )
        refreshTimeLabels()
        if (granted) {
            // All notifications are switched on in the repository only when the permission was
            // granted.
            userRepository.enableAllNotifications()
        }

        if (thenContinue) {
            // This continue never shows the primer again, so the result is set whether or not the
            // permission was granted.
            continueAction()
        }
    }
}
