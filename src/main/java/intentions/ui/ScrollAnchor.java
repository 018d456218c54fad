/*
 * Two scroll anchors, each holding a fraction: Top is 0.0f and Bottom is 1.0f.
 */
package intentions.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ScrollAnchor {
    Top(0.0f),
    Bottom(1.0f);

    /**
     * Built once when the class loads from values(), so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private final float fraction;

    ScrollAnchor(float fraction) {
        this.fraction = fraction;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final float getFraction() {
        return this.fraction;
    }
}
