/*
 * User inputs the post details screen can send. Most are payload-free singletons; only prayer
 * clicks, user clicks and like updates carry data.
 */
package app.hallow.android.scenes.community.landing.postdetails

import app.hallow.android.models.community.UserProfile

sealed interface PostDetailsEvent {
    object OnBackPressed : PostDetailsEvent
    object OnEdit : PostDetailsEvent
    object OnComment : PostDetailsEvent
    object OnLike : PostDetailsEvent
    object OnShare : PostDetailsEvent
    object OnMore : PostDetailsEvent
    object OnRefresh : PostDetailsEvent
    data class OnPrayerClick(val prayerId: Int) : PostDetailsEvent
    object OnDismiss : PostDetailsEvent
    object OnRetry : PostDetailsEvent
    object OnLoadMore : PostDetailsEvent
    object OnFollow : PostDetailsEvent
    object OnDelete : PostDetailsEvent
    data class OnUserClick(val user: UserProfile) : PostDetailsEvent
    object OnReplyClick : PostDetailsEvent
    /**
     * Carries the target like state as a boolean, unlike OnLike, which carries none.
     */
    data class UpdateLike(val isLiking: Boolean) : PostDetailsEvent
}
