/*
 * Creates directions for the global pray-with-community action, carrying a collection and a
 * content id. Callers get a NavDirections from the factory, and the private data class builds a
 * fresh argument Bundle on each read.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.Collection
import androidx.navigation.NavDirections
import java.io.Serializable

abstract class GlobalPrayWithCommunityDirections {
  companion object {
    fun newActionGlobalPrayWithCommunity(collection: Collection, contentId: Int): NavDirections =
        ActionGlobalPrayWithCommunity(collection, contentId)
  }

  private data class ActionGlobalPrayWithCommunity(
    val collection: Collection,
    val contentId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_pray_with_community

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("contentId", this.contentId)
        // The collection is stored as a Parcelable if its class implements that interface,
        // otherwise as a Serializable. If it implements neither, reading arguments throws
        // UnsupportedOperationException instead of navigating.
        if (Parcelable::class.java.isAssignableFrom(Collection::class.java)) {
          result.putParcelable("collection", this.collection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Collection::class.java)) {
          result.putSerializable("collection", this.collection as Serializable)
        } else {
          throw UnsupportedOperationException(Collection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
