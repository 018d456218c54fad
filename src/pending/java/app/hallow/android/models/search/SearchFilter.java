package app.hallow.android.models.search;

import ku.a_2;
import ku.b_2;

/**
 * Values differ from constant names (SESSION is "prayer", CATEGORY "page"), so use getValue, not
 * name().
 */
public enum SearchFilter {
        COLLECTION("challenge"),
        CHAPTER("chapter"),
        RADIO_STATION("radio_station"),
        SESSION("prayer"),
        CATEGORY("page");

        private final String value;
        private static final a_2 entries = b_2.a(values());

        SearchFilter(String value) {
            this.value = value;
        }

        public static a_2 getEntries() {
            return entries;
        }

        public final String getValue() {
            return this.value;
        }
}
