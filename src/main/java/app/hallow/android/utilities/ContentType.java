package app.hallow.android.utilities;

import kotlin.enums.EnumEntriesKt;

/**
 * Package-private set of content kinds, each carrying a display label such as "The Word" for
 * THE_WORD. The label is fixed at construction and read through getLabel, and ENTRIES holds the
 * values as Kotlin EnumEntries.
 */
enum ContentType {
    REFERRAL("Referral"),
    TRIVIA("Trivia"),
    THE_WORD("The Word"),
    CATEGORIES_GAME("Categories Game"),
    PRAYER("Prayer"),
    COLLECTION("Collection"),
    RADIO_STATION("Radio Station"),
    CAMPAIGN("Campaign"),
    COMMUNITY_CHALLENGE("Community Challenge"),
    INTENTIONS("Intentions"),
    CHALLENGE("Challenge"),
    GOALS("Goals"),
    JOURNAL("Journal"),
    POST_PRAYER("Post Prayer"),
    PAGE("Page"),
    SECTION("Section"),
    USER("User"),
    COMMUNITY("Community");

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    ContentType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
