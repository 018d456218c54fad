package components;

import u60.b_2;

public enum OpenState {
    Closed,
    Open;

    /**
     * Built once from values(), so its order is declaration order.
     */
    private static final u60.a_2 ENTRIES = b_2.a(values());
}
