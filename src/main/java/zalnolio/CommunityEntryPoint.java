/*
 * Enumerates community entry points, each carrying a fixed lowercase label that getLabel returns;
 * ALL_VALUES caches the entries in declaration order.
 */
package zalnolio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CommunityEntryPoint {
    JOIN_COMMUNITY_ENTRY_POINT("join_community"),
    ADD_FRIEND_ENTRY_POINT("add_friend"),
    MESSAGES_ENTRY_POINT("messages"),
    TRIVIA_ENTRY_POINT("trivia"),
    CREATE_GROUP_ENTRY_POINT("create_group"),
    COMPLETE_PROFILE_SETUP("complete_profile_setup");

    private static final EnumEntries ALL_VALUES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant from its constructor argument, for example "trivia" for
     * TRIVIA_ENTRY_POINT.
     */
    private final String label;

    CommunityEntryPoint(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
