package json;

import enums.EntryList;
import enums.EntryLists;

/**
 * $ENTRIES comes from values() in declaration order; reordering constants changes it.
 */
public enum CollectionFormat {
    WHITESPACE_SEPARATED,
    ARRAY_WRAPPED,
    AUTO_DETECT;

    private static final EntryList $ENTRIES = EntryLists.of(values());
}
