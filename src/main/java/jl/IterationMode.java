/*
 * Two modes, Immediately and OnIterationFinish, with ENTRIES holding them as a Kotlin EnumEntries
 * list.
 */
package jl;

public enum IterationMode {
    Immediately,
    OnIterationFinish;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
