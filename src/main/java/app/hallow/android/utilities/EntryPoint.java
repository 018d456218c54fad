package app.hallow.android.utilities;

import u60.b_2;

public enum EntryPoint {
    DEEPLINK("Deeplink"),
    HOME_SCREEN("Homescreen");

    private static final u60.a_2 ENTRIES = b_2.a(values());
    private final String label;

    EntryPoint(String label) {
        this.label = label;
    }

    /**
     * Returns the display label, not name(): HOME_SCREEN gives "Homescreen".
     */
    public final String getLabel() {
        return label;
    }
}
