/*
 * One-shot commands the post details view model emits for the fragment to carry out; each maps to
 * one branch of the fragment's handler.
 */
package app.hallow.android.scenes.community.landing.postdetails

import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.UserProfile

sealed interface PostDetailsAction {
    object Dismiss: PostDetailsAction
    /**
     * The id and type are passed together to the flag dialog.
     */
    data class Report(val id: Long, val type: FlaggableType): PostDetailsAction
    data class OpenUserProfile(val userProfile: UserProfile): PostDetailsAction
    object OpenAuthorProfile: PostDetailsAction
    data class OpenPrayerDetails(val prayerId: Int): PostDetailsAction
    object OpenCommunity: PostDetailsAction
    object SharePost: PostDetailsAction
}
