/*
 * Seven profile load states, from NONE through loading and failure to friend changes; ALL_VALUES
 * wraps values() as EnumEntries.
 */
package profile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileLoadState {
    NONE,
    LOADING_COMPLETE_PROFILE,
    LOADING_USER_ACTIVITY,
    LOADED,
    FAILED_USER_ACTIVITY,
    FAILED_COMPLETE_PROFILE,
    ADDING_OR_DECLINING_FRIEND;

    private static final EnumEntries ALL_VALUES = EnumEntriesKt.enumEntries(values());

}
