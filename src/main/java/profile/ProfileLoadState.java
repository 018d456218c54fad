package profile;

import u60.a_2;
import u60.b_2;

public enum ProfileLoadState {
    NONE,
    LOADING_COMPLETE_PROFILE,
    LOADING_USER_ACTIVITY,
    LOADED,
    FAILED_USER_ACTIVITY,
    FAILED_COMPLETE_PROFILE,
    ADDING_OR_DECLINING_FRIEND;

    /**
     * Built from values(), so it follows the constants' declaration order.
     */
    private static final a_2 ALL_VALUES = b_2.a(values());

}
