/*
 * Rebuilds the pray-with-community navigation arguments from a Bundle. fromBundle reads an
 * optional contentId and a required collection, then builds the data class from them. A missing,
 * null or wrongly typed collection makes it throw instead of returning.
 */
package community.praywithcommunity

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.Collection
import androidx.navigation.NavArgs
import java.io.Serializable

data class PrayWithCommunityFragmentArgs(
  val collection: Collection,
  val contentId: Int,
) : NavArgs {
  companion object {
    /**
     * @param bundle containing navigation arguments.
     * @return A new instance of PrayWithCommunityFragmentArgs created from the navigation arguments.
     * @throws IllegalArgumentException if required safe args are missing, or argument types don't match the navigation arguments.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): PrayWithCommunityFragmentArgs {
      // The class loader is set before any read, so the Parcelable Collection can be unmarshalled
      // with the app's classes.
      bundle.classLoader = PrayWithCommunityFragmentArgs::class.java.classLoader
      val __contentId : Int
      if (bundle.containsKey("contentId")) {
        __contentId = bundle.getInt("contentId")
      } else {
        // An absent key gives -1 rather than null, so -1 marks a missing content id.
        __contentId = -1
      }
      val __collection : Collection?
      if (bundle.containsKey("collection")) {
        // This runtime check on the Collection type throws UnsupportedOperationException, not
        // IllegalArgumentException, when it fails.
        if (Parcelable::class.java.isAssignableFrom(Collection::class.java) ||
            Serializable::class.java.isAssignableFrom(Collection::class.java)) {
          // The cast is to a nullable type, so a stored null gets past this line and is rejected
          // on the next one.
          __collection = bundle.get("collection") as Collection?
        } else {
          throw UnsupportedOperationException(Collection::class.java.getName()
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__collection == null) {throw IllegalArgumentException("Argument \"collection\" is marked as non-null but was passed a null value.")}
      } else {
        throw IllegalArgumentException("Required argument \"collection\" is missing and does not have an android:defaultValue")
      }
      return PrayWithCommunityFragmentArgs(__collection, __contentId)
    }
  }
}
