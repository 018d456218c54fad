/*
 * Builds the navigation request for the global collection action. The companion factory fills in
 * defaults and wraps the values in a private data class. Callers only ever see the NavDirections
 * interface, so the holder type cannot be built or named elsewhere. The Navigation library reads
 * actionId and then arguments, and each read of arguments makes a new Bundle from the stored
 * values.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionFilter
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor keeps this outer class from being instantiated, so it serves only as a
 * holder for the companion factory.
 */
public class CollectionNavDirections private constructor() {
  @Suppress("ClassName")
  private data class ActionGlobalCollection(
    public val collectionId: Int,
    public val legacyCollectionType: String?,
    public val collectionFilter: CollectionFilter?,
    public val collection: Collection?,
    public val autoPlayCommand: AutoPlayCommand,
    public val communityId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_collection

    /**
     * Every access builds a fresh Bundle, so a caller that changes the returned Bundle does not
     * affect later reads. Each key is spelled the same as its property.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("collectionId", this.collectionId)
      result.putString("legacyCollectionType", this.legacyCollectionType)
      // The check runs at runtime against the class, not the value, and Parcelable is tried first.
      // If the type were neither Parcelable nor Serializable, the key would simply be left out.
      // The nullable cast lets a null filter be stored under the key as a null value.
      if (Parcelable::class.java.isAssignableFrom(CollectionFilter::class.java)) {
        result.putParcelable("collectionFilter", this.collectionFilter as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CollectionFilter::class.java)) {
        result.putSerializable("collectionFilter", this.collectionFilter as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Collection::class.java)) {
        result.putParcelable("collection", this.collection as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Collection::class.java)) {
        result.putSerializable("collection", this.collection as Serializable?)
      }
      // autoPlayCommand is non-null, so a non-null cast is used here, unlike the filter and
      // collection branches above.
      if (Parcelable::class.java.isAssignableFrom(AutoPlayCommand::class.java)) {
        result.putParcelable("autoPlayCommand", this.autoPlayCommand as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AutoPlayCommand::class.java)) {
        result.putSerializable("autoPlayCommand", this.autoPlayCommand as Serializable)
      }
      result.putInt("communityId", this.communityId)
      return result
    }
  }

  public companion object {
    /**
     * For example, actionGlobalCollection(5) gives collectionId 5, null for the three nullable
     * keys, AutoPlayCommand.NONE and communityId -1.
     */
    public fun actionGlobalCollection(
      collectionId: Int,
      legacyCollectionType: String? = null,
      collectionFilter: CollectionFilter? = null,
      collection: Collection? = null,
      autoPlayCommand: AutoPlayCommand = AutoPlayCommand.NONE,
      communityId: Int = -1
    ): NavDirections = ActionGlobalCollection(
      collectionId,
      legacyCollectionType,
      collectionFilter,
      collection,
      autoPlayCommand,
      communityId
    )
  }
}
