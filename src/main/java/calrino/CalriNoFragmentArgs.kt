/*
 * Builds the navigation arguments, one required Community, from a Bundle. fromBundle first points
 * the bundle at this class's loader, then accepts the value only if the "community" key exists,
 * Community is Parcelable or Serializable, and the stored value is non-null. Any other case
 * throws.
 */
package calrino

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.models.community.Community
import java.io.Serializable

data class CalriNoFragmentArgs(val community: Community) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CalriNoFragmentArgs {
            // Set before any read so the stored Community can be unmarshalled with the loader that
            // knows its class.
            bundle.classLoader = CalriNoFragmentArgs::class.java.classLoader
            if (bundle.containsKey("community")) {
                @Suppress("IfThenToElvis")
                return CalriNoFragmentArgs(
                    community = if (Parcelable::class.java.isAssignableFrom(Community::class.java) ||
                        Serializable::class.java.isAssignableFrom(Community::class.java)
                    ) {
                        bundle.get("community") as Community?
                    } else {
                        // Community's type is fixed, so the same branch runs on every call: either
                        // this throw on each call or the read on each call.
                        throw UnsupportedOperationException(
                            Community::class.java.name +
                                    " must implement Parcelable or Serializable or must be an " +
                                    "Enum."
                        )
                    } ?: throw IllegalArgumentException(
                        "Argument \"community\" is marked as non-null but was " +
                                "passed a null value."
                    )
                )
            } else {
                // An absent key fails here with no fallback, while a key holding null fails
                // through the elvis above.
                throw IllegalArgumentException(
                    "Required argument \"community\" is missing and does not have an" +
                            " android:defaultValue"
                )
            }
        }
    }
}
