/*
 * Defines the server-driven home-screen section model: the Section data class holds a layout type,
 * an item size, optional title and action links, its items and its user cohorts. Computed
 * properties derive the action deeplink, cohort id and name lists, and whether the layout is a
 * carousel. The companion keeps fixed ids for the built-in favorite, recent and download sections
 * and an empty placeholder.
 */
package app.hallow.android.models.section

import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.scenes.BaseApplication
import com.google.gson.annotations.SerializedName as AppComponent

data class Section(
    val id: Int,
    val type: SectionType,
    val itemType: SectionItemType,
    val title: String?,
    val titleLinkAccessibility: String?,
    val titleLink: String?,
    val items: List<SectionItem>?,
    val actionTitle: String?,
    val actionLink: String?,
    val actionIcon: SectionIcon?,
    val leadingIcon: String? = null,
    val startIndex: Int?,
    val cohorts: List<UserCohort>
) {

    /**
     * Each constant's annotation value and its trackingName are the same string, so the parsed
     * name and the tracked name match.
     */
    enum class SectionType(
        val trackingName: String
    ) {
        @AppComponent("grid")
        GRID("grid"),
        @AppComponent("carousel")
        CAROUSEL("carousel"),
        @AppComponent("stacked_carousel")
        STACKED_CAROUSEL("stacked_carousel")
    }

    companion object {
        const val FAVORITE_SECTION_ID = 20
        const val RECENT_SECTION_ID = 21
        const val DOWNLOAD_SECTION_ID = 22

        /**
         * Placeholder with id 0, GRID layout, MEDIUM items, empty items and cohorts, and every
         * optional field null.
         */
        val EMPTY = Section(0, SectionType.GRID, SectionItemType.MEDIUM, null, null, null, emptyList(), null, null, null,null, null, emptyList())
    }

    /** Builds the downloads section from the given items. */
    constructor(items: List<SectionDataItem>, itemType: SectionItemType): this(
        id = DOWNLOAD_SECTION_ID,
        type = SectionType.GRID,
        itemType = itemType,
        title = BaseApplication.getString(R.string.home_quick_access_downloads),
        titleLinkAccessibility = null,
        titleLink = null,
        items = items,
        actionTitle = null,
        actionLink = null,
        actionIcon = null,
        leadingIcon = null,
        startIndex = null,
        cohorts = emptyList()
    )

    /** Whether one of the sections that just show prayers that are trending or now */
    fun isTrendingOrNowSection(): Boolean {
        // Membership check against two fixed id lists: for example, id 1914 or 2275 gives true,
        // and any id in neither list gives false.
        return listOf(131, 1889, 1914, 1926, 1927).contains(id) || listOf(2272, 2273, 2274, 2275, 2276, 2277, 2278).contains(id)
    }

    val actionDeeplink: Deeplink? get() {
        // Recomputed from actionLink through Route.find on every read, so nothing is cached.
        return Route.find(actionLink)
    }

    val cohortIds: List<Int>? get() {
        val list = cohorts.map { it.id }
        // An empty cohort list gives null instead of an empty list, so callers can tell "no
        // cohorts" by a null check.
        return list.ifEmpty { null }
    }

    val cohortNames: List<String>? get() {
        val list = cohorts.map { it.name }
        // Like cohortIds, this gives null rather than an empty list when there are no cohorts.
        return list.ifEmpty { null }
    }

    val isCarousel: Boolean get() {
        // GRID is the only type that gives false.
        return type == SectionType.STACKED_CAROUSEL || type == SectionType.CAROUSEL
    }

}
