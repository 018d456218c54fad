/*
 * Calls loadMore once each time the list is scrolled to its last item, and arms again only after
 * the list grows past that position.
 */
package app.hallow.android.utilities

import adapters.getFirstVisiblePosition
import adapters.getItemCount
import adapters.getLastVisiblePosition
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
  private val loadMore: () -> Unit
) : RecyclerView.OnScrollListener() {
  /**
   * Set when the end is reached and cleared only once items exist beyond the last seen position,
   * so repeated scroll events at the end don't request again.
   */
  private var loading = false
  private var lastPosition = 0
  private var enabled = true

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)

    val lastVisiblePosition = recyclerView.getLastVisiblePosition()
    if (lastVisiblePosition != RecyclerView.NO_POSITION) {
      // NO_POSITION keeps the previously seen position.
      lastPosition = lastVisiblePosition
    }

    if (!loading && (lastPosition + 1) >= recyclerView.getItemCount()) {
      // The latch is set even when disabled, so enabling again has no effect until the list grows
      // or the user scrolls away from the end.
      loading = true
      if (enabled) {
        loadMore()
      }
    } else if ((lastPosition + 1) < recyclerView.getItemCount()) {
      loading = false
    }
  }

  fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
  }
}
