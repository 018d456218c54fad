/*
 * Declares chained setters for an id and a suggested routine item.
 */
package zenvivia;

import app.hallow.android.models.routine.SuggestedRoutineItem;

public interface RoutineItemBuilder2 {

    RoutineItemBuilder2 id(CharSequence id);

    RoutineItemBuilder2 setRoutineItem(SuggestedRoutineItem routineItem);

}
