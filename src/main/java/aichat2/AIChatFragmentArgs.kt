/*
 * Builds the chat fragment's navigation arguments from a Bundle. Each of the three keys is read
 * only if present; a missing boolean falls back to false and a missing query to null.
 */
package aichat2

import android.os.Bundle
import androidx.navigation.NavArgs

data class AIChatFragmentArgs(
    val searchMode: Boolean,
    val query: String?,
    val showKeyboard: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AIChatFragmentArgs {
            // The class loader is set before any read so that the bundle's values are read using
            // this class's loader.
            bundle.classLoader = AIChatFragmentArgs::class.java.classLoader
            val searchMode = if (bundle.containsKey("searchMode")) {
                bundle.getBoolean("searchMode")
            } else {
                false
            }
            // The key check only separates absent from present; a key stored with a null value
            // still yields null.
            val query = if (bundle.containsKey("query")) {
                bundle.getString("query")
            } else {
                null
            }
            val showKeyboard = if (bundle.containsKey("showKeyboard")) {
                bundle.getBoolean("showKeyboard")
            } else {
                false
            }
            return AIChatFragmentArgs(searchMode, query, showKeyboard)
        }
    }
}
