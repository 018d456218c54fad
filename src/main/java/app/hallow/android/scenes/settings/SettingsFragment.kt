/*
 * Hosts the settings Compose screen and turns its taps into analytics events, view-model calls,
 * navigation actions or dialogs. SettingsScreen gets two handlers, one for top-level sections and
 * one for items inside a section. onCreate reuses the item handler to replay a command from the
 * navigation arguments, so a deep link takes the same path as a tap. Journal export runs a format
 * dialog, then the view model's export, then either saves the file or shows an error dialog.
 * Picked consent levels come back as a fragment result and are saved through the view model, and
 * onResume reloads them.
 */
package app.hallow.android.scenes.settings

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.deeplink.Route
import app.hallow.android.deeplink.SettingsCommand
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.settings.cohorts.CohortsSettingsDialog
import app.hallow.android.scenes.settings.debugmenu.OverrideSettingsApiDialog
import app.hallow.android.scenes.settings.debugmenu.LansaVexV4ConfiguratorDialog
import app.hallow.android.scenes.settings.indevelopment.InDevelopmentWorkDialog
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.ui.JournalExportOptionsDialog
import app.hallow.android.ui.OverrideEndpointDialog
import app.hallow.android.ui.OverrideFeatureFlagDialog
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.throttleCallback
import app.hallow.android.extensions.addBackPressHandler
import app.hallow.android.extensions.saveFileToDevice
import adapters.failOnFragmentUi
import adapters.listenForResults
import adapters.logErrorWithTag
import adapters.resetScene
import adapters.showConfirmDialogFromResource
import adapters.showToast
import adapters.successOnFragmentUi
import adapters.trackContactUsTapped
import adapters.trackEvent
import adapters.trackEventWithValues
import settings.SettingsFragmentArgs
import app.settings.SettingsItem
import app.settings.SettingsScreen
import app.settings.SettingsSection
import app.settings.SettingsViewModel
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import com.bugsnag.android.Bugsnag
import zenvivia.AuthDirections
import zenvivia.GiftDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

