/*
 * Builds the JSON body for a search call. The primary constructor takes raw maps. The secondary
 * constructors fill them for three cases: content search with language and type filters joined
 * under "all", parish search from loosely typed maps, and Bible verse search limited to one
 * translation. getRequestBody serializes through one shared Gson instance. That instance renames
 * camelCase properties to snake_case, for example resultFields to result_fields, and Gson's
 * default settings leave out null properties.
 */
package app.hallow.android.models.search

import app.hallow.android.api.adapters.DateAdapter
import app.hallow.android.ui.Language
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class SearchRequest(
    val query: Any,
    val page: RequestPage = RequestPage(),
    val boosts: Map<String, Map<String, Any>>?,
    val sort: List<Map<String, Any>>?,
    val filters: Map<String, Any>?,
    val resultFields: Map<String, Map<String, Any>?>?,
    val searchFields: Map<String, Map<String, Any>?>?
) {
    /**
     * For example, type [PRAYER] with a language gives filters {"all": [{"languages": [tag]},
     * {"type": [PRAYER.value]}]}. resultFields and searchFields are always null here.
     */
    constructor(query: String, filters: List<SearchType>? = null, boosts: Map<String, Map<String, Any>>? = null, sort: List<Map<String, Any>>? = null, filterByLanguage: Language? = null, page: RequestPage) : this(
        query,
        page,
        boosts,
        sort,
        // All given conditions must match: language first, then content types
        mutableListOf<Any>().apply {
            if (filterByLanguage != null) {
                add(mapOf("languages" to listOf(filterByLanguage.localeTag)))
            }
            if (filters != null) {
                add(mapOf("type" to filters.map { it.value }))
            }
        }.let { all ->
            if (all.isNotEmpty()) {
                // Wrapping the conditions in "all" requires each one to match.
                mapOf("all" to all)
            } else {
                // With neither a language nor types, filters stays null and is left out of the
                // JSON.
                null
            }
        },
        null,
        null
    )
    /** A parish search: [sortList] (or [sort]) orders the results and [searchFields] weighs the fields searched. */
    @Suppress("UNCHECKED_CAST")
    constructor(query: String, page: RequestPage, boosts: Map<String, Any>?, filters: Map<String, Any>?, sortList: List<Any>?, sort: List<Map<String, Any>>?, searchFields: Map<String, Any>?) : this(
        query, page, boosts as Map<String, Map<String, Any>>?, (sortList ?: sort) as List<Map<String, Any>>?, filters, null,
        searchFields as Map<String, Map<String, Any>?>?
    )
    /**
     * Sorts by relevance score, highest first, and breaks ties by chapter and then by verse, both
     * ascending. Each Any() placeholder is serialized as an empty JSON object, which asks for that
     * raw field or snippet in the result.
     */
    constructor(query: String, bibleTranslationId: Int, page: RequestPage) : this(
        query = query,
        page = page,
        boosts = null,
        sort = listOf(mapOf("_score" to "desc"), mapOf("chapter_id" to "asc"), mapOf("verse_id" to "asc")),
        filters = mapOf("translation_id" to listOf(bibleTranslationId)),
        searchFields = null,
        resultFields = mapOf(
            "text" to mapOf("snippet" to Any(), "raw" to Any()),
            "book_id" to mapOf("raw" to Any()),
            "book_name" to mapOf("raw" to Any()),
            "translation_id" to mapOf("raw" to Any()),
            "reference" to mapOf("raw" to Any()),
            "chapter_id" to mapOf("raw" to Any()),
            "verse_id" to mapOf("raw" to Any()),
            "id" to mapOf("raw" to Any()),
            "type" to mapOf("raw" to Any()),
            "deeplink" to mapOf("raw" to Any())
        ),
    )

    /**
     * The naming policy renames only properties, not map keys, so keys such as "_score" and
     * "chapter_id" are sent exactly as written.
     */
    fun getRequestBody(): RequestBody {
        return gson.toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    companion object {
        /**
         * DateAdapter handles any Date value.
         */
        private val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date::class.java, DateAdapter())
            .create()
    }
}
