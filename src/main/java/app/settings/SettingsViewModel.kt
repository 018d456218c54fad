/*
 * Holds the settings screen's state as one Compose state value and rebuilds it from the user, the
 * loaded subscriptions and the selected section. Every change goes through updateState, which
 * replaces the whole snapshot with a modified copy. At startup, one coroutine waits for the
 * owned-purchase check and then builds the top-level sections and the item list. A second
 * coroutine rebuilds both on each user emission. Deep-link commands map to a section; a
 * subscriptions command that arrives before any subscriptions are loaded is parked in
 * pendingCommand and retried after the next fetch.
 */
package app.settings

import adapters.isBeforeAddingHours
import adapters.isFuture
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.BaseApiUrlOverrideProvider
import app.hallow.android.deeplink.SettingsCommand
import app.hallow.android.models.BackendSubscriptionModel
import app.hallow.android.models.ConsentLevel
import java.io.File
import app.hallow.android.models.User
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.JournalRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.UserPolicyStateHolder
import io.intercom.android.sdk.Intercom
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.then
import nl.komponents.kovenant.ui.alwaysUi
import dagger.Lazy

class SettingsViewModel(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val journalRepository: JournalRepository,
    private val intercom: Lazy<Intercom>,
    private val settingsRepository: SessionStore,
    private val baseApiUrlOverrideProvider: BaseApiUrlOverrideProvider,
    private val userPolicyChecker: UserPolicyStateHolder
) : ViewModel() {

    /**
     * Seeded with the user read synchronously at construction, so the first snapshot already has a
     * user before the user flow emits.
     */
    private val settingsState = mutableStateOf(
        SettingsScreenState(
            user = userRepository.getUser(),
        )
    )

    /**
     * Set only by the SUBSCRIPTIONS branch of handleSettingsCommand when no subscriptions are
     * known yet, and cleared at the start of every handleSettingsCommand call.
     */
    private var pendingCommand: SettingsCommand? = null
    /**
     * Stays false until fetchOwnedPurchases returns in init, so canEditSubscription is false
     * before then.
     */
    private var subscriptionActive = false

    var state: SettingsScreenState
        get() = settingsState.value
        private set(value) {
            settingsState.value = value
        }

    /**
     * The lock makes each read-modify-write atomic, so two updates on different threads cannot
     * lose each other's fields; this holds only for writes that go through this function.
     */
    private fun updateState(update: (SettingsScreenState) -> SettingsScreenState) {
        synchronized(this) {
            state = update(state)
        }
    }

    private val user: User?
        get() = userRepository.getUser()

    /**
     * A null (not yet loaded) list and a list with no renewing entry both give false.
     */
    private val hasRenewingSubscription: Boolean
        get() = state.subscriptions?.any { it.isRenewing } == true

    /**
     * All four must hold: a Google Play subscription, a non-blank receipt, an end date in the
     * future and a positive owned-purchase check.
     */
    private val canEditSubscription: Boolean
        get() {
            val user = userRepository.getUser() ?: return false

            val validNonNullUserProperties =
                user.hasGooglePlaySubscription &&
                    !user.subscription?.latestReceipt.isNullOrBlank() &&
                    user.subscription?.endDate?.isFuture() == true
            return validNonNullUserProperties && subscriptionActive
        }

    init {
        // The fetch is awaited first so that the SUBSCRIPTION items built by loadItems already see
        // subscriptionActive.
        viewModelScope.launch {
            subscriptionActive = subscriptionRepository.fetchOwnedPurchases()

            loadAvailableSections()
            loadItems()
        }

        // Kept in its own coroutine because collect suspends for as long as the flow stays open
        // and would otherwise block the startup work.
        viewModelScope.launch {
            userRepository.userState.collect(UserFlowCollector())
        }

        // Runs once at construction with the initial user; the footer changes later only when this
        // is called again.
        updateDebugInfo()
    }

    private fun handleSettingsCommand(
        settingsCommand: SettingsCommand,
        subscriptions: List<BackendSubscriptionModel>?
    ) {
        pendingCommand = null

        // For example, EMAIL, PHONE and PROFILE open ACCOUNT, NONE gives null (the top-level
        // list), and any command not listed opens GENERAL.
        val subSetting = when (settingsCommand) {
            SettingsCommand.LEGAL -> SettingsSection.LEGAL
            SettingsCommand.SUBSCRIPTIONS -> {
                if (subscriptions?.isNotEmpty() == true) {
                    SettingsSection.SUBSCRIPTION
                } else {
                    // Handled again once the subscriptions have been loaded
                    pendingCommand = settingsCommand
                    null
                }
            }
            SettingsCommand.EMAIL, SettingsCommand.PHONE, SettingsCommand.PROFILE -> SettingsSection.ACCOUNT
            SettingsCommand.NONE -> null
            else -> SettingsSection.GENERAL
        }

        // With a null section, loadItems falls through to its else branch and publishes an empty
        // item list.
        updateState {
            it.copy(
                currentSetting = subSetting,
            )
        }
        loadItems()
    }

    private fun loadAvailableSections() {
        // The loaded list wins when present, so an empty list gives false even if
        // user.hasSubscription is true; the user flag is used only while subscriptions is null,
        // and false when both are null.
        val hasSubscription = state.subscriptions?.isNotEmpty() ?: state.user?.hasSubscription ?: false
        // The filter keeps the enum's declared order, so sections show in the order
        // SettingsSection lists them.
        val sections = SettingsSection.entries.filter { section ->
            when (section) {
                SettingsSection.SUBSCRIBE -> !hasSubscription
                SettingsSection.SUBSCRIPTION -> hasSubscription
                SettingsSection.DEBUG -> AppConfig.isDevelopment()
                SettingsSection.GIFT_HALLOW -> state.userHasSignedUp && state.user?.isStudent != true
                // PRIVACY never appears at the top level; it is reached through onSectionSelected,
                // and handleBack treats GENERAL as its parent.
                SettingsSection.PRIVACY -> false
                SettingsSection.LOGOUT -> state.userHasSignedUp
                SettingsSection.LOGIN_OR_SIGNUP -> !state.userHasSignedUp
                else -> true
            }
        }

        updateState {
            it.copy(
                settings = sections
            )
        }
    }

    private fun loadItems() {
        // A null section, or one without its own branch, produces an empty list.
        val subSettings: List<SettingsItem> = when (state.currentSetting) {
            SettingsSection.GENERAL -> {
                buildList {
                    add(SettingsItem.THEME)
                    add(SettingsItem.NOTIFICATION_SETTINGS)
                    add(SettingsItem.PRIVACY)
                    add(SettingsItem.LANGUAGE_SETTINGS)
                    add(SettingsItem.STREAKS)
                    add(SettingsItem.LOCATION_SETTINGS)
                    add(SettingsItem.EXPORT_JOURNALS)
                    add(SettingsItem.PLAYER_SETTINGS)
                }
            }

            SettingsSection.ACCOUNT -> {
                mutableListOf<SettingsItem>().apply {
                    add(SettingsItem.PROFILE)

                    // Example: a signed-up user with an email but no phone gets PROFILE,
                    // EMAIL_UPDATE, PASSWORD_UPDATE, PHONE_ADD, DELETE_ACCOUNT.
                    add(
                        if (state.userHasEmail)
                            SettingsItem.EMAIL_UPDATE
                        else
                            SettingsItem.EMAIL_ADD
                    )

                    if (state.userHasEmail) {
                        add(SettingsItem.PASSWORD_UPDATE)
                    }

                    add(
                        if (state.userHasPhone)
                            SettingsItem.PHONE_UPDATE
                        else
                            SettingsItem.PHONE_ADD
                    )

                    if (state.userHasSignedUp) {
                        add(SettingsItem.DELETE_ACCOUNT)
                    }
                }
            }

            SettingsSection.SUBSCRIPTION -> {
                // Can stay empty when the subscription is neither editable nor renewing.
                val items = mutableListOf<SettingsItem>()

                if (canEditSubscription) {
                    items.add(SettingsItem.EDIT_SUBSCRIPTION)
                }

                if (hasRenewingSubscription) {
                    items.add(SettingsItem.CANCEL_SUBSCRIPTION)
                }

                items
            }

            SettingsSection.LEGAL -> {
                listOf(
                    SettingsItem.PRIVACY_POLICY,
                    SettingsItem.TERMS_OF_SERVICE,
                    SettingsItem.COPYRIGHT_INFO
                )
            }

            SettingsSection.PRIVACY -> {
                val list = buildList {
                    // Reads the flag's current value once; a later change shows only on the next
                    // loadItems.
                    if (!userPolicyChecker.blockedFromCommunity.value) {
                        add(SettingsItem.PROFILE_VISIBILITY)
                        add(SettingsItem.SHARING_AND_ACTIVITY)
                    }
                    add(SettingsItem.CONSENT)
                    add(SettingsItem.PRIVACY_POLICY)
                }
                list
            }

            SettingsSection.DEBUG -> {
                listOf(
                    SettingsItem.OVERRIDE_ENDPOINT,
                    SettingsItem.FEATURE_FLAGS,
                    SettingsItem.IN_DEVELOPMENT_WORK,
                    SettingsItem.ADD_POST_PRAYER,
                    SettingsItem.SETTINGS_API,
                    SettingsItem.COHORTS
                )
            }

            else -> {
                emptyList()
            }
        }

        updateState { it.copy(subSettings = subSettings) }
    }

    fun logout() {
        authRepository.logout()
    }

    fun exportJournals(toCsv: Boolean, activityContext: Context): Promise<File, Exception> {
        // The flag is set before the export starts, and alwaysUi clears it on the UI thread
        // whether the export succeeds or fails.
        updateState { it.copy(isFetchingJournals = true) }
        return journalRepository.exportJournals(
            shouldExportAsCsv = toCsv,
            activityContext = activityContext,
        ).alwaysUi {
            updateState { it.copy(isFetchingJournals = false) }
        }
    }

    fun getConsentLevels(): IntArray? {
        return user?.consentArray
    }

    fun isNotStoreSubscription(): Boolean {
        val storeTypes = listOf(
            BackendSubscriptionModel.Type.GOOGLE,
            BackendSubscriptionModel.Type.APPLE,
            BackendSubscriptionModel.Type.AMAZON
        )
        // A missing renewing subscription gives a null type, which is not in storeTypes, so this
        // also returns true when nothing is renewing.
        return state.findRenewingSubscription()?.parsedType !in storeTypes
    }

    fun shouldRefreshStatus(): Boolean {
        val lastRefreshDate = settingsRepository.lastTimeUserEnteredCancellationFlow
        return !lastRefreshDate.isBeforeAddingHours(24)
    }

    fun deleteAccount() {
        authRepository.deleteUser()
    }

    fun handleBack(): Boolean {
        // PRIVACY steps back to GENERAL, any other section goes back to the top-level list, and
        // false at the top level lets the caller handle back itself.
        if (state.currentSetting == SettingsSection.PRIVACY) {
            updateState { it.copy(currentSetting = SettingsSection.GENERAL) }
            loadItems()
            return true
        } else if (state.currentSetting != null) {
            updateState { it.copy(currentSetting = null) }
            loadAvailableSections()
            return true
        }
        return false
    }

    fun onSectionSelected(setting: SettingsSection) {
        updateState { it.copy(currentSetting = setting) }
        loadItems()
    }

    fun saveConsents(consentLevels: List<Int>): Promise<Unit, Exception> {
        // Values for which ConsentLevel.raw returns null are dropped; then { } discards the
        // repository's result so callers get only completion.
        return userRepository.updateConsentLevels(consentLevels.mapNotNull { ConsentLevel.raw(it) }).then { }
    }

    fun loadConsents(): Promise<List<BackendSubscriptionModel>, Exception> {
        // Keeps only subscriptions whose end date is still in the future, with the latest-ending
        // first; the success handler stores them and recomputes the sections.
        return userRepository.fetchSubscriptions().then {
            it.filter { it.endDate.isFuture() }
                .sortedByDescending { it.endDate }
        }
            .success { onSubscriptionsLoaded(it) }
    }

    private fun onSubscriptionsLoaded(result: List<BackendSubscriptionModel>) {
        updateState {
            it.copy(subscriptions = result)
        }

        loadAvailableSections()
    }

    fun onSettingsCommand(settingsCommand: SettingsCommand) {
        // Handled first with whatever subscriptions are cached, so most commands take effect at
        // once.
        handleSettingsCommand(settingsCommand, state.subscriptions)
        // After a fresh fetch, a parked SUBSCRIPTIONS command is retried with the new list; if
        // that list is also empty, the command is parked again.
        loadConsents().success { models ->
            pendingCommand?.let {
                handleSettingsCommand(it, models)
            }
        }
    }

    fun updateDebugInfo() {
        // The suffix is empty in production builds.
        val env = if (AppConfig.isProduction()) "" else " [Dev]"
        val backend =
            if (AppConfig.isDevelopment()) "\n${baseApiUrlOverrideProvider.baseApiUrlOverride?.toHttpUrlOrNull()?.host}" else ""
        var id = ""
        // Prefers the email, then the formatted phone, then "N/A".
        val email = state.user?.email ?: state.user?.formattedPhoneWithCountryCode ?: "N/A"
        if (!AppConfig.isProduction()) {
            // Non-production builds append the user id, for example "(ID: Unknown)" when there is
            // no user.
            id = "(ID: ${state.user?.id?.toString() ?: "Unknown"})"
        }
        val footerText =
            "v13.1.2 (1071/2370)$env | $email$id$backend"
        updateState {
            it.copy(footerText = footerText)
        }
    }

    fun showIntercom() {
        // The Lazy wrapper defers getting the Intercom instance until the first call here.
        intercom.get().present()
    }

    /**
     * An inner class so each emission can write the view model's state and rebuild its sections
     * and items.
     */
    private inner class UserFlowCollector : FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            updateState { it.copy(user = value) }
            loadAvailableSections()
            loadItems()
        }
    }
}
