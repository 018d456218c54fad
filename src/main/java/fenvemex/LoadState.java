package fenvemex;

import u60.a_2;

/**
 * Constant order matters: entries below is built from values(), which follows declaration order.
 */
public enum LoadState {
    UNLOADED,
    LOADING,
    LOADED,
    FAILED_TO_LOAD;

    private static final a_2 entries = u60.b_2.a(values());
}
