/*
 * Labels each screen of the onboarding flow as either an authentication screen or a content step,
 * and marks which ones count as primer steps.
 */
package app.hallow.android.scenes.onboard.longboarding

import app.hallow.android.models.onboarding.ChurchPersonalizationPrimerStep
import app.hallow.android.models.onboarding.CommunityPromoSubscriptionStep
import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.models.onboarding.PrimerOnboardingStep
import app.hallow.android.models.onboarding.PrimerQuoteOnboardingStep
import authscreens.AuthScreen

sealed interface OnboardingDestination {
    data class Authentication(val authScreen: AuthScreen) : OnboardingDestination {
        /**
         * Only the account creation screen counts as a primer; any other AuthScreen gives false.
         */
        override val isPrimerStep = authScreen == AuthScreen.ACCOUNT_CREATION
    }

    data class Onboarding(val step: OnboardingStep) : OnboardingDestination {
        /**
         * Exactly four step types count as primers; every other step gives false.
         */
        override val isPrimerStep = step is PrimerOnboardingStep
                || step is PrimerQuoteOnboardingStep
                || step is ChurchPersonalizationPrimerStep
                || step is CommunityPromoSubscriptionStep
    }

    val isPrimerStep: Boolean
}
