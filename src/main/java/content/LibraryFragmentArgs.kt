/*
 * Rebuilds a library screen's two navigation arguments from a Bundle. Each key is checked with
 * containsKey first, because getInt and getBoolean would return 0 or false for a missing key. A
 * missing key throws IllegalArgumentException instead.
 */
package content

import android.os.Bundle
import androidx.navigation.NavArgs

data class LibraryFragmentArgs(
  val communityId: Int,
  val isEditMode: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LibraryFragmentArgs {
      // This sets the loader before any read, since reading keys may unparcel the bundle's
      // contents.
      bundle.classLoader = LibraryFragmentArgs::class.java.classLoader
      val __communityId : Int
      if (bundle.containsKey("communityId")) {
        __communityId = bundle.getInt("communityId")
      } else {
        throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
      }
      val __isEditMode : Boolean
      if (bundle.containsKey("isEditMode")) {
        __isEditMode = bundle.getBoolean("isEditMode")
      } else {
        throw IllegalArgumentException("Required argument \"isEditMode\" is missing and does not have an android:defaultValue")
      }
      return LibraryFragmentArgs(__communityId, __isEditMode)
    }
  }
}
