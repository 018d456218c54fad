/*
 * Lets callers cancel work by id, register ProgressListener instances and close the reporter.
 */
package storage;

public interface ProgressReporter {
   void cancelWork(String id);

   void close();

   void addListener(ProgressListener listener);
}
