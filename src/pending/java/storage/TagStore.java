package storage;

import java.util.List;
import java.util.Set;

public interface TagStore {
   void addTrigger(Trigger trigger);

   List getTriggers(String id);

   void removeTriggers(String id);

   /**
    * Takes a raw Set, so the element types of tags go unchecked here.
    */
   void setTags(String id, Set tags);
}
