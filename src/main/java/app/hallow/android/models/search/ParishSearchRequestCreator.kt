package app.hallow.android.models.search

import app.hallow.android.models.Location

/**
 * Creates the search requests for parishes, optionally weighted or sorted by the user's location.
 */
class ParishSearchRequestCreator(
    private val locationBoostFactor: Double = 10.0,
    private val nameWeight: Double = 5.0,
    private val formattedAddressWeight: Double = 3.0
) {

    /**
     * Creates a search request to get the search results that match the parameters for a specific search request.
     *
     * @param query The query used in the search (ie. "Roman Catholic Parishes in Michigan")
     * @param location (optional) Used to weight the search result based on proximity to the user's location.
     * @param page Specific page
     */
    fun createSearchRequest(query: String, location: Location?, page: RequestPage): SearchRequest {
        // Boosts exist only when a location is given; without one, results are ranked by text
        // match alone.
        val boosts = location?.let {
            mutableMapOf<String, Any>(
                "location" to mapOf(
                    "factor" to locationBoostFactor,
                    "type" to "proximity",
                    "function" to "exponential",
                    "center" to (it.geohash ?: "")
                )
            )
        }

        // Only active or launched parishes are returned.
        val filters = mutableMapOf<String, Any>(
            "status" to listOf("active", "launched")
        )

        // By default, name matches weigh 5 against 3 for formatted_address, so name hits rank
        // higher.
        val weights = mutableMapOf<String, Any>(
            "formatted_address" to mapOf("weight" to formattedAddressWeight),
            "name" to mapOf("weight" to nameWeight)
        )

        return SearchRequest(
            query = query,
            page = page,
            boosts = boosts,
            filters = filters,
            sortList = null,
            sort = null,
            searchFields = weights
        )
    }

    /**
     * Creates a search request to get a list of partner parishes (`status: launched`) on a contract package
     *
     * @param location Used to sort the search results by proximity to the user's location, closest first.
     */
    fun searchRequestWithLocationAndPackage(location: Location): SearchRequest {
        // "all" requires every listed condition: launched status and one of the three contract
        // packages.
        val filters = mutableMapOf<String, Any>(
            "all" to listOf(
                // Filter by launched
                mapOf("status" to listOf("launched")),

                // Filter by package
                mapOf("contract_package" to listOf(
                    "basic",
                    "expansion",
                    "growth",
                ))
            )
        )

        // Stays empty without a geohash, so results come back unsorted by distance.
        val sortList = mutableListOf<Any>()
        location.geohash?.let { sortList.add(mapOf(
            "location" to mapOf(
                "center" to it,
                "order" to "asc"
            )
        )) }

        // With no query text, the filters alone select results; only the first page of 50 is
        // requested.
        return SearchRequest(
            query = "",
            page = RequestPage(size = 50),
            boosts = null,
            filters = filters,
            sortList = sortList,
            sort = null,
            searchFields = null
        )
    }

    /**
     * Creates a search request to get a list of parishes that are active or launched (`status: active, launched`)
     *
     * @param location Used to sort the search results by proximity to the user's location, closest first.
     */
    fun searchRequestWithLocationOnly(location: Location): SearchRequest {
        // Unlike the package search, active parishes are included as well as launched ones.
        val filters = mutableMapOf<String, Any>(
            "status" to listOf("active", "launched")
        )

        val sortList = mutableListOf<Any>()
        location.geohash?.let { sortList.add(mapOf(
            "location" to mapOf(
                "center" to it,
                "order" to "asc"
            )
        )) }

        // Only the first page of 50 is requested; there is no paging beyond it.
        return SearchRequest(
            query = "",
            page = RequestPage(size = 50),
            boosts = null,
            filters = filters,
            sortList = sortList,
            sort = null,
            searchFields = null
        )
    }
}
