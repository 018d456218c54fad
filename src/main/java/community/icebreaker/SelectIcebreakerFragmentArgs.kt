/*
 * Rebuilds the icebreaker selection screen's navigation arguments from a Bundle. fromBundle checks
 * each required key in turn and throws IllegalArgumentException when a key is missing or holds
 * null. It reads the community with a generic get after confirming that Community is Parcelable or
 * Serializable, and reads the icebreakers as a parcelable array cast element by element.
 */
package community.icebreaker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.Icebreaker
import java.io.Serializable

data class SelectIcebreakerFragmentArgs(
    val community: Community,
    val icebreakers: Array<Icebreaker>
    ) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectIcebreakerFragmentArgs {
            // The class loader is set before any read so that unparcelling can resolve the app's
            // own model classes rather than only framework ones.
            bundle.classLoader = SelectIcebreakerFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("community")) {
                throw IllegalArgumentException("Required argument \"community\" is missing and does not have an android:defaultValue")
            }
            // This type check runs after the presence check and before the read, and fails with
            // UnsupportedOperationException instead of IllegalArgumentException.
            if (!Parcelable::class.java.isAssignableFrom(Community::class.java) &&
                !Serializable::class.java.isAssignableFrom(Community::class.java)
            ) {
                throw UnsupportedOperationException(Community::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is reported separately from a missing key.
            val community = bundle.get("community") as Community? ?: throw IllegalArgumentException("Argument \"community\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("icebreakers")) {
                throw IllegalArgumentException("Required argument \"icebreakers\" is missing and does not have an android:defaultValue")
            }
            // Each element is cast to Icebreaker and copied into a new typed array, so an element
            // of another type raises ClassCastException here.
            val icebreakers = (bundle.getParcelableArray("icebreakers")?.map { it as Icebreaker }?.toTypedArray() ?: throw java.lang.IllegalArgumentException("Argument \"icebreakers\" is marked as non-null but was passed a null value."))
            return SelectIcebreakerFragmentArgs(community, icebreakers)
        }
    }
}
