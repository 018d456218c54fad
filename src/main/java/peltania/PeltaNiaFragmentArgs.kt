/*
 * Rebuilds this screen's navigation arguments from a Bundle. It requires a non-null "community"
 * entry and throws IllegalArgumentException when that entry is missing or null.
 */
package peltania

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.community.Community
import androidx.navigation.NavArgs
import java.io.Serializable

data class PeltaNiaFragmentArgs(
    val community: Community
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PeltaNiaFragmentArgs {
            // The class loader is set before reading so that a parcelled Community can be
            // unmarshalled with the app's own classes.
            bundle.classLoader = PeltaNiaFragmentArgs::class.java.classLoader
            val community : Community?
            if (bundle.containsKey("community")) {
                // A Community can be read back only if it is Parcelable or Serializable; otherwise
                // reading is refused.
                if (Parcelable::class.java.isAssignableFrom(Community::class.java) ||
                    Serializable::class.java.isAssignableFrom(Community::class.java)) {
                    community = bundle.get("community") as Community?
                } else {
                    throw UnsupportedOperationException(Community::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still fails, because the argument is
                // non-null.
                if (community == null) {
                    throw IllegalArgumentException("Argument \"community\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"community\" is missing and does not have an android:defaultValue")
            }
            return PeltaNiaFragmentArgs(community)
        }
    }
}
