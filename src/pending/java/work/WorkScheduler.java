/*
 * Observes a WorkRequest's info as a ValueStream and reports whether a WorkSpec is runnable or
 * stopped.
 */
package work;

import flow.ValueStream;
import storage.WorkSpec;

public interface WorkScheduler {
    ValueStream observeWorkInfo(androidx.work.WorkRequest request);

    boolean isRunnable(WorkSpec workSpec);

    boolean isStopped(WorkSpec workSpec);
}
