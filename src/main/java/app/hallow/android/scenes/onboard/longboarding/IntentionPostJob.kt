/*
 * Posts one intention as a purple-gradient story that is not shared with friends or any community,
 * then logs a "Posted Intention" event with the step name and category. All inputs are fixed in
 * the constructor, so run is the only entry point and must be called from a coroutine.
 */
package app.hallow.android.scenes.onboard.longboarding

import app.hallow.android.models.community.IntentionStoryRequest
import app.hallow.android.models.community.PrayerRequestGradient
import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.EventTracker

class IntentionPostJob(
    private val intentionText: String,
    private val repository: IntentionsRepository,
    private val tracker: EventTracker,
    private val step: OnboardingStep,
    private val categoryName: String?,
) {
    suspend fun run() {
        val result = repository.postIntention(
            IntentionStoryRequest(
                text = intentionText,
                gradientId = PrayerRequestGradient.PURPLE.id,
                sharedWithFriends = false,
                sharedWithCommunities = emptyList(),
                sharedWithHallow = true
            )
        )
        // Only an ApiSuccess result is tracked; any other result is ignored here, with no retry
        // and no error raised.
        if (result is ApiResult.ApiSuccess) {
            tracker.trackEvent(
                "Posted Intention",
                "screen_name" to step.name,
                "category" to categoryName
            )
        }
    }
}
