/*
 * Pairs a clicked search result's document id with the query that produced it.
 */
package app.hallow.android.models.search

data class SearchClickedModel(val documentId: String, val query: String)
