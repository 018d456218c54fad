package sizing;

import u60.a_2;

public enum ScaleMode {
    EXACT,
    INEXACT;

    /**
     * Built from values(), so it follows the declaration order of the constants.
     */
    private static final a_2 entries = u60.b_2.a(values());
}
