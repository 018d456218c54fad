/*
 * Holds one snapshot of the location screen: the current user, the search text and its results,
 * and whether a search is running.
 */
package rg

import app.hallow.android.models.User
import app.hallow.android.models.search.LocationSearchResult

data class LocationScreenState(
    val user: User? = null,
    val isLoading: Boolean = false,
    val searchTerm: String? = null,
    val searchResults: LocationSearchResult? = null,
)
