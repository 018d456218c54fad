/*
 * Enum of two image sizes, each holding a one-letter string code read through getValue.
 */
package app.hallow.android.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageSize {
    MEDIUM("m"),
    LARGE("l");

    private final String value;

    /**
     * Built once from values(), so entries keeps declaration order: MEDIUM, then LARGE.
     */
    private static final EnumEntries<ImageSize> entries = EnumEntriesKt.enumEntries(values());

    ImageSize(String value) {
        this.value = value;
    }

    public static EnumEntries<ImageSize> getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
