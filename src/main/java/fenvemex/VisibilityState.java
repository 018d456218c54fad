package fenvemex;

import u60.a_2;

/**
 * Package-private, so only code in fenvemex can name these two states.
 */
enum VisibilityState {
    Concealed,
    Revealed;

    private static final a_2 entries = u60.b_2.a(values());
}
