/*
 * Holds the arguments for the post details screen and rebuilds them from a Bundle. fromBundle
 * requires an Int under "postId" and reads an optional Post under "post", which stays null when
 * that key is absent.
 */
package community

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.community.Post
import androidx.navigation.NavArgs
import java.io.Serializable

data class PostDetailsFragmentArgs(
    val postId: Int,
    val post: Post?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostDetailsFragmentArgs {
            // Sets the bundle's class loader before any read, so a parcelled Post can be
            // unmarshalled with this app's classes.
            bundle.classLoader = PostDetailsFragmentArgs::class.java.classLoader
            val __postId : Int
            if (bundle.containsKey("postId")) {
                __postId = bundle.getInt("postId")
            } else {
                throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
            }
            val __post : Post?
            if (bundle.containsKey("post")) {
                // This check runs at run time. If Post implements neither interface, the read
                // fails with UnsupportedOperationException rather than casting.
                if (Parcelable::class.java.isAssignableFrom(Post::class.java) ||
                        Serializable::class.java.isAssignableFrom(Post::class.java)) {
                    __post = bundle.get("post") as Post?
                } else {
                    throw
                    UnsupportedOperationException(Post::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __post = null
            }
            return PostDetailsFragmentArgs(__postId, __post)
        }
    }
}
