/*
 * Five load states in declaration order; ALL_STATES holds their entries, built once when the enum
 * loads.
 */
package campaign;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SuggestedContentLoadState {
    LoadingSuggestedContent,
    UpdatingUser,
    Creating,
    Error,
    None;

    private static final EnumEntries ALL_STATES = EnumEntriesKt.enumEntries(values());
}
