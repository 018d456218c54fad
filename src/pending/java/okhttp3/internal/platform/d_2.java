package okhttp3.internal.platform;

import android.content.Context;
import android.os.Build;

public final class d_2 {

    public static final d_2 a = new d_2();

    private d_2() {
    }


    /**
     * This tries Android10Platform first and falls back to AndroidPlatform only when it yields null. If both are null it
     * throws, so it never returns null.
     */
    public final Platform a() {
        okhttp3.internal.platform.android.AndroidLog.INSTANCE.enable();
        Platform platform = Android10Platform.Companion.buildIfSupported();
        if (platform == null) {
            platform = AndroidPlatform.Companion.buildIfSupported();
        }
        if (platform == null) {
            throw new IllegalStateException("Expected Android API level 21+ but was " + Build.VERSION.SDK_INT);
        }
        return platform;
    }

    /**
     * This returns null whenever the current platform is not a ContextAwarePlatform.
     */
    public final Context b() {
        Platform platform = Platform.Companion.get();
        ContextAwarePlatform contextPlatform = null;
        if (platform instanceof ContextAwarePlatform) {
            contextPlatform = (ContextAwarePlatform) platform;
        }

        if (contextPlatform != null) {
            return contextPlatform.getApplicationContext();
        } else {
            return null;
        }
    }

    public final boolean c() {
        return true;
    }

    /**
     * This does nothing when the current platform is not a ContextAwarePlatform.
     */
    public final void d(Context context) {
        Platform platform = Platform.Companion.get();
        ContextAwarePlatform contextPlatform = null;
        if (platform instanceof ContextAwarePlatform) {
            contextPlatform = (ContextAwarePlatform) platform;
        }

        if (contextPlatform != null) {
            contextPlatform.setApplicationContext(context);
        }
    }
}
