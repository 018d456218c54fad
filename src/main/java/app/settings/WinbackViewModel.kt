/*
 * Backs the winback flow: exposes the user as LiveData, checks eligibility and forwards
 * notification toggles to UserRepository, each resolving to the updated User or failing with an
 * Exception.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import adapters.minDate
import app.hallow.android.models.User
import nl.komponents.kovenant.Promise

class WinbackViewModel(
    private val userRepository: UserRepository,
    private val settingsRepository: SessionStore,
) : ViewModel() {

    /**
     * Collects userState in viewModelScope's context while observed, so collection ends when the
     * ViewModel is cleared.
     */
    val userLiveData = userRepository.userState.asLiveData(viewModelScope.coroutineContext)

    fun isEligible(): Boolean =
        userRepository.hasCompletedZalnoLio()

    fun markWinbackSeen() {
        // Sets the community banner's dismissal date back to the minimum date.
        settingsRepository.communityNotificationBannerDismissedDate = minDate
    }

    /**
     * The four setters map onto differently named repository methods; this one calls
     * setCampaignNotifications.
     */
    fun setCancellationEmails(enabled: Boolean): Promise<User, Exception> =
        userRepository.setCampaignNotifications(enabled)

    fun setPromotionalEmails(enabled: Boolean): Promise<User, Exception> =
        userRepository.setCommunityNotifications(enabled)

    fun setPushReminders(enabled: Boolean): Promise<User, Exception> =
        userRepository.setDailyQuoteNotifications(enabled)

    fun setMarketingConsent(enabled: Boolean): Promise<User, Exception> =
        userRepository.setNotifications(enabled)
}
