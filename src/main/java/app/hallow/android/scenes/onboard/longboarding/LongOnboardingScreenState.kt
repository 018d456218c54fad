package app.hallow.android.scenes.onboard.longboarding

import app.hallow.android.models.onboarding.SubscriptionOnboardingStep
import onboarding.OnboardingRouter

/**
 * isStepNavigable is declared in the body, so every copy() recomputes it from navigationSteps and
 * stepIndex, and it is left out of equals, hashCode and componentN. With an empty navigationSteps
 * or an out-of-range stepIndex, getOrNull yields null and the state counts as navigable.
 */
data class LongOnboardingScreenState(
    val navigationSteps: List<OnboardingDestination> = emptyList(),
    val stepIndex: Int = 0,
    val stepGroups: List<List<OnboardingDestination>> = emptyList(),
    val groupProgressList: List<Float> = emptyList(),
    val currentGroupIndex: Int = 0,
    val groupStepIndex: Int = 0,
    val isLoading: Boolean = false,

    val showHeliumSubScreen: Boolean = false,
    val installmentSubscriptionState: OnboardingRouter? = null,
    val hasExpiredSubscription: Boolean = false,
    val hasExclusiveTrialAvailable: Boolean = false,
    val isExclusiveTrialUnavailable: Boolean = false,
    val hasCommunityInvite: Boolean = false,

    val showWebSubScreen: Boolean = false,

    val isLoadingSubscription: Boolean = false,
    val showNotificationReminder: Boolean = false,

    val isNew: Boolean = false,

    val phoneNumber: String = "",

    val email: String = "",
    val fromAccountCreation: Boolean = false,

    val minStepIndex: Int = -1,
    val skippedMagicLink: Boolean = false,
    val skippedIntentionConfirmation: Boolean = false,

    val isSharingPrayerCompletions: Boolean = true,

    val communityName: String? = null,
    val communityImageUrl: String? = null,
    val communityId: Int? = null,
    val userFirstName: String? = null,

    val hasHadTrial: Boolean? = null,

    val showProgressBar: Boolean = true,

    ) {
    // False when the current step is a primer step or a subscription step.
    val isStepNavigable: Boolean = navigationSteps.getOrNull(stepIndex).let { step ->
        step?.isPrimerStep == true || (step as? OnboardingDestination.Onboarding)?.step is SubscriptionOnboardingStep
    }.not()

    val currentPage: OnboardingDestination? get() = navigationSteps.getOrNull(stepIndex)
}
