/*
 * Carries the text, gradient and sharing targets for a new intention story.
 */
package app.hallow.android.models.community

data class IntentionStoryRequest(val text: String, val gradientId:Int, val sharedWithFriends:Boolean, val sharedWithCommunities:List<Int>, val sharedWithHallow: Boolean = false)
