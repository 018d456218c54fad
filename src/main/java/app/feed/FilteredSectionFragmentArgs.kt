/*
 * Rebuilds the navigation arguments for a filtered-section screen from a Bundle. The Bundle must
 * hold one non-null NamedSection under the key "namedSection"; if it does not, reading fails with
 * an exception.
 */
package app.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.scenes.general.NamedSection
import java.io.Serializable

data class FilteredSectionFragmentArgs(
    val namedSection: NamedSection
) : NavArgs{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilteredSectionFragmentArgs {
            // The class loader is set first so that Parcelable or Serializable values are
            // unmarshalled with this app's classes.
            bundle.classLoader = FilteredSectionFragmentArgs::class.java.classLoader
            val __namedSection : NamedSection?
            if (bundle.containsKey("namedSection")) {
                // This runtime type check decides how the value is read. A type that is neither
                // Parcelable nor Serializable gets UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(NamedSection::class.java) || Serializable::class.java.isAssignableFrom(NamedSection::class.java)) {
                    // Bundle.get is untyped, so the value is cast. A present key holding null is
                    // still rejected below.
                    __namedSection = bundle.get("namedSection") as NamedSection?
                    if (__namedSection == null) {
                        throw IllegalArgumentException("Argument \"namedSection\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(NamedSection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value to fall back on, so a missing key is an error.
                throw IllegalArgumentException("Required argument \"namedSection\" is missing and does not have an android:defaultValue")
            }
            return FilteredSectionFragmentArgs(__namedSection)
        }
    }
}
