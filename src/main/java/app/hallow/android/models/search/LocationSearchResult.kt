/*
 * Pairs search metadata with the location hits returned by one search.
 */
package app.hallow.android.models.search

data class LocationSearchResult(
    val meta: SearchMetadata,
    val results: List<LocationSearchModel>,
)
