/*
 * Declares accessors returning the Android Context, a ConfigBuilder, a Toggle, a tracer type and
 * other services, plus a debug flag.
 */
package app.platform.config;

import android.content.Context;
import app.platform.tracing.FlagRecordReasonScreenKt;

public interface Environment2 {
    Context getContext();

    LansaVexViewModel getFontLoader();

    ConfigBuilder getNavigator();

    m30.h_2 getSettings();

    Toggle getStore();

    FlagRecordReasonScreenKt getTracer();

    boolean isDebug();
}
