/*
 * Turns a navigation argument Bundle into a typed CollectionFragmentArgs, checking that the
 * required key is present and filling defaults for optional ones. fromBundle reads each key in
 * turn and passes all six values to the constructor in declaration order. Only collectionId must
 * be present; every other key falls back to null, AutoPlayCommand.NONE or -1 when absent.
 */
package prayer

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionFilter
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * collectionId has no default, so fromBundle rejects a bundle without it; every other property has
 * a default matching what fromBundle uses for an absent key.
 */
data class CollectionFragmentArgs(
    val collectionId: Int, // required
    val legacyCollectionType: String? = null,
    val collectionFilter: CollectionFilter? = null,
    val collection: Collection? = null,
    val autoPlayCommand: AutoPlayCommand = AutoPlayCommand.NONE,
    val communityId: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CollectionFragmentArgs {
            // Setting the class loader before any read lets the bundle unmarshal this app's
            // Parcelable or Serializable classes; the framework's default loader may not find
            // them.
            bundle.classLoader = CollectionFragmentArgs::class.java.classLoader
            val __collectionId : Int
            if (bundle.containsKey("collectionId")) {
                __collectionId = bundle.getInt("collectionId")
            } else {
                // A missing collectionId fails fast here rather than using a silent default such
                // as 0.
                throw IllegalArgumentException("Required argument \"collectionId\" is missing and does not have an android:defaultValue")
            }
            val __legacyCollectionType : String?
            if (bundle.containsKey("legacyCollectionType")) {
                // The key can be present yet hold null, which is why the type stays nullable even
                // in this branch.
                __legacyCollectionType = bundle.getString("legacyCollectionType")
            } else {
                __legacyCollectionType = null
            }
            val __collectionFilter : CollectionFilter?
            if (bundle.containsKey("collectionFilter")) {
                // The check depends only on the class, not on the stored value, so it either
                // always passes or always throws for CollectionFilter.
                if (Parcelable::class.java.isAssignableFrom(CollectionFilter::class.java) ||
                    Serializable::class.java.isAssignableFrom(CollectionFilter::class.java)) {
                    // The nullable cast lets a stored null through as null, but a stored value of
                    // another type throws ClassCastException.
                    __collectionFilter =
                        bundle.get("collectionFilter") as CollectionFilter?
                } else {
                    throw UnsupportedOperationException(CollectionFilter::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum.")
                }
            } else {
                __collectionFilter = null
            }
            val __collection : Collection?
            if (bundle.containsKey("collection")) {
                if (Parcelable::class.java.isAssignableFrom(Collection::class.java) ||
                    Serializable::class.java.isAssignableFrom(Collection::class.java)) {
                    __collection =
                        bundle.get("collection") as Collection?
                } else {
                    throw UnsupportedOperationException(Collection::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum.")
                }
            } else {
                __collection = null
            }
            val __autoPlayCommand : AutoPlayCommand
            if (bundle.containsKey("autoPlayCommand")) {
                if (Parcelable::class.java.isAssignableFrom(AutoPlayCommand::class.java) ||
                    Serializable::class.java.isAssignableFrom(AutoPlayCommand::class.java)) {
                    // Unlike the nullable arguments, a present key holding null is rejected here,
                    // while an absent key gets NONE.
                    __autoPlayCommand =
                        bundle.get("autoPlayCommand") as AutoPlayCommand?
                            ?: throw IllegalArgumentException("Argument \"autoPlayCommand\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AutoPlayCommand::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum.")
                }
            } else {
                __autoPlayCommand = AutoPlayCommand.NONE
            }
            val __communityId : Int
            if (bundle.containsKey("communityId")) {
                __communityId = bundle.getInt("communityId")
            } else {
                // Without the key, communityId becomes -1, the same as the constructor default.
                __communityId = -1
            }
            // Arguments are positional, so their order must match the constructor's parameter
            // order.
            return CollectionFragmentArgs(__collectionId, __legacyCollectionType,
                    __collectionFilter, __collection, __autoPlayCommand, __communityId)
        }
    }
}
