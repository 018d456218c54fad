/*
 * Per-id queries on work for its tags, whether a WorkSpec exists and whether it has finished, plus
 * registration of a TaskRecord.
 */
package storage;

import java.util.List;

public interface TaskStore {
   List getTags(String id);

   boolean hasWorkSpec(String id);

   void registerCallback(TaskRecord record);

   boolean isFinished(String id);
}
