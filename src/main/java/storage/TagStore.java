/*
 * Stores WorkTag triggers per work id; setTags takes a Set, so duplicate tags collapse before
 * reaching the store.
 */
package storage;

import androidx.work.impl.model.WorkTag;
import java.util.List;
import java.util.Set;

public interface TagStore {
   void addTrigger(WorkTag trigger);

   List getTriggers(String id);

   void removeTriggers(String id);

   void setTags(String id, Set tags);
}
