/*
 * Rebuilds the search screen's navigation arguments from a Bundle. query and isSelectionMode are
 * optional and fall back to null and false when their keys are absent. defaultCategory is required
 * and must be non-null, or fromBundle throws IllegalArgumentException.
 */
package app.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.scenes.search.SearchCategory
import java.io.Serializable

data class SearchFragmentArgs(
    val defaultCategory: SearchCategory,
    val query: String? = null,
    val isSelectionMode: Boolean = false
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            var query: String? = null
            var defaultCategory: SearchCategory? = null
            var isSelectionMode = false
            // The class loader is set before any read so that a Parcelable or Serializable
            // SearchCategory stored in the bundle can be resolved.
            bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("query")) {
                query = bundle.getString("query")
            }
            if (bundle.containsKey("isSelectionMode")) {
                isSelectionMode = bundle.getBoolean("isSelectionMode")
            }
            if (bundle.containsKey("defaultCategory")) {
                // This type check runs only when the key is present. An enum passes it because
                // Java enums are Serializable.
                defaultCategory = if (!Parcelable::class.java.isAssignableFrom(SearchCategory::class.java) && !Serializable::class.java.isAssignableFrom(SearchCategory::class.java)) {
                    throw UnsupportedOperationException("${SearchCategory::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    bundle.get("defaultCategory") as SearchCategory?
                }
                // If the key is present but holds null, control falls through to the null-value
                // exception below.
                if (defaultCategory != null) {
                    return SearchFragmentArgs(defaultCategory, query, isSelectionMode)
                }
                throw IllegalArgumentException("Argument \"defaultCategory\" is marked as non-null but was passed a null value.")
            }
            throw IllegalArgumentException("Required argument \"defaultCategory\" is missing and does not have an android:defaultValue")
        }
    }
}
