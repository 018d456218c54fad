/*
 * Maps each search result kind to its lowercase wire string.
 */
package app.hallow.android.models.search

enum class SearchType(val value: String) {
    PAGE("page"),
    COLLECTION("collection"),
    PRAYER("prayer"),
    RADIO_STATION("radio_station"),
    SETTING("setting"),
    NAVIGATION("navigation");

    companion object {
        /**
         * Matches the exact stored value; unknown text or null yields null instead of throwing.
         */
        fun raw(text: String?) = when(text) {
            PAGE.value -> PAGE
            COLLECTION.value -> COLLECTION
            PRAYER.value -> PRAYER
            RADIO_STATION.value -> RADIO_STATION
            SETTING.value -> SETTING
            NAVIGATION.value -> NAVIGATION
            else -> null
        }
    }
}
