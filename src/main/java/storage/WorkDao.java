/*
 * Data-access contract over WorkSpec records keyed by string id. It covers inserting and updating
 * specs, changing state, and recording outputs, generations, attempts and enqueue times. It also
 * queries by tag, name, state, time or count.
 */
package storage;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface WorkDao {
   int getAttemptCount(String id);

   int countAll();

   /**
    * Takes the state as a raw int, whereas updateState takes a WorkInfo.State and returns an int.
    */
   void setState(String id, int value);

   void delete(String id);

   void insertWorkSpec(WorkSpec workSpec);

   void markCompleted(String id);

   List getPendingSince(long time);

   void setGeneration(String id, int generation);

   void updateWorkSpec(WorkSpec workSpec);

   List getAllWorkSpecs();

   List getTagsFor(String id);

   WorkInfo.State getStateFor(String id);

   WorkSpec getWorkSpec(String id);

   int getNextRunAttempt(String id);

   List getNamesFor(String id);

   List getWorkSpecIdsByTag(String tag);

   List getOutputs(String id);

   List getWorkSpecsByState(int state);

   int getCount();

   int setPeriodStart(String id, long time);

   List getInputs(String id);

   /**
    * A Flow, so callers collect changes over time rather than reading once.
    */
   Flow getCompletedStates();

   List getLimit(int limit);

   int updateState(WorkInfo.State state, String id);

   void setOutputData(String id, Data output);

   void setLastEnqueued(String id, long time);

   List getRunnable();

   List getAll();

   int countByTag(String tag);
}
