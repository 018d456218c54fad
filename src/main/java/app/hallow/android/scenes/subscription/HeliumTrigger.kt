/*
 * Holds the trigger name the paywall service looks up. It is a Parcelable data class, so it can
 * travel as a navigation argument and compares by value.
 */
package app.hallow.android.scenes.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeliumTrigger(val value: String) : Parcelable {
    companion object {
        val onboarding = HeliumTrigger("onboardingTrigger_")

        val upgrade = HeliumTrigger("upgrade")

        // The triggers the screens ask for by name; each value is the trigger's name on the
        // paywall service.
        val standard = HeliumTrigger("standard")
        val lockedPrayer = HeliumTrigger("lockedPrayer")
        /**
         * trigger, default() and defaultTrigger() all return the same standard instance.
         */
        val trigger = standard

        fun default() = standard
        fun defaultTrigger() = standard
        /**
         * Each of these functions builds a new instance per call, which still equals any other
         * trigger with the same value.
         */
        fun startup() = HeliumTrigger("startup")
        fun forOnboarding() = onboarding
        fun fromProfile() = HeliumTrigger("profile")
        fun lockedContent() = HeliumTrigger("lockedContent")
        /**
         * Returns the same value as lockedContent().
         */
        fun contentLocked() = lockedContent()
        fun prayerSelection() = HeliumTrigger("prayerSelection")
        fun communityChallenge() = HeliumTrigger("communityChallenge")
    }
}
