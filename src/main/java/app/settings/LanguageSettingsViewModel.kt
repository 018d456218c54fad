package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.hallow.android.models.User
import app.hallow.android.repositories.SearchRepository2
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.ui.Language
import app.hallow.android.utilities.CacheManager
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.IntercomUserSync
import app.hallow.android.utilities.LocaleUtils
import adapters.enforceMinimumDuration
import adapters.logDebug
import javax.inject.Provider
import nl.komponents.kovenant.Promise

/**
 * Manages the language selection UI state.
 *
 * Selecting a language updates [pendingOption] immediately and sends the change
 * to the backend. On success [selectedOption] moves to the new language; on
 * failure [pendingOption] is restored and [selectedOption] is reset to the saved
 * setting.
 */
class LanguageSettingsViewModel(
    private val userRepository: UserRepository,
    private val searchRepository: SearchRepository2,
    private val cacheManager: Provider<CacheManager>,
    private val tracker: Provider<EventTracker>,
    private val intercomManager: Provider<IntercomUserSync>,
    private val settingsRepository: SessionStore,
) : ViewModel() {

    /** The selected option, updated once the backend confirms the switch. */
    private val selectedOptionLiveData = MutableLiveData<Language>(settingsRepository.getAppLanguage())
    val selectedOption: LiveData<Language> = selectedOptionLiveData

    /** All languages other than the selected one and those in [getAvailableLanguages]. */
    fun getOtherLanguages() =
        Language.entries.filter {
            // Compares by name against selectedOption. When nothing is selected, only the
            // available-language exclusion applies.
            it.name != selectedOption.value?.name && it !in getAvailableLanguages()
        }.sortedBy { it.getLocalizedLabel() }

    /** The in-flight selection. */
    private val pendingOptionLiveData = MutableLiveData<Language>(settingsRepository.getAppLanguage())
    val pendingOption: LiveData<Language> = pendingOptionLiveData

    /** Languages available to this user, excluding the selected one. */
    fun getAvailableLanguages() = LocaleUtils.availableLocales()
        .mapNotNull { Language.fromLocale(it) }
        .filter { it != selectedOptionLiveData.value }
        .distinctBy { it.getLocalizedLabel() }
        .sortedBy { it.getLocalizedLabel() }

    /**
     * True when both values are equal, including when both are null.
     */
    fun hasNoPendingChange() = selectedOptionLiveData.value == pendingOptionLiveData.value

    /**
     * Switch the active app language.
     *
     * Immediately marks [newOption] as pending, then calls the backend. On success
     * [selectedOption] moves to [newOption]. On failure [pendingOption] is restored
     * and [selectedOption] is reset to the saved setting.
     */
    fun switchLanguage(newOption: Language): Promise<User, Exception> {
        // Captured before overwriting so a failure restores it. If an earlier switch is still in
        // flight, this is that unconfirmed value, not the saved one.
        val oldOption = pendingOptionLiveData.value
        pendingOptionLiveData.value = newOption
        tracker.get().logEvent("Switched Language", "language" to newOption.getLocalizedLabel())

        // enforceMinimumDuration(1500L) keeps the request pending for at least 1.5 seconds, even
        // when the backend answers sooner.
        return userRepository.updateLanguage(newOption)
            // Keep the request pending for at least 1.5 seconds.
            .enforceMinimumDuration(1500L)
            .success {
                cacheManager.get().clearCache()
                intercomManager.get().updateLanguage()
                searchRepository.getSuggestedSearches()
                // Set last, so hasNoPendingChange() stays false until the cache, Intercom and
                // suggested-search steps have run.
                selectedOptionLiveData.value = newOption
            }
            .fail {
                // Revert selection on failure
                pendingOptionLiveData.value = oldOption
                // Reset from the stored value rather than oldOption, so the two LiveData values
                // can differ after a failure.
                selectedOptionLiveData.value = settingsRepository.getAppLanguage()

                logDebug(this, "Error Updating Language", it)
            }
    }
}
