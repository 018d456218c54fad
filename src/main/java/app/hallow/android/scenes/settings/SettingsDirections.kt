/*
 * Builds navigation actions that lead out of settings. One goes to consent with an optional array
 * of consent levels, and one goes to account merge with an optional phone and country code. Each
 * action is a private data class whose arguments getter packs its fields into a new Bundle on
 * every read.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import app.hallow.android.R
import androidx.navigation.NavDirections

abstract class SettingsDirections {

    private data class ActionSettingsToConsent(
        val consentLevels: IntArray?
    ) : NavDirections {
        override val actionId = R.id.action_settings_to_consent
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null array is still stored under "consentLevels", so the key is present even
                // when it holds no value.
                result.putIntArray("consentLevels", this.consentLevels)
                return result
            }
    }

    private data class ActionSettingsToAccountMerge(private val phone: String?, private val countryCode: String?) : NavDirections {
        override val actionId: Int = R.id.action_settings_to_account_merge

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The keys "phone" and "countryCode" must match the destination's argument names;
                // null values are stored as null rather than left out.
                bundle.putString("phone", phone)
                bundle.putString("countryCode", countryCode)
                return bundle
            }
    }

    companion object {
        fun toAccountMerge(phone: String? = null, countryCode: String? = null): NavDirections = ActionSettingsToAccountMerge(
            phone = phone,
            countryCode = countryCode
        )
        fun toConsent(consentLevels: IntArray?): NavDirections = ActionSettingsToConsent(consentLevels = consentLevels)
    }

}
