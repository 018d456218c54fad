/*
 * Rebuilds the community navigation argument from a Bundle and fails fast with an exception when
 * the key is absent, holds null, or the Community type cannot be stored in a bundle.
 */
package providers

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.community.Community
import androidx.navigation.NavArgs
import java.io.Serializable

data class CommunityPermissionsFragmentArgs(
    val community: Community
) : NavArgs {

    companion object {
        @Suppress("NAME_SHADOWING")
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommunityPermissionsFragmentArgs {
            // The class loader is set before reading so the stored Community can be unparcelled
            // with this app's classes.
            bundle.classLoader = CommunityPermissionsFragmentArgs::class.java.classLoader
            val community: Community?
            if (bundle.containsKey("community")) {
                // The value is read only when Community is Parcelable or Serializable; any other
                // type throws UnsupportedOperationException.
                community = if (Parcelable::class.java.isAssignableFrom(Community::class.java) ||
                    Serializable::class.java.isAssignableFrom(Community::class.java)) {
                    bundle.get("community") as Community?
                } else {
                    throw UnsupportedOperationException(Community::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected, because the argument is
                // declared non-null.
                if (community == null) {
                    throw IllegalArgumentException("Argument \"community\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"community\" is missing and does not have an android:defaultValue")
            }
            return CommunityPermissionsFragmentArgs(community)
        }
    }
}
