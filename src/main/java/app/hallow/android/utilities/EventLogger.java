/*
 * Logging contract with message, event, sourced, timed, map-based and screen variants. Most take
 * trailing kotlin Pair varargs as properties, and the sourced and timed forms add an int type and
 * a source.
 */
package app.hallow.android.utilities;

import java.util.Map;

public interface EventLogger {

    public abstract void logMessage(String message);

    public abstract void logEvent(String event, kotlin.Pair... properties);

    public abstract void logEventWithSource(String event, int type, String source, kotlin.Pair... properties);

    public abstract void logTimedEvent(String event, int type, String source, kotlin.Pair... properties);

    public abstract void logEventWithProperties(String event, Map properties);

    public abstract void logScreenEvent(String screen, kotlin.Pair... properties);
}
