package share;

import u60.a_2;
import u60.b_2;

public enum LoadState {
    Unloaded,
    Loading,
    Error,
    Loaded;

    /**
     * Built once from values(), so it follows the declaration order of the constants above.
     */
    private static final a_2 entries = b_2.a(values());
}
