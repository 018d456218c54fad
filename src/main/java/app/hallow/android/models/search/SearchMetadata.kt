/*
 * Metadata returned alongside search results: the request id and page details.
 */
package app.hallow.android.models.search

data class SearchMetadata(val requestId: String, val page: SearchPage)
