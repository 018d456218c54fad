/*
 * Wraps a plain list of search suggestion strings, kept in order.
 */
package app.hallow.android.api.responses

data class SearchSuggestionsResponse(
    val suggestions: List<String>
)
