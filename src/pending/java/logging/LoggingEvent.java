/*
 * Mutable record of one logging call: level, logger, its name, thread, message, arguments,
 * throwable, timestamp and markers. QueueAppender fills one per call through the setters and
 * queues it; only level and logger have getters here.
 */
package logging;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

import org.slf4j.Marker;

public class LoggingEvent implements LogEvent {
    /**
     * Fields are package-private, so same-package code can read them without getters.
     */
    Level level;

    String threadName;
    String loggerName;
    SubstituteLogger logger;
    /**
     * Raw list, left null until the first non-null marker arrives; readers must handle null.
     */
    List markers;
    String message;
    Object[] arguments;
    Throwable throwable;
    long timestamp;

    /**
     * Ignores a null marker, creates the list with capacity 2 on first use, and keeps duplicates.
     */
    public void addMarker(Marker marker) {
        if (marker == null)
            return;
        if (markers == null)
            markers = new ArrayList(2);
        markers.add(marker);
    }

    public Level getLevel() {
        return level;
    }

    public SubstituteLogger getLogger() {
        return logger;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(SubstituteLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimeStamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
