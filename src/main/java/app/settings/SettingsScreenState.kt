/*
 * Holds the immutable state of the settings screen: the user, the section list, the selected
 * section's items and any subscriptions, plus flags derived from them.
 */
package app.settings

import app.hallow.android.models.BackendSubscriptionModel
import app.hallow.android.models.User

data class SettingsScreenState(
    val user: User?,
    val footerText: String = "",
    val currentSetting: SettingsSection? = null,
    val settings: List<SettingsSection> = emptyList(),
    val subSettings: List<SettingsItem> = emptyList(),
    val subscriptions: List<BackendSubscriptionModel>? = null,
    val isFetchingJournals: Boolean = false,
) {
    /**
     * These three flags are computed once per instance, and copy() recomputes them; each is false
     * when user is null.
     */
    val userHasSignedUp = user?.hasSignedUp ?: false
    val userHasEmail = user?.hasEmail ?: false
    val userHasPhone = user?.hasPhone ?: false

    /**
     * Recomputed on every read; false unless the subscription section is selected and the list is
     * non-null and non-empty.
     */
    val showSubscriptions: Boolean get() = currentSetting == SettingsSection.SUBSCRIPTION && !subscriptions.isNullOrEmpty()

    /**
     * Returns the first entry whose isRenewing is exactly true, or null if none matches or
     * subscriptions is null.
     */
    fun findRenewingSubscription() = subscriptions?.find { it.isRenewing == true }
}
