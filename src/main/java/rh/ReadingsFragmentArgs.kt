/*
 * Holds the one required deeplink argument for a navigation destination and rebuilds it from a
 * Bundle via fromBundle. Equality, hashing and printing depend only on that deeplink.
 */
package rh

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.deeplink.Deeplink
import java.io.Serializable

class ReadingsFragmentArgs(
    val deeplink: Deeplink,
) : androidx.navigation.NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadingsFragmentArgs) return false

        if (deeplink != other.deeplink) return false

        return true
    }

    override fun hashCode(): Int {
        return deeplink.hashCode()
    }

    override fun toString(): String {
        return "ReadingsFragmentArgs(deeplink=$deeplink)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadingsFragmentArgs {
            // Sets the class loader before reading so the bundle can unmarshal the Deeplink class.
            bundle.classLoader = ReadingsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("deeplink")) {
                throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
            }
            // This check has the same result on every call, so Deeplink is either always read and
            // cast or fromBundle always throws. A key that is present but holds null is rejected.
            val deeplink = if (Parcelable::class.java.isAssignableFrom(Deeplink::class.java) ||
                            Serializable::class.java.isAssignableFrom(Deeplink::class.java)) {
                bundle.get("deeplink") as Deeplink? ?: throw IllegalArgumentException("Argument \"deeplink\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException("${Deeplink::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return ReadingsFragmentArgs(deeplink)
        }
    }
}
