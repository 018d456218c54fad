/*
 * Describes the payment offer given to the payments web screen, as one of four Parcelable variants
 * that can travel in a navigation Bundle. Default is built from trial eligibility by createConfig.
 * The other variants take a price id and promo code from the caller, and WelcomeBackTrial and
 * ParishPromo add content fields.
 */
package app.hallow.android.scenes.payments.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Because the interface is sealed, a when over PaymentsConfig can cover all four variants without
 * an else branch.
 */
sealed interface PaymentsConfig : Parcelable {
    @Parcelize
    data class Default(
        val isTrialEligible: Boolean,
        val priceId1: String,
        val priceId2: String,
        val promoCode1: String?,
        val promoCode2: String?
    ) : PaymentsConfig {
        companion object {
            fun createConfig(isEligible: Boolean, isExcluded: Boolean) : Default {
                // A trial applies only when the user is eligible and not excluded: eligible and
                // not excluded gives true, while eligible but excluded gives false.
                val useTrial = isEligible && !isExcluded

                return Default(
                    isTrialEligible = useTrial,
                    priceId1 = "KD4REK",
                    priceId2 = if (useTrial) "KD4REK" else "8EK36J",
                    promoCode1 = if (useTrial) "android_free_trial" else "android_no_trial",
                    promoCode2 = if (useTrial) "android_paid_trial" else "android_no_trial"
                )
            }
        }
    }

    @Parcelize
    data class WelcomeBackTrial(
        val priceId: String,
        val promoCode: String,
        val contentType: String,
        val contentTitle: String,
        val contentDescription: String,
        val contentImageUrl: String,
        val contentColor: String,
        val isCloseButton: Boolean = false,
        val isUnlockContent: Boolean = false
    ) : PaymentsConfig

    @Parcelize
    data class ParishOnboarding(
        val priceId: String,
        val promoCode: String
    ) : PaymentsConfig

    @Parcelize
    data class ParishPromo(
        val priceId: String,
        val promoCode: String,
        val packageTier: String,
        val isTrial: Boolean,
        val contentTitle: String,
        val contentColor: String,
        val contentImageUrl: String,
        val communityImageUrl: String?,
        val communityName: String,
        val communityId: Int
    ) : PaymentsConfig
}
