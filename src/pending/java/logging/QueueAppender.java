/*
 * SLF4J logger that records every call instead of writing it. Each call on any level becomes a
 * LoggingEvent added to the queue given at construction, where another component can later replay
 * or inspect it. The caller owns the queue and its thread safety.
 */
package logging;

import java.util.Queue;

import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.SubstituteLogger;

import org.slf4j.Marker;

public class QueueAppender extends LegacyAbstractLogger {
    private static final long serialVersionUID = -176083308134819629L;
    SubstituteLogger logger;
    String name;
    Queue queue;

    public QueueAppender(SubstituteLogger logger, Queue queue) {
        this.logger = logger;
        // Reads the name once, so getName returns this copy even if the wrapped logger's name
        // later differs.
        this.name = logger.getName();
        this.queue = queue;
    }

    /**
     * Every level check returns true, so no call is filtered before it reaches the queue.
     */
    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Builds one event per call, stamped with wall-clock time and the calling thread's name; the
     * format is stored unformatted beside its arguments, and Queue.add may throw if a bounded
     * queue is full.
     */
    @Override
    protected void handleNormalizedLoggingCall(Level level, Marker marker, String format,
                     Object[] argArray, Throwable tr) {

        LoggingEvent event = new LoggingEvent();
        event.setTimeStamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(logger);
        event.setLoggerName(name);
        // addMarker also ignores null, so this guard only skips the call.
        if (marker != null)
            event.addMarker(marker);
        event.setMessage(format);
        event.setThreadName(Thread.currentThread().getName());
        event.setArguments(argArray);
        event.setThrowable(tr);
        queue.add(event);
    }
}
