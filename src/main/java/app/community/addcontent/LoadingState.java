/*
 * Six loading and error states; the private entries list mirrors values() in declaration order.
 */
package app.community.addcontent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadingState {
    LoadingSuggestedContent,
    LoadingUsername,
    Loading,
    ErrorLoadingContent,
    RetryLoadingContent,
    None;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
