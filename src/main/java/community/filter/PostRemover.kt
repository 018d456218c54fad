/*
 * Removes a community post either through the community repository when the current user wrote it,
 * or through the moderation repository when an admin removes someone else's post. `removePost`
 * first checks that the caller may remove the post, then picks the deletion path, and logs an
 * analytics event only when that deletion succeeds. The analytics tracker is injected lazily, so
 * it is only resolved once a removal has succeeded.
 */
package community.filter

import app.hallow.android.models.community.Post
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.ModerationRepository
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.utilities.Result
import dagger.Lazy
import javax.inject.Inject

class PostRemover @Inject constructor(
        private val moderationRepository: ModerationRepository,
        private val communityRepository: CommunityRepository,
        private val tracker: Lazy<AnalyticsTracker>,
) {
    private suspend fun deleteOwnPost(post: Post): Result<Unit> {
        return communityRepository.removePost(post.id)
    }

    private suspend fun deleteAsAdmin(communityId: Int, post: Post): Result<Unit> {
        return moderationRepository.removePostOptimistically(communityId, post.id)
    }

    suspend fun removePost(
        post: Post,
        isAdmin: Boolean,
        communityId: Int?,
        button: String?,
        screenName: String?
    ): Result<Unit> {
        val postOwner = post.user
        val isOwnPost: Boolean = postOwner.isSelf
        // A post by someone else needs both admin rights and a community ID; the non-admin message
        // wins when both are missing, while isAdmin=true with communityId=null throws the
        // community-ID message.
        if (!isOwnPost && (!isAdmin || communityId == null)) {
            throw IllegalStateException(
                when {
                    !isAdmin -> "Must be an admin to remove another user's posts"
                    else -> "Must provide a community ID to remove a post as an admin"
                }
            )
        }
        // Authorship is checked first, so an admin removing their own post still goes through
        // `deleteOwnPost`; in the else branch the guard above has already ensured communityId is
        // non-null.
        val result: Result<Unit> = when {
            isOwnPost -> deleteOwnPost(post)
            else -> deleteAsAdmin(communityId!!, post)
        }

        // Failed results are returned to the caller without an analytics event; a successful one
        // logs the caller-supplied button and screen name, either of which may be null.
        if (result is Result.Success) {
            tracker.get().logEvent(
                "Removed Post",
                "is_admin" to isAdmin,
                "type" to post.referenceType.analyticsName,
                "community_id" to communityId,
                "button" to button,
                "screen_name" to screenName,
            )
        }
        return result
    }
}
