package android.support.v4.media.session;

import app.hallow.android.utilities.DateTextHelper;

/** The calendar month binding's type check of its view-model variable: a wrong type throws ClassCastException. */
public final class c_2 {
    private c_2() {
    }

    public static void a(Object value) {
        DateTextHelper checked = (DateTextHelper) value;
    }
}
