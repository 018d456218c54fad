/*
 * Packs a page id and an optional named page into navigation arguments for the global page action.
 * The factory hides the private data class behind NavDirections.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.section.NamedPage
import androidx.navigation.NavDirections
import java.io.Serializable

abstract class GlobalPageDirections {
  companion object {
    fun newActionGlobalPage(pageId: Long, namedPage: NamedPage?): NavDirections = ActionGlobalPage(pageId, namedPage)
  }

  private data class ActionGlobalPage(
    val pageId: Long,
    val namedPage: NamedPage?
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_page

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("pageId", this.pageId)
        // If NamedPage implements neither interface, the key is silently left out instead of
        // throwing. A null namedPage is still written under its key by whichever branch runs.
        if (Parcelable::class.java.isAssignableFrom(NamedPage::class.java)) {
          result.putParcelable("namedPage", this.namedPage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NamedPage::class.java)) {
          result.putSerializable("namedPage", this.namedPage as Serializable?)
        }
        return result
      }
  }
}
