/*
 * Rebuilds the welcome-message editor's navigation arguments from a Bundle. The community entry
 * must be present, non-null and of a Parcelable or Serializable type, otherwise an exception is
 * thrown.
 */
package app.welcomemessage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.models.community.Community
import java.io.Serializable

data class EditWelcomeMessageFragmentArgs(val community: Community) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): EditWelcomeMessageFragmentArgs {
            // The bundle's class loader is set to the app's loader so a parcelled Community can be
            // unmarshalled from it.
            __bundle.classLoader = EditWelcomeMessageFragmentArgs::class.java.classLoader
            val __community: Community?
            if (!__bundle.containsKey("community")) {
                throw IllegalArgumentException("Required argument \"community\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(Community::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Community::class.java)
                ) {
                    throw UnsupportedOperationException("${Community::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null passes the presence check and is
                // rejected here instead.
                __community = __bundle.get("community") as Community?
                if (__community == null) {
                    throw IllegalArgumentException("Argument \"community\" is marked as non-null but was passed a null value.")
                } else {
                    return EditWelcomeMessageFragmentArgs(__community)
                }
            }
        }
    }
}
