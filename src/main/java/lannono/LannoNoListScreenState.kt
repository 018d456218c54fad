/*
 * Immutable snapshot of the list screen that the view model replaces through copy; it starts
 * Unloaded with no results.
 */
package lannono

import app.hallow.android.models.community.CommunitySearchResult

internal data class LannoNoListScreenState(
    val loadingState: LoadingState = LoadingState.Unloaded,
    val results: List<CommunitySearchResult> = emptyList(),
) {

    enum class LoadingState {
        Unloaded, Loaded, Loading, FailedToLoad, NoLocation
    }

}
