package app.navigation;

import u60.a_2;
import u60.b_2;

public enum NavigationBarVisibility {
    VISIBLE,
    MENU_BAR_HIDDEN,
    HIDDEN;

    /**
     * Built from values(), so its order follows the declaration order. Reordering the constants
     * changes both this order and the ordinals.
     */
    private static final a_2 entries = b_2.a(values());
}
