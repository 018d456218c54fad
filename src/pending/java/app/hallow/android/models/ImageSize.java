package app.hallow.android.models;

import ku.a_2;
import ku.b_2;

/**
 * Each size carries a one-letter code; getValue returns it, not name().
 */
public enum ImageSize {
    MEDIUM("m"),
    LARGE("l");

    private final String value;

    private static final a_2 entries = b_2.a(values());

    ImageSize(String value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
