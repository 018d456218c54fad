/*
 * Defines the common shape of posts written by a group user: the author, a title, an optional
 * image, reply and reaction summaries, and whether users can interact with the post.
 */
package app.hallow.android.models.feed

import android.content.Context
import android.graphics.drawable.Drawable

import app.hallow.android.models.GroupUser

interface UserPost: Post {
    val user: GroupUser
    /**
     * By default there is no interaction and no image unless an implementation overrides these.
     */
    fun canInteract() = false
    fun getImage(context: Context): Drawable? { return null }
    fun getTitle(context: Context): CharSequence?
    val repliesSummary: RepliesSummary?
    val reactionsSummary: ReactionsSummary?
    val textIfApplicable: String?
        get() {
            // Only these four post kinds supply text; any other kind yields null.
            return when (this) {
                is IntentionPost -> this.text
                is MoodCheckPost -> this.text
                is MessagePost -> this.text
                is ReflectionPost -> this.text
                else -> null
            }
        }
}
