package onboarding

import app.hallow.android.deeplink.Deeplink

/** Where the onboarding view model sends its host next. */
sealed interface OnboardingEvent {
    data class OpenDeeplink(val deeplink: Deeplink) : OnboardingEvent
    data object Complete : OnboardingEvent
    data object RequestNotificationPermission : OnboardingEvent
}
