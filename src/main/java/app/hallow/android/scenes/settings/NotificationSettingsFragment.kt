/*
 * Shows the user's notification switches and saves each toggle through WinbackViewModel, logging
 * an analytics event for it. Each emission of userLiveData rebinds the switches. A switch shows on
 * only when the system reports notifications enabled and the matching user flag is true. A toggle
 * passes through a debounceValue callback into updateNotificationSetting. That method passes the
 * value on when notifications are already allowed, asks for POST_NOTIFICATIONS when turning a
 * switch on without them, and saves false when turning one off. After a permission result, the
 * switches are rebound from the latest user value.
 */
package app.hallow.android.scenes.settings

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.models.User
import androidx.lifecycle.lifecycleScope
import app.hallow.android.utilities.debounceValue
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import app.settings.WinbackViewModel
import adapters.alwaysOnFragmentUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.isNotificationsEnabled
import adapters.setNavigationResult
import adapters.setVisible
import adapters.trackEventWithValues
import databinding.SettingsNotificationsBinding

class NotificationSettingsFragment : InjectedBaseScene(R.layout.fragment_notification_settings, NavigationBarVisibility.HIDDEN) {

    companion object {}

    /**
     * Built by the injected providerFactory and scoped to this fragment. Its userLiveData and
     * isEligible decide what bindSwitches shows.
     */
    private val viewModel: WinbackViewModel by viewModels { providerFactory }

    private val binding by lazyViewLifecycle<SettingsNotificationsBinding> { SettingsNotificationsBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.userLiveData.observe(viewLifecycleOwner) { user -> onUserChanged(user) }
    }

    private fun onUserChanged(user: User?) {
        bindSwitches(user)
    }

    /**
     * Called both from the observer and after a permission result, so it must be safe to run
     * repeatedly on the same views.
     */
    private fun bindSwitches(user: User?) {
        binding.notificationsSwitch.apply {
            // The listener is removed before isChecked is set, so setting the state in code does
            // not call onContentSwitchChanged and start another save.
            setOnCheckedChangeListener(null)
            // A null user compares unequal to true, so with no user every switch shows off.
            isChecked = requireContext().isNotificationsEnabled() && user?.notificationsEnabled == true
            setOnCheckedChangeListener { _, isChecked -> onContentSwitchChanged(isChecked) }
        }

        binding.dailyQuoteNotificationsSwitch.apply {
            setOnCheckedChangeListener(null)
            isChecked = requireContext().isNotificationsEnabled() && user?.dailyQuoteNotifications == true
            setOnCheckedChangeListener { _, isChecked -> onDailyQuoteSwitchChanged(isChecked) }
        }

        binding.campaignsNotificationSwitch.apply {
            setOnCheckedChangeListener(null)
            isChecked = requireContext().isNotificationsEnabled() && user?.hasCampaignNotificationsEnabled == true
            setOnCheckedChangeListener { _, isChecked -> onCampaignSwitchChanged(isChecked) }
        }

        // When the user is not eligible, the community row is only hidden. Its switch is neither
        // rebound nor given a new listener.
        if (viewModel.isEligible()) {
            binding.communityNotificationsDivider.setVisible(true)
            binding.communityNotificationsLayout.setVisible(true)
            binding.communityNotificationSwitch.apply {
                setOnCheckedChangeListener(null)
                isChecked = requireContext().isNotificationsEnabled() && user?.communityNotificationsEnabled == true
                setOnCheckedChangeListener { _, isChecked -> onCommunitySwitchChanged(isChecked) }
            }
        } else {
            binding.communityNotificationsDivider.setVisible(false)
            binding.communityNotificationsLayout.setVisible(false)
        }
    }

    /**
     * Each switch handler only forwards to its debounceValue callback, so every save goes through
     * that callback and updateNotificationSetting first.
     */
    private fun onContentSwitchChanged(isChecked: Boolean) {
        contentNotificationsCallback.invoke(isChecked)
    }

