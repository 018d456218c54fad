package storage;

import androidx.work.g_2;
import androidx.work.q0_2;

import ia0.f_2;

import java.util.List;

/**
 * Methods returning List use raw types, so element types go unchecked and each caller must cast
 * elements itself.
 */
public interface WorkDao {
   int getAttemptCount(String id);

   int countAll();

   void setState(String id, int value);

   void delete(String id);

   void insertWorkSpec(WorkSpec workSpec);

   void markCompleted(String id);

   List getPendingSince(long time);

   void setGeneration(String id, int generation);

   void updateWorkSpec(WorkSpec workSpec);

   List getAllWorkSpecs();

   List getTagsFor(String id);

   q0_2.c_2 getStateFor(String id);

   WorkSpec getWorkSpec(String id);

   int getNextRunAttempt(String id);

   List getNamesFor(String id);

   List getWorkSpecIdsByTag(String tag);

   List getOutputs(String id);

   List getWorkSpecsByState(int state);

   int getCount();

   int setPeriodStart(String id, long time);

   List getInputs(String id);

   f_2 getCompletedStates();

   List getLimit(int limit);

   /**
    * Takes the state first and the id second, the reverse of setState's argument order.
    */
   int updateState(q0_2.c_2 state, String id);

   void setOutputData(String id, g_2 output);

   void setLastEnqueued(String id, long time);

   List getRunnable();

   List getAll();

   int countByTag(String tag);
}
