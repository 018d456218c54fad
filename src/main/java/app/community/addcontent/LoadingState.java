package app.community.addcontent;

import u60.a_2;
import u60.b_2;

public enum LoadingState {
    LoadingSuggestedContent,
    LoadingUsername,
    Loading,
    ErrorLoadingContent,
    RetryLoadingContent,
    None;

    /**
     * Built from values(), which follows declaration order; reordering the constants changes
     * entries and every ordinal.
     */
    private static final a_2 entries = b_2.a(values());
}
