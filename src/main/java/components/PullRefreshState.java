/*
 * Four pull-to-refresh states: default, refreshing, threshold reached, and pulling down.
 */
package components;

import kotlin.enums.EnumEntriesKt;

public enum PullRefreshState {
    Default,
    Refreshing,
    ReachedThreshold,
    PullingDown;

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
