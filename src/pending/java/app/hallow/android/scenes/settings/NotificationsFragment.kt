/*
 * Shows the user's notification settings as switches and saves the user's changes. Each flip goes
 * through a handler built with debounceValue, then a permission check, then a setter that logs an
 * analytics event and asks the view model to update the matching setting. onViewCreated observes
 * userLiveData and redraws every switch through updateSwitches on each emission. updateSwitches
 * also runs after a permission prompt, so the switches show the outcome of the request. A switch
 * is shown on only when the app holds notification permission and the user's flag is true, so a
 * null user shows every switch off.
 */
package app.hallow.android.scenes.settings

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.databinding.FragmentNotificationsBinding
import app.hallow.android.models.Preferences
import app.hallow.android.models.User
import app.hallow.android.scenes.BaseFragment
import extensions.hasNotificationPermission
import adapters.trackEventWithValues
import extensions.onCompletion
import extensions.onFragmentResumed
import extensions.saveBoolean
import adapters.setVisible
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.utilities.debounceValue
import notifications.NotificationsViewModel

class NotificationsFragment : BaseFragment(R.layout.fragment_notifications) {
  companion object {}

  private val viewModel by viewModels<NotificationsViewModel> { viewModelFactory }
  private val binding by lazyViewLifecycle(FragmentNotificationsBinding::bind)

  // Applies the toggle directly when notifications are allowed; otherwise asks for the
  // permission when the user switches a toggle on.
  private fun withNotificationPermission(isChecked: Boolean, onResult: (Boolean) -> Unit) {
    // With permission already held, the requested value passes straight through, whether on or
    // off.
    if (requireContext().hasNotificationPermission()) {
      onResult(isChecked)
    } else if (isChecked) {
      // The callback's granted result is what gets saved, so a denied request stores false even
      // though the user switched the toggle on.
      requestPermission(Manifest.permission.POST_NOTIFICATIONS) { granted ->
        trackEventWithValues(
          "Permission Updated",
          "permission_type" to "notifications",
          "screen_name" to "settings_notifications",
          "granted" to granted,
        )
        onResult(granted)
        // Redraws from the latest user so a switch snaps back off after a denial; a null value
        // leaves every switch off.
        updateSwitches(viewModel.userLiveData.value)
      }
    } else {
      // Switching off without permission saves false and shows no prompt.
      onResult(false)
    }
  }

  /**
   * Each switch has its own handler, built with debounceValue on this fragment, that routes the
   * flip through the permission check to its own setter.
   */
  private val contentToggleHandler = debounceValue(this) { isChecked: Boolean ->
    withNotificationPermission(isChecked, ::setContentEnabled)
  }
  private val dailyQuoteToggleHandler = debounceValue(this) { isChecked: Boolean ->
    withNotificationPermission(isChecked, ::setDailyQuoteEnabled)
  }
  private val campaignToggleHandler = debounceValue(this) { isChecked: Boolean ->
    withNotificationPermission(isChecked, ::setCampaignsEnabled)
  }
  private val communityToggleHandler = debounceValue(this) { isChecked: Boolean ->
    withNotificationPermission(isChecked, ::setCommunityEnabled)
  }

  private fun updateSwitches(user: User?) {
    with(binding.contentNotificationsSwitch) {
      // We set to null first since we are changing the value of it via setChecked()
      // and we don't want it to fire an event cause that'll cause an infinite loop
      setOnCheckedChangeListener(null)

      // For example, with permission granted but notificationsEnabled null, the switch shows
      // unchecked.
      isChecked = requireContext().hasNotificationPermission() &&
        user?.notificationsEnabled == true

      setOnCheckedChangeListener { _, isChecked ->
        contentToggleHandler(isChecked)
      }
    }
    with(binding.dailyQuoteNotificationsSwitch) {
      setOnCheckedChangeListener(null) // See comment above
      isChecked = requireContext().hasNotificationPermission() && user != null && user.dailyQuoteNotifications == true
      setOnCheckedChangeListener { _, isChecked ->
        dailyQuoteToggleHandler(isChecked)
      }
    }

    with(binding.campaignNotificationsSwitch) {
      setOnCheckedChangeListener(null) // See comment above
      isChecked = requireContext().hasNotificationPermission() && user != null &&
        user.hasCampaignNotificationsEnabled == true
      setOnCheckedChangeListener { _, isChecked ->
        campaignToggleHandler(isChecked)
      }
    }

    // The row appears only when both checks pass, and the == true test fails for a null user, so
    // user is non-null inside this branch.
    if (user?.hasCompletedZalnoLio == true && viewModel.isCommunityNotificationsAvailable()) {
      binding.communityNotificationsDivider.setVisible(true)
      binding.communityNotificationsLayout.setVisible(true)
      with(binding.communityNotificationsSwitch) {
        setOnCheckedChangeListener(null) // See comment above
        isChecked = requireContext().hasNotificationPermission() &&
          user.communityNotificationsEnabled == true
        setOnCheckedChangeListener { _, isChecked ->
          communityToggleHandler(isChecked)
        }
      }
    } else {
      // The row and its divider are hidden without touching its switch.
      binding.communityNotificationsDivider.setVisible(false)
      binding.communityNotificationsLayout.setVisible(false)
    }
  }

  private fun setCampaignsEnabled(enabled: Boolean) {
    analyticsTracker.get().track(
      "Toggled Campaigns Notification",
      "enabled" to enabled,
      "source" to "settings"
    )
    viewModel.updateCampaignNotifications(enabled)
  }

  private fun setCommunityEnabled(enabled: Boolean) {
    analyticsTracker.get().track(
      "Toggled Community Notification",
      "enabled" to enabled,
      "source" to "settings"
    )
    // Turning community notifications off also clears the stored banner dismissed date.
    if (!enabled) {
      Preferences.communityNotificationBannerDismissedDate = null
    }
    viewModel.updateCommunityNotifications(enabled)
      .onCompletion(this) {
        saveBoolean("COMMUNITY_NOTIFICATIONS", true)
      }
  }

  private fun setDailyQuoteEnabled(enabled: Boolean) {
    analyticsTracker.get().track(
      "Toggled Daily Quote Notification",
      "enabled" to enabled,
      "source" to "settings"
    )
    viewModel.updateDailyQuoteNotifications(enabled)
  }

  private fun setContentEnabled(enabled: Boolean) {
    analyticsTracker.get().track(
      "Toggled Content Notifications",
      "enabled" to enabled,
      "source" to "settings"
    )
    viewModel.updateContentNotifications(enabled)
  }

  override fun onResume() {
    super.onResume()
    onFragmentResumed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // An observer tied to viewLifecycleOwner is removed when the view is destroyed, so
    // updateSwitches only runs while the binding exists.
    viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
      updateSwitches(user)
    }
  }
}
