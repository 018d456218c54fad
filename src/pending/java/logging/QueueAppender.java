package logging;

import java.util.Queue;

import logging.b_2;
import org.slf4j.helpers.d_2;
import org.slf4j.helpers.k_2;

import zc0.h_2;

/**
 * Every logging call is turned into a LoggingEvent and added to the queue rather than written out.
 */
public class QueueAppender extends d_2 {
    /**
     * A fixed serialVersionUID keeps the serialized form stable if this class changes.
     */
    private static final long serialVersionUID = -176083308134819629L;
    k_2 logger;
    String name;
    Queue queue;

    public QueueAppender(k_2 logger, Queue queue) {
        this.logger = logger;
        // The logger name is read once here and cached for every event.
        this.name = logger.getName();
        this.queue = queue;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    protected void i(b_2 level, h_2 marker, String format,
                     Object[] argArray, Throwable tr) {

        // Timestamp and thread name are taken on the calling thread at the moment of the call.
        LoggingEvent event = new LoggingEvent();
        event.setTimeStamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(logger);
        event.setLoggerName(name);
        // A null marker is skipped here and also ignored by addMarker.
        if (marker != null)
            event.addMarker(marker);
        event.setMessage(format);
        event.setThreadName(Thread.currentThread().getName());
        // The argument array is stored by reference, not copied.
        event.setArguments(argArray);
        event.setThrowable(tr);
        // Failure behaviour depends on the queue implementation passed to the constructor.
        queue.add(event);
    }
}
