/*
 * A contract for the community actions pages trigger, from liking and removing posts to leaving a
 * community and opening intentions. Results come back as ApiResult or Result, and navigation-type
 * actions take the Navigator they happen on. Sections read the implementation from
 * LocalCommunityViewModel, which fails if no provider is present.
 */
package pages

import app.hallow.android.models.community.IntentionStory
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.CommunityDaily
import app.hallow.android.models.community.Post
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.Result

/**
 * What the community sections do with posts, communities and intentions; [coordinator] is the
 * screen it happens on. The screens' base provides the app's handler (CommunityActionHandler)
 * through [LocalCommunityViewModel].
 */
interface CommunityViewModel {
    /**
     * Suspends for the server call and returns its ApiResult, with an unspecified payload type.
     */
    suspend fun setPostLiked(liked: Boolean, post: Post): ApiResult<*>

    fun showFlagRecord(id: Long, type: FlaggableType, coordinator: Navigator)

    /**
     * The post, despite the parameter name, is passed together with the feed's current listing
     * options.
     */
    suspend fun removePost(postId: Post, showHiddenPosts: Boolean, limit: Int?, postTab: String, filter: String): Result<Unit>

    /**
     * Suspends and returns a Result that may carry no Community.
     */
    suspend fun shouldShowIntroPost(communityId: Int, desc: String, coordinator: Navigator): Result<Community?>

    suspend fun leaveCommunity(communityId: Int): Result<Unit>

    suspend fun loadCommunityDaily(contentId: Int, coordinator: Navigator): Result<CommunityDaily>

    fun navigateToCommunity(coordinator: Navigator)

    fun showAddIntention(orgId: Int?, coordinator: Navigator)

    /**
     * Identifies the tapped post by position values together with the possibly-null Post.
     */
    fun openPost(coordinator: Navigator, div: Int, parentPosition: Int, position: Int, post: Post?)

    fun showIntentions(orgId: Int, intentions: List<IntentionStory>, currentRecipientUserId: Int?, joinedCommunity: Boolean, coordinator: Navigator)

    fun showRemovePost(coordinator: Navigator, removedUserId: Int, post: Post.PromptResponsePost)
}

/**
 * No default exists: reading it without a provider throws. Being static, a new provided value
 * recomposes everything under the provider.
 */
val LocalCommunityViewModel: ProvidableCompositionLocal<CommunityViewModel> =
    staticCompositionLocalOf { error("No CommunityViewModel provided") }
