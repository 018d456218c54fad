/*
 * Records Dependency rows between work items and lists the prerequisites of an id.
 */
package storage;

import androidx.work.impl.model.Dependency;
import java.util.List;

public interface PrerequisiteStore {
   List getPrerequisites(String id);

   void insertDependency(Dependency dependency);
}