class SettingsFragment : BaseComposeFragment(
    navigationBarVisibility = NavigationBarVisibility.HIDDEN
) {

    /**
     * Used only by the non-store cancellation branch, which signs in through a deep link built
     * from the cancel URL.
     */
    @Inject lateinit var userRepository: UserRepository

    private val settingsViewModel: SettingsViewModel by viewModels()
    private val args: SettingsFragmentArgs by navArgs()

    /**
     * Sections that have their own page call settingsViewModel.onSectionSelected, so the view
     * model switches the visible section. The other sections navigate away, open the paywall, or
     * run an action in place, and each branch records its event first.
     */
    private val onSettingSelected: (SettingsSection) -> Unit = throttleCallback { setting ->
        when (setting) {
            SettingsSection.GENERAL -> {
                trackEvent("Tapped General Settings")
                settingsViewModel.onSectionSelected(setting)
            }
            SettingsSection.ACCOUNT -> {
                trackEvent("Tapped Account Settings")
                settingsViewModel.onSectionSelected(setting)
            }
            // PRIVACY is reachable only through the SettingsItem.PRIVACY branch of
            // onSubSettingSelected, which calls onSectionSelected itself. If the screen ever
            // passed it here, the app would crash.
            SettingsSection.PRIVACY -> throw IllegalStateException("Should not be exposed as a top level setting. Use SubSetting.PRIVACY")
            SettingsSection.SUBSCRIPTION -> {
                trackEventWithValues("Tapped Subscription Settings", "screen_name" to "settings_subscription")
                // Subscription records both a tracked tap and a separate screen-view event before
                // switching section.
                tracker.get().trackScreenViewed("subscription_settings")
                settingsViewModel.onSectionSelected(setting)
            }
            SettingsSection.SUBSCRIBE -> {
                trackEventWithValues("Tapped Subscribe", "screen_name" to "settings")
                // The view-model section does not change here. The paywall is shown from this
                // fragment with the default trigger.
                subscriptionCoordinator.get().showPaywall(this, HeliumTrigger.default())
            }
            SettingsSection.DEBUG -> {
                trackEvent("Tapped Debug Settings")
                settingsViewModel.onSectionSelected(setting)
            }
            SettingsSection.LEGAL -> {
                trackEvent("Tapped Legal")
                settingsViewModel.onSectionSelected(setting)
            }
            SettingsSection.CONTACT_SUPPORT -> {
                trackEvent("Tapped Intercom")
                trackContactUsTapped("Settings")
                settingsViewModel.showIntercom()
            }
            SettingsSection.LOGOUT -> {
                trackEvent("Tapped Log Out")
                // Logout runs only after the user confirms. The breadcrumb is left before logout
                // starts, so crash reports show the confirmation even if logout fails.
                showConfirmDialogFromResource(R.string.settings_logout_confirm_message) {
                    Bugsnag.leaveBreadcrumb("Confirmed Log Out")
                    settingsViewModel.logout()
                }
            }
            SettingsSection.LOGIN_OR_SIGNUP -> {
                trackEventWithValues("Tapped Account Authentication", "screen_name" to "settings")
                // Both this branch and gift leave the settings graph through directions objects
                // from other modules instead of local action ids.
                findNavController().navigate(AuthDirections.create())
            }
            SettingsSection.GIFT_HALLOW -> {
                trackEventWithValues("Tapped Gift App Settings", "screen_name" to "settings")
                findNavController().navigate(GiftDirections.create(true))
            }
        }
    }

    /**
     * Most items record an event and navigate by action id. EMAIL_UPDATE and EMAIL_ADD share one
     * destination, as do PHONE_UPDATE and PHONE_ADD; each pair differs only in its event name.
     * Legal links open as Custom Tabs. The developer items open dialogs with no tracking.
     */
    private val onSubSettingSelected: (SettingsItem) -> Unit = throttleCallback { setting ->
        when (setting) {
            SettingsItem.PROFILE -> {
                trackEvent("Tapped Update Profile")
                findNavController().navigate(R.id.action_settings_to_user_edit)
            }
            SettingsItem.EMAIL_UPDATE -> {
                trackEvent("Tapped Update Email Settings")
                findNavController().navigate(R.id.action_settings_to_email_update)
            }
            SettingsItem.EMAIL_ADD -> {
                trackEvent("Tapped Add Email Settings")
                findNavController().navigate(R.id.action_settings_to_email_update)
            }
            SettingsItem.PHONE_UPDATE -> {
                trackEvent("Tapped Update Phone Number Settings")
                findNavController().navigate(R.id.action_settings_to_phone_update)
            }
            SettingsItem.PHONE_ADD -> {
                trackEvent("Tapped Add Phone Number Settings")
                findNavController().navigate(R.id.action_settings_to_phone_update)
            }
            SettingsItem.PASSWORD_UPDATE -> {
                trackEvent("Tapped Reset Password Settings")
                findNavController().navigate(R.id.action_settings_to_password_update)
            }
            SettingsItem.MERGE_ACCOUNT -> {
                trackEvent("Tapped Merge Accounts Settings")
                findNavController().navigate(SettingsDirections.toAccountMerge())
            }
            SettingsItem.CANCEL_SUBSCRIPTION -> {
                trackEventWithValues("Tapped Cancel Subscription Settings", "screen_name" to "settings_subscription")
                // The refresh flag is read up front, but only the store-subscription branch uses
                // it.
                val refresh = settingsViewModel.shouldRefreshStatus()
                if (settingsViewModel.isNotStoreSubscription()) {
                    // The coroutine runs in the view lifecycle scope, so it is cancelled if the
                    // view is destroyed mid-sign-in. appendQueryParameter adds cancel=true to any
                    // existing query instead of replacing it.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val cancelStatusUri = AppConfig.cancelUrl()
                            .buildUpon()
                            .appendQueryParameter("cancel", "true")
                            .build()
                        // The same URI is passed as both arguments, so the signed-in session lands
                        // back on the cancel page.
                        userRepository.signInWithDeepLink(requireContext(), cancelStatusUri, cancelStatusUri)
                    }
                } else {
                    // For store subscriptions, shouldRefreshStatus chooses the screen: true goes
                    // to cancellations, false goes to plan changes.
                    if (refresh) {
                        findNavController().navigate(R.id.action_settings_to_cancellations)
                    } else {
                        findNavController().navigate(R.id.action_settings_to_plan_changes)
                    }
                }
            }
            SettingsItem.EDIT_SUBSCRIPTION -> {
                trackEvent("Tapped Edit Subscription Settings")
                findNavController().navigate(R.id.action_settings_to_edit_subscription)
            }
            SettingsItem.CONSENT -> {
                trackEvent("Tapped Manage Tracking")
                // The current levels go out as a navigation argument. The picked levels come back
                // through the "ACTION_CONSENT_LEVELS_PICKED" result registered in onViewCreated.
                findNavController().navigate(SettingsDirections.toConsent(settingsViewModel.getConsentLevels()))
            }
            SettingsItem.DELETE_ACCOUNT -> {
                trackEvent("Tapped Delete Account Settings")
                // Only the positive button reaches deleteAccount. The negative button is bound to
                // a no-op, and the builder's default dismissal closes the dialog.
                val dialog = AlertDialogBuilder(requireContext())
                dialog.setTitle(R.string.settings_delete_confirm_title)
                dialog.setMessage(R.string.settings_delete_confirm_message)
                dialog.setNegativeButton(R.string.settings_delete_account_cancel, ::onDeleteCancelled)
                dialog.setPositiveButton(R.string.settings_delete_account_delete, ::onDeleteConfirmed)
                dialog.create().show()
            }
            SettingsItem.NOTIFICATION_SETTINGS -> {
                trackEvent("Tapped Notification Settings")
                findNavController().navigate(R.id.action_settings_to_notifications)
            }
            SettingsItem.THEME -> {
                trackEvent("Tapped Theme Settings")
                findNavController().navigate(R.id.action_settings_to_theme)
            }
            SettingsItem.LANGUAGE_SETTINGS -> {
                trackEvent("Tapped Language Settings")
                findNavController().navigate(R.id.action_settings_to_language)
            }
            SettingsItem.LOCATION_SETTINGS -> {
                trackEvent("Tapped Location Settings")
                findNavController().navigate(R.id.action_settings_to_location)
            }
            SettingsItem.EXPORT_JOURNALS -> {
                trackEvent("Tapped Export Journals Settings")
                val dialog = JournalExportOptionsDialog()
                // The observer is bound to the view lifecycle, so it stops with the view. Each
                // Boolean the dialog emits starts one export through onExportConsent.
                dialog.formatSelectionData.observe(viewLifecycleOwner, ::onExportConsent)
                dialog.show(childFragmentManager)
            }
            SettingsItem.PLAYER_SETTINGS -> {
                trackEvent("Tapped Player Settings")
                findNavController().navigate(R.id.action_settings_to_player_settings)
            }
            SettingsItem.PRIVACY_POLICY -> {
                trackEvent("Tapped Privacy Policy")
                CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse("https://app.example/privacy-policy?plain=true"))
            }
            SettingsItem.TERMS_OF_SERVICE -> {
                CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse("https://app.example/terms-of-service?plain=true"))
            }
            SettingsItem.COPYRIGHT_INFO -> {
                CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse("https://app.example/copyright?plain=true"))
            }
            SettingsItem.OVERRIDE_ENDPOINT -> {
                // Each developer dialog is hosted by childFragmentManager, so it is tied to this
                // fragment rather than the activity.
                OverrideEndpointDialog.create().show(childFragmentManager)
            }
            SettingsItem.FEATURE_FLAGS -> {
                OverrideFeatureFlagDialog.create().show(childFragmentManager)
            }
            SettingsItem.IN_DEVELOPMENT_WORK -> {
                InDevelopmentWorkDialog.newInstance().show(childFragmentManager)
            }
            SettingsItem.ADD_POST_PRAYER -> {
                LansaVexV4ConfiguratorDialog().show(childFragmentManager)
            }
            SettingsItem.SETTINGS_API -> {
                OverrideSettingsApiDialog.create().show(childFragmentManager)
            }
            SettingsItem.SHARING_AND_ACTIVITY -> {
                trackEvent("Tapped Sharing Settings")
                findNavController().navigate(R.id.action_settings_to_sharing_and_activity_settings)
            }
            SettingsItem.STREAKS -> {
                trackEvent("Tapped Streaks Settings")
                findNavController().navigate(R.id.action_settings_to_streak)
            }
            SettingsItem.PRIVACY -> {
                trackEvent("Tapped Privacy Settings")
                // This is the supported route into the privacy section. It switches the view-model
                // section directly and bypasses the top-level handler, which rejects PRIVACY.
                settingsViewModel.onSectionSelected(SettingsSection.PRIVACY)
            }
            SettingsItem.PROFILE_VISIBILITY -> {
                trackEvent("Tapped Profile Visibility Settings")
                findNavController().navigate(R.id.action_settings_to_profile_visibility)
            }
            SettingsItem.COHORTS -> {
                CohortsSettingsDialog.newInstance().show(childFragmentManager)
            }
        }
    }

    /**
     * A no-op with the DialogInterface click signature, so it can be passed as a method reference
     * for the cancel button.
     */
    private fun onDeleteCancelled(dialog: DialogInterface, action: Int) = Unit

    private fun onDeleteConfirmed(dialog: DialogInterface, action: Int) {
        settingsViewModel.deleteAccount()
    }

    /**
     * Success is delivered to onExportFinished with the produced File, and failure to
     * onExportFailed. The activity is passed because the view model's export takes it as an
     * argument.
     */
    private fun onExportConsent(consent: Boolean) {
        settingsViewModel.exportJournals(consent, requireActivity())
            .successOnFragmentUi(this, ::onExportFinished)
            .failOnFragmentUi(this, ::onExportFailed)
    }

    /**
     * If saveFileToDevice returns false, the user sees the same error dialog as a failed export,
     * but nothing is logged.
     */
    private fun onExportFinished(file: File) {
        if (saveFileToDevice(file = file)) {
            showToast(R.string.dialog_export_sharing_toast)
        } else {
            showExportError()
        }
    }

    /**
     * The exception is logged under this fragment's tag before the shared error dialog is shown.
     */
    private fun onExportFailed(exception: Exception) {
        logErrorWithTag("SettingsFragment", "Error Exporting", exception)
        showExportError()
    }

    /**
     * Receives the list delivered by the fragment result listener and hands it straight to the
     * view model.
     */
    private fun onConsentLevelsPicked(levels: List<Int>) {
        settingsViewModel.saveConsents(levels)
    }

    /**
     * The neutral button opens support messaging through the view model. The OK button is a no-op
     * and simply closes the dialog.
     */
    private fun showExportError() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_export_error_title)
            .setMessage(R.string.dialog_export_error_message)
            .setNeutralButton(R.string.dialog_export_error_contact_us, ::onExportErrorContact)
            .setPositiveButton(R.string.general_word_ok, ::onExportErrorOk)
            .create().show()
    }

    private fun onExportErrorContact(dialog: DialogInterface, action: Int) {
        settingsViewModel.showIntercom()
    }

    private fun onExportErrorOk(dialog: DialogInterface, action: Int) = Unit

    @Composable
    override fun Compose() {
        // Both handlers are fields, so the same lambda instances are passed on every
        // recomposition.
        SettingsScreen(
            viewModel = settingsViewModel,
            onSettingSelected = onSettingSelected,
            onSubSettingSelected = onSubSettingSelected,
        )
    }

    /**
     * The command reaches the view model before its state is read, and the state is read only once
     * here. For example, a signed-up user with no phone who arrives with PHONE gets PHONE_ADD and
     * lands on the phone update screen. EMAIL and PHONE do nothing for a user who has not signed
     * up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deeplink = args.deeplink
        settingsViewModel.onSettingsCommand(args.command)
        val state = settingsViewModel.state
        // Open the sub-setting that the incoming command points to
        when (args.command) {
            SettingsCommand.THEME -> onSubSettingSelected(SettingsItem.THEME)
            SettingsCommand.PROFILE -> onSubSettingSelected(SettingsItem.PROFILE)
            SettingsCommand.EMAIL -> {
                if (state.userHasSignedUp) {
                    if (state.userHasEmail) {
                        onSubSettingSelected(SettingsItem.EMAIL_UPDATE)
                    } else {
                        onSubSettingSelected(SettingsItem.EMAIL_ADD)
                    }
                }
            }
            SettingsCommand.PHONE -> {
                if (state.userHasSignedUp) {
                    if (state.userHasPhone) {
                        onSubSettingSelected(SettingsItem.PHONE_UPDATE)
                    } else {
                        onSubSettingSelected(SettingsItem.PHONE_ADD)
                    }
                }
            }
            SettingsCommand.LANGUAGE -> onSubSettingSelected(SettingsItem.LANGUAGE_SETTINGS)
            SettingsCommand.LOCATION -> onSubSettingSelected(SettingsItem.LOCATION_SETTINGS)
            SettingsCommand.NOTIFICATIONS -> onSubSettingSelected(SettingsItem.NOTIFICATION_SETTINGS)
            else -> {
                // Among the remaining commands, only an account-merge deep link is handled. With
                // both phone and region present, the account section is selected and the merge
                // screen opens with those values. Otherwise, "verify" or a code opens the code
                // dialog, passing the code even when it is null. With none of these, the plain
                // merge item runs.
                if (deeplink?.route == Route.ACCOUNT_MERGE) {
                    val phone = deeplink.queryParam("phone")
                    val region = deeplink.queryParam("region")
                    val code = deeplink.queryParam("code")
                    if (phone != null && region != null) {
                        settingsViewModel.onSectionSelected(SettingsSection.ACCOUNT)
                        findNavController().navigate(SettingsDirections.toAccountMerge(phone, region))
                    } else if (deeplink.firstValue == "verify" || code != null) {
                        MergeAccountCodeInputDialog.newInstance(code).show(childFragmentManager)
                    } else {
                        onSubSettingSelected(SettingsItem.MERGE_ACCOUNT)
                    }
                }
            }
        }
        // The bundle is cleared after handling, so a later read of these arguments does not see
        // the same command or deep link again.
        arguments?.clear()
        // Back presses go to the view model's handleBack.
        addBackPressHandler {
            settingsViewModel.handleBack()
        }
    }

    /**
     * Consents are reloaded on every resume, so returning from the consent screen shows the saved
     * levels. Debug info is refreshed at the same point.
     */
    override fun onResume() {
        super.onResume()
        resetScene()
        settingsViewModel.loadConsents()
        settingsViewModel.updateDebugInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered once the view exists. It expects a List<Int> under the same
        // key the consent screen uses for its result.
        listenForResults<List<Int>>("ACTION_CONSENT_LEVELS_PICKED", ::onConsentLevelsPicked)
    }

    companion object
}
