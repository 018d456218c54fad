/*
 * Holds the page counts and page size of a search result set.
 */
package app.hallow.android.models.search

data class SearchPage(
    val totalPages: Long,
    val size: Long,
    val current: Long,
    val totalResults: Long
)
