/*
 * Serves as the row tap callback. It first logs a tap event with the current query, the id of the
 * result at its stored position, that position and the total count. It then dispatches
 * LocationAction.Select.
 */
package rg

import dagger.Lazy
import app.hallow.android.models.search.LocationSearchModel
import app.hallow.android.utilities.EventLogger

internal class SearchResultClickListener(
    private val tracker: Lazy<EventLogger>,
    private val screenState: LocationScreenState,
    private val results: List<LocationSearchModel>,
    private val position: Int,
    private val onAction: (LocationAction) -> Unit
) : (LocationSearchModel) -> Unit {

    override fun invoke(result: LocationSearchModel) {
        // The id is read from results at position, so position must be a valid index; the selected
        // model is the tapped argument.
        tracker.get().logEvent(
            "Tapped Search Location",
            "screen_name" to "location_search",
            "query" to screenState.searchTerm,
            "result" to results[position].id,
            "position_of_result" to position,
            "total_results" to results.size
        )
        onAction(LocationAction.Select(result))
    }
}
