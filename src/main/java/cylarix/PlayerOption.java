package cylarix;

import u60.a_2;
import u60.b_2;

public enum PlayerOption {
    BackgroundSounds,
    Guide,
    Length,
    Speed,
    Quality,
    Timer;

    /**
     * Built from values(), so entries follow declaration order; reordering constants changes it.
     */
    private static final a_2 ENTRIES_CACHE = b_2.a(values());

}
