package sizing;

import u60.a_2;

public enum FitMode {
    FILL,
    FIT;

    /**
     * Built from values(), so reordering FILL and FIT changes entries.
     */
    private static final a_2 entries = u60.b_2.a(values());
}
