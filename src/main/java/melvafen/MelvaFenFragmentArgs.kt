/*
 * Builds the fragment's navigation arguments from a Bundle, requiring a non-null communityFilter
 * string and throwing IllegalArgumentException when it is absent or null.
 */
package melvafen

import android.os.Bundle
import androidx.navigation.NavArgs

data class MelvaFenFragmentArgs(
    val communityFilter: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MelvaFenFragmentArgs {
      // Sets the class loader before any read, so the bundle unpacks its values with the classes
      // known to this type.
      bundle.classLoader = MelvaFenFragmentArgs::class.java.classLoader
      val __communityFilter : String
      if (bundle.containsKey("communityFilter")) {
        __communityFilter = bundle.getString("communityFilter") ?: throw IllegalArgumentException("Argument \"communityFilter\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"communityFilter\" is missing and does not have an android:defaultValue")
      }
      return MelvaFenFragmentArgs(__communityFilter)
    }
  }
}
