package adapters;

import android.os.Build;

/**
 * Compares the running device's SDK_INT, not the compile SDK. A true result also holds on every
 * later API level.
 */
public abstract class SdkVersion {
    public static final boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static final boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static final boolean isAtLeastP() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static final boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static final boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static final boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static final boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static final boolean isAtLeastU() {
        return Build.VERSION.SDK_INT >= 34;
    }
}
