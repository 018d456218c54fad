/*
 * Handles a heart tap on a post: invoking it logs a heart-tap analytics event, then forwards the
 * new liked state and the post to setPostLiked, so the event is sent before the update runs.
 */
package pages

import app.hallow.android.models.community.Post
import app.hallow.android.utilities.EventLogger
import dagger.Lazy

class HeartTapTracker(
    private val analytics: Lazy<EventLogger>,
    private val communityProvider: CommunityProvider,
    private val screenName: String,
    private val sectionRepository: CommunityViewModel
)
{
    suspend operator fun invoke(liked: Boolean, messageData: Post) {
        // Spread into logEvent as vararg pairs; action is "like" when liked is true, otherwise
        // "unlike".
        val properties = arrayOf(
            "location" to "card",
            "community_id" to communityProvider.communityId,
            "action" to if(liked) "like" else "unlike",
            "poster_user_id" to messageData.user.id,
            "screen_name" to screenName
        )

        analytics.get().logEvent("Tapped Heart Intro Post", *properties)

        sectionRepository.setPostLiked(liked, messageData)
    }
}
