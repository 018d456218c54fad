package okhttp3.internal.platform;

import android.content.Context;
import android.os.Build;

public final class d_2 {

    public static final d_2 a = new d_2();

    private d_2() {
    }


    /**
     * This tries a_2 first and falls back to b_2 only when a_2 yields null. If both are null it
     * throws, so it never returns null.
     */
    public final c_2 a() {
        okhttp3.internal.platform.android.AndroidLog.INSTANCE.enable();
        c_2 platform = a_2.f.a();
        if (platform == null) {
            platform = b_2.f.a();
        }
        if (platform == null) {
            throw new IllegalStateException("Expected Android API level 21+ but was " + Build.VERSION.SDK_INT);
        }
        return platform;
    }

    /**
     * This returns null whenever the current platform is not a vb0.c_2.
     */
    public final Context b() {
        c_2 platform = c_2.a.e();
        vb0.c_2 contextPlatform = null;
        if (platform instanceof vb0.c_2) {
            contextPlatform = (vb0.c_2) platform;
        }

        if (contextPlatform != null) {
            return contextPlatform.a();
        } else {
            return null;
        }
    }

    public final boolean c() {
        return true;
    }

    /**
     * This does nothing when the current platform is not a vb0.c_2.
     */
    public final void d(Context context) {
        c_2 platform = c_2.a.e();
        vb0.c_2 contextPlatform = null;
        if (platform instanceof vb0.c_2) {
            contextPlatform = (vb0.c_2) platform;
        }

        if (contextPlatform != null) {
            contextPlatform.b(context);
        }
    }
}
