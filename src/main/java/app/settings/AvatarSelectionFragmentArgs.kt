/*
 * Rebuilds the avatar screen's navigation argument from a Bundle. fromBundle sets the bundle's
 * class loader so the stored Avatar can be read back, requires the "currentAvatar" key, and casts
 * its value, which may be null, to Avatar.
 */
package app.settings

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.Avatar
import androidx.navigation.NavArgs
import java.io.Serializable

data class AvatarSelectionFragmentArgs(
    val currentAvatar: Avatar?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AvatarSelectionFragmentArgs {
            bundle.classLoader = AvatarSelectionFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("currentAvatar")) {
                throw IllegalArgumentException("Required argument \"currentAvatar\" is missing and does not have an android:defaultValue")
            }
            // The key must be present, but its value may be null. Unless Avatar is Parcelable or
            // Serializable, this throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Avatar::class.java) || Serializable::class.java.isAssignableFrom(
                    Avatar::class.java
                )
            ) {
                return AvatarSelectionFragmentArgs(bundle["currentAvatar"] as Avatar?)
            }
            throw UnsupportedOperationException(Avatar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