    private fun onDailyQuoteSwitchChanged(isChecked: Boolean) {
        dailyQuoteCallback.invoke(isChecked)
    }

    private fun onCampaignSwitchChanged(isChecked: Boolean) {
        campaignCallback.invoke(isChecked)
    }

    private fun onCommunitySwitchChanged(isChecked: Boolean) {
        communityNotificationsCallback.invoke(isChecked)
    }

    private fun setCampaignEnabled(isEnabled: Boolean) {
        tracker.get().trackEvent("Toggled Campaigns Notification", "enabled" to isEnabled, "source" to "settings")
        viewModel.setCancellationEmails(isEnabled)
    }

    private fun setCommunityEnabled(isEnabled: Boolean) {
        val fragment = this
        tracker.get().trackEvent("Toggled Community Notification", "enabled" to isEnabled, "source" to "settings")

        // Turning community notifications off also clears the community banner's dismissal, before
        // the request is sent.
        if (!isEnabled) {
            viewModel.markWinbackSeen()
        }

        // The navigation result is set in alwaysOnFragmentUi rather than a success handler, so the
        // previous screen receives true under COMMUNITY_NOTIFICATIONS once the request finishes.
        viewModel.setPromotionalEmails(isEnabled).alwaysOnFragmentUi(fragment) {
            fragment.setNavigationResult("COMMUNITY_NOTIFICATIONS", true)
        }
    }

    private fun setDailyQuoteEnabled(isEnabled: Boolean) {
        tracker.get().trackEvent("Toggled Daily Quote Notification", "enabled" to isEnabled, "source" to "settings")
        viewModel.setPushReminders(isEnabled)
    }

    private fun setContentEnabled(isEnabled: Boolean) {
        tracker.get().trackEvent("Toggled Content Notifications", "enabled" to isEnabled, "source" to "settings")
        viewModel.setMarketingConsent(isEnabled)
    }

    /**
     * These four properties are created when the fragment is constructed. Each holds its own
     * debounceValue bound to lifecycleScope, so the four switches are debounced separately.
     */
    private val contentNotificationsCallback = debounceValue<Boolean>(lifecycleScope) { isChecked ->
        updateNotificationSetting(isChecked) {
            setContentEnabled(it)
        }
    }
    private val dailyQuoteCallback = debounceValue<Boolean>(lifecycleScope) { isChecked ->
        updateNotificationSetting(isChecked) {
            setDailyQuoteEnabled(it)
        }
    }

    private val communityNotificationsCallback = debounceValue<Boolean>(lifecycleScope) { isChecked ->
        updateNotificationSetting(isChecked) {
            setCommunityEnabled(it)
        }
    }

    private val campaignCallback = debounceValue<Boolean>(lifecycleScope) { isChecked ->
        updateNotificationSetting(isChecked) {
            setCampaignEnabled(it)
        }
    }

    /**
     * Example: system notifications are off and a switch is turned on. The permission dialog
     * opens. If it is refused, the setter gets false and the rebind shows every switch unchecked.
     * If the switch is turned off instead, no dialog opens and false is saved.
     */
    private fun updateNotificationSetting(isChecked: Boolean, notificationUpdatedCallback: (Boolean) -> Unit) {
        if (requireContext().isNotificationsEnabled()) {
            notificationUpdatedCallback(isChecked)
        } else {
            if (isChecked) {
                requestPermission(Manifest.permission.POST_NOTIFICATIONS) {
                    trackEventWithValues("Permission Updated", "permission_type" to "notifications", "screen_name" to "settings_notifications", "granted" to it)

                    // The grant result is saved. The rebind below then shows the switches off if
                    // the permission is still refused, since the switches also depend on
                    // isNotificationsEnabled.
                    notificationUpdatedCallback(it)
                    // Update the switches after the notification is changed to get most up-to-date changed reflected
                    bindSwitches(viewModel.userLiveData.value)
                }
            } else {
                notificationUpdatedCallback(false)
            }
        }
    }
}
