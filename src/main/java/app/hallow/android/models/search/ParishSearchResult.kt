package app.hallow.android.models.search

/**
 * A model for parish search results
 *
 * @param meta The metadata
 * @param results The raw results
 */
data class ParishSearchResult(val meta: SearchMetadata, val results: List<ParishSearchModel>)
