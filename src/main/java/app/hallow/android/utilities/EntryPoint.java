/*
 * Public pair of entry points, each with a fixed display label (DEEPLINK gives "Deeplink"), read
 * through getLabel; ENTRIES holds them as Kotlin EnumEntries.
 */
package app.hallow.android.utilities;

import kotlin.enums.EnumEntriesKt;

public enum EntryPoint {
    DEEPLINK("Deeplink"),
    HOME_SCREEN("Homescreen");

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    EntryPoint(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
