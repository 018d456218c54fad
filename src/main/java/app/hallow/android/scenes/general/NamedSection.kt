/*
 * Maps each fixed section to its title resource, a log string and, where one exists, a collection
 * filter, each property being a when over the constants.
 */
package app.hallow.android.scenes.general

import app.hallow.android.R
import app.hallow.android.models.CollectionFilter

/** Static list of sections. */
enum class NamedSection {
    LIBRARY,
    RECENTLY_PLAYED,
    DOWNLOADS,
    FAVORITES;

    val titleRes: Int get() = when (this) {
        LIBRARY -> R.string.me_tabs_title_library
        RECENTLY_PLAYED -> R.string.home_quick_access_recents
        DOWNLOADS -> R.string.home_quick_access_downloads
        FAVORITES -> R.string.home_quick_access_favorites
    }

    val logValue: String get() = when (this) {
        LIBRARY -> "Library"
        RECENTLY_PLAYED -> "Recents"
        DOWNLOADS -> "Downloads"
        FAVORITES -> "Favorites"
    }

    /**
     * Only DOWNLOADS and FAVORITES have a filter; LIBRARY and RECENTLY_PLAYED yield null.
     */
    val toCollectionFilter: CollectionFilter? get() = when (this) {
        DOWNLOADS -> CollectionFilter.DOWNLOADS
        FAVORITES -> CollectionFilter.FAVORITES
        else -> null
    }
}
