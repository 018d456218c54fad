/*
 * Lists three collection formats, with $ENTRIES wrapping values() as Kotlin EnumEntries at class
 * initialization.
 */
package json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CollectionFormat {
    WHITESPACE_SEPARATED,
    ARRAY_WRAPPED,
    AUTO_DETECT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
