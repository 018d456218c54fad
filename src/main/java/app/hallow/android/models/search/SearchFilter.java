/*
 * Enum of five search filter kinds, each paired with a lowercase string code that getValue
 * returns; entries lists them in declaration order.
 */
package app.hallow.android.models.search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchFilter {
        COLLECTION("challenge"),
        CHAPTER("chapter"),
        RADIO_STATION("radio_station"),
        SESSION("prayer"),
        CATEGORY("page");

        private final String value;
        private static final EnumEntries<SearchFilter> entries = EnumEntriesKt.enumEntries(values());

        SearchFilter(String value) {
            this.value = value;
        }

        public static EnumEntries<SearchFilter> getEntries() {
            return entries;
        }

        /**
         * The code does not always match the constant name: SESSION yields "prayer" and CATEGORY
         * yields "page".
         */
        public final String getValue() {
            return this.value;
        }
}
