package onboarding

import app.hallow.android.models.onboarding.OnboardingStepContent

/** What the multi-select step's view model reports to its screen. */
sealed interface MultiSelectEvent {
    data object Start : MultiSelectEvent
    data object Finish : MultiSelectEvent
    /** The choices were sent; [selectedItems] are the ones chosen. */
    data class ContentLoaded(val selectedItems: List<OnboardingStepContent>) : MultiSelectEvent
    data class LoadFailed(val exception: Throwable) : MultiSelectEvent
}

/** A row of the multi-select step's option list, as its screen state holds it. */
class MultiSelectContent
