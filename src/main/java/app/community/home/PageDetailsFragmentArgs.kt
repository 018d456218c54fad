/*
 * Rebuilds navigation arguments from a Bundle, giving each absent key its default: a bundle with
 * neither key yields pageId -1 and a null namedPage.
 */
package app.community.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.models.section.NamedPage
import java.io.Serializable

data class PageDetailsFragmentArgs(
  val pageId: Long = -1L,
  val namedPage: NamedPage? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PageDetailsFragmentArgs {
      // The class loader is set first so that a NamedPage stored in the bundle can be unparcelled
      // when it is read below.
      bundle.setClassLoader(PageDetailsFragmentArgs::class.java.classLoader)
      val _pageId : Long
      if (bundle.containsKey("pageId")) {
        _pageId = bundle.getLong("pageId")
      } else {
        _pageId = -1L
      }
      val _namedPage : NamedPage?
      if (bundle.containsKey("namedPage")) {
        // This type check runs at run time, so a non-parcelable NamedPage fails only when the key
        // is present.
        if (Parcelable::class.java.isAssignableFrom(NamedPage::class.java) ||
            Serializable::class.java.isAssignableFrom(NamedPage::class.java)) {
          _namedPage = bundle.get("namedPage") as NamedPage?
        } else {
          throw UnsupportedOperationException(NamedPage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        _namedPage = null
      }
      return PageDetailsFragmentArgs(_pageId, _namedPage)
    }
  }
}
