/*
 * Rebuilds navigation arguments from a Bundle. community is required and must be non-null, while
 * openAdminSettingsManageMembers falls back to false when its key is absent. fromBundle throws
 * instead of returning partially filled args.
 */
package jaltalia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.models.community.Community
import java.io.Serializable

internal data class JaltaLiaFragmentArgs(
    val community: Community,
    val openAdminSettingsManageMembers: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): JaltaLiaFragmentArgs {
            val community :Community?
            val openAdminSettingsManageMembers :Boolean
            // Set before any read so the bundle can unparcel Community using a class loader that
            // can see that class.
            bundle.classLoader = JaltaLiaFragmentArgs::class.java.classLoader
            if (bundle.containsKey("community")) {
                // Checks the Community type itself rather than the stored value, and fails with
                // UnsupportedOperationException if it is neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(Community::class.java) && !Serializable::class.java.isAssignableFrom(Community::class.java)) {
                    throw UnsupportedOperationException(
                        Community::class.java.name + " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                // The nullable cast lets a stored null reach the explicit check below, which
                // reports it as IllegalArgumentException.
                community = bundle["community"] as Community?
                if (community == null) {
                    throw IllegalArgumentException("Argument \"community\" is marked as non-null but was passed a null" +
                        " value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"community\" is missing and does not have an" +
                    " android:defaultValue")
            }
            // For example, a bundle holding only "community" yields false here.
            openAdminSettingsManageMembers =
                if (bundle.containsKey("openAdminSettingsManageMembers")) {
                    bundle.getBoolean("openAdminSettingsManageMembers")
                } else {
                    false
                }
            return JaltaLiaFragmentArgs(community, openAdminSettingsManageMembers)
        }
    }
}
