/*
 * Holds two lists of suggested search terms, general and Bible.
 */
package app.hallow.android.models.search

data class SearchSuggestedModel(
    val suggestedTerms: List<String>,
    val bibleSuggestedTerms: List<String>
)
