/*
 * Builds NavDirections for the global post details action from a required post id and an optional
 * Post. Factory.create passes both to the private action. The arguments getter stores the Post as
 * Parcelable or Serializable, depending on which interface the Post class implements.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.community.Post
import java.io.Serializable

abstract class PostDetailsDirections {
    private data class PostDetailsAction(
        val postId: Int,
        val post: Post?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_post_details

        override val arguments: Bundle
                get() {
                val result = Bundle()
                // postId is always written; create gives it no default value.
                result.putInt("postId", this@PostDetailsAction.postId)
                // Decided by the Post class, not by the value. A null post is stored as a null
                // entry, and if Post supports neither interface the "post" key is left out without
                // error.
                if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                    result.putParcelable("post", this@PostDetailsAction.post as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                    result.putSerializable("post", this@PostDetailsAction.post as Serializable?)
                }
                return result
            }

        override fun toString(): String = "ActionGlobalPostDetails(postId=$postId, post=$post)"
    }

    companion object Factory {
        fun create(postId: Int, post: Post? = null): NavDirections = PostDetailsAction(postId, post)
    }
}
