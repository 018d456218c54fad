package storage;

import java.util.List;

public interface ScheduleStore {
   void insert(Schedule schedule);

   Schedule getById(ScheduleId scheduleId);

   Schedule getByNameAndId(String name, int id);

   List getAll();

   /**
    * Deletes by name alone, whereas getByNameAndId needs both name and id.
    */
   void delete(String name);
}
