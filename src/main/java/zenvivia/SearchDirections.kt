/*
 * Builds NavDirections for the global search action from a default category, an optional query and
 * a selection-mode flag. create requires all three values and offers no defaults. The arguments
 * getter writes them into a new Bundle on each read.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.scenes.search.SearchCategory
import androidx.navigation.NavDirections
import java.io.Serializable

public
abstract class SearchDirections private constructor() {
  private data class ActionGlobalSearch(
    private val defaultCategory: SearchCategory,
    private val query: String?,
    private val isSelectionMode: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_search

    public override val arguments: Bundle get() {
      val result = Bundle()
      // A null query is stored under "query" as a null string rather than left out.
      result.putString("query", this.query)
      result.putBoolean("isSelectionMode", this.isSelectionMode)
      // The category must be Parcelable or Serializable. Otherwise the getter throws after query
      // and the flag were already written to a Bundle that is then discarded.
      if (Parcelable::class.java.isAssignableFrom(SearchCategory::class.java)) {
        result.putParcelable("defaultCategory", this.defaultCategory as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchCategory::class.java)) {
        result.putSerializable("defaultCategory", this.defaultCategory as Serializable)
      } else {
        throw UnsupportedOperationException(SearchCategory::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object {
    public
    fun create(
      defaultCategory: SearchCategory,
      query: String?,
      isSelectionMode: Boolean,
    ): NavDirections = ActionGlobalSearch(defaultCategory, query, isSelectionMode)
  }
}
