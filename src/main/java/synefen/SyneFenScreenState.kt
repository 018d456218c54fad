/*
 * Immutable snapshot of the loaded members, the load and paging status, and the zero-based page to
 * fetch next. The view model replaces it through copy.
 */
package synefen

import app.hallow.android.models.community.UserProfile
import components.LoadMoreState
import components.LoadState

data class SyneFenScreenState(
    val members: List<UserProfile> = emptyList(),
    val loadingState: LoadState = LoadState.Unloaded,
    val nextPage: Int = 0,
    val infiniteScrollState: LoadMoreState = LoadMoreState.ReachedEndOfList,
)
