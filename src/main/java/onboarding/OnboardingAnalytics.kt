/*
 * Reports onboarding progress to two sinks: EventRepository gets an event name built from the step
 * id, and the Segment tracker gets named events carrying step, screen and flow values. Seen,
 * completed and skipped steps go to both; choice selections go only to the tracker.
 */
package onboarding

import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.SensitiveQuestion
import app.hallow.android.repositories.EventRepository
import app.hallow.android.utilities.SegmentAnalyticsTracker

class OnboardingAnalytics(
    private val tracker: SegmentAnalyticsTracker,
    private val eventRepository: EventRepository
) {
    fun logStepSeen(tag: String?, step: OnboardingStep) {
        eventRepository.trackEvent("onboarding-seen-${step.id}")
        // A missing flow tag is sent as an empty string here, but as "default" for choice events.
        tracker.trackScreenViewed(
            step.name,
            "flow_name" to (tag ?: ""),
            "step" to step.id
        )
    }

    fun logStepCompleted(tag: String?, step: OnboardingStep) {
        eventRepository.trackEvent("onboarding-completed-${step.id}")
        tracker.trackEventWithValues(
            "Completed Onboarding Step",
            "step" to step.id,
            "screen_name" to step.name,
            "flow_name" to (tag ?: "")
        )
    }

    fun logStepSkipped(tag: String?, step: OnboardingStep) {
        eventRepository.trackEvent("onboarding-skipped-${step.id}")
        tracker.trackEventWithValues(
            "Skipped Onboarding Step",
            "step" to step.id,
            "screen_name" to step.name,
            "flow_name" to (tag ?: "")
        )
    }

    /**
     * Wraps one choice in a list so both selection paths send the same event.
     */
    fun logChoiceSelected(step: OnboardingStep, selectedChoice: OnboardingStepContent, tag: String?) {
        logChoicesSelected(step, listOf(selectedChoice), tag)
    }

    /**
     * Only a SensitiveQuestion with isSensitive false is reported; any other step sends nothing.
     * Picks A and B send choice_selected as [A.id, B.id].
     */
    fun logChoicesSelected(step: OnboardingStep, selectedChoice: List<OnboardingStepContent>, tag: String?) {
        (step as? SensitiveQuestion)?.let {
            if (!it.isSensitive) {
                tracker.trackEventWithValues(
                    "Selected Choice",
                    "screen_name" to step.name,
                    "flow_name" to (tag ?: "default"),
                    "choice_selected" to selectedChoice.map { choice -> choice.id }
                )
            }
        }
    }
}
