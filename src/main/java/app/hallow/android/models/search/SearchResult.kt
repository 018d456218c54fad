/*
 * Pairs search metadata with one typed list of matching results.
 */
package app.hallow.android.models.search

data class SearchResult<T: SearchModelInterface>(val meta: SearchMetadata, val results: List<T>)
