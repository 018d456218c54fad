package campaign;

import u60.a_2;
import u60.b_2;

public enum SuggestedContentLoadState {
    LoadingSuggestedContent,
    UpdatingUser,
    Creating,
    Error,
    None;

    /**
     * Built from values(), so it follows the constants' declaration order.
     */
    private static final a_2 ALL_STATES = b_2.a(values());
}
