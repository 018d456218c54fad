package app.hallow.android.scenes.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed as a navigation argument.
 */
@Parcelize
data class HeliumTrigger(val value: String) : Parcelable {
    companion object {
        val onboarding = HeliumTrigger("onboardingTrigger_")

        val upgrade = HeliumTrigger("upgrade")
    }
}
