/*
 * Keeps SystemIdInfo records, found by WorkGenerationalId or by name and int id, listed in full or
 * deleted by name.
 */
package storage;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkGenerationalId;
import java.util.List;

public interface ScheduleStore {
   void insert(SystemIdInfo schedule);

   SystemIdInfo getById(WorkGenerationalId scheduleId);

   SystemIdInfo getByNameAndId(String name, int id);

   List getAll();

   void delete(String name);
}
