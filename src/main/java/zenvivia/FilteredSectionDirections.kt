/*
 * Wraps one NamedSection into NavDirections for the global filtered section action. The arguments
 * getter picks Parcelable or Serializable storage by checking the NamedSection class. Unlike the
 * nullable cases, this value is required.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.scenes.general.NamedSection
import java.io.Serializable

abstract class FilteredSectionDirections {
    private data class FilteredSectionAction(
        val namedSection: NamedSection
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_filtered_section

        override val arguments: Bundle
                get() {
                val result = Bundle()
                // The casts are non-null because namedSection cannot be null. An enum type would
                // pass the Serializable check, since Java enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(NamedSection::class.java)) {
                    result.putParcelable("namedSection", this@FilteredSectionAction.namedSection as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NamedSection::class.java)) {
                    result.putSerializable("namedSection", this@FilteredSectionAction.namedSection as Serializable)
                } else {
                    // Only reached when the class supports neither interface. The exception is
                    // thrown when arguments is read, not when create is called.
                    throw UnsupportedOperationException(NamedSection::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "ActionGlobalFilteredSection(namedSection=$namedSection)"
    }

    companion object Factory {
        fun create(namedSection: NamedSection): NavDirections = FilteredSectionAction(namedSection)
    }
}
