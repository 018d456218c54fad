/*
 * Chained setters for a routine list item: the RoutineItem, completed and checked flags, subtitle,
 * stable id, and Function1 callbacks for click and long click.
 */
package zenvivia;

import app.hallow.android.models.routine.RoutineItem;
import kotlin.jvm.functions.Function1;

public interface RoutineItemModelBuilder2 {
   RoutineItemModelBuilder2 setCompleted(Boolean completed);

   RoutineItemModelBuilder2 setRoutineItem(RoutineItem routineItem);

   RoutineItemModelBuilder2 setStableId(CharSequence id);

   RoutineItemModelBuilder2 setOnClick(Function1 onClick);

   RoutineItemModelBuilder2 setChecked(Boolean checked);

   RoutineItemModelBuilder2 setOnLongClick(Function1 onLongClick);

   RoutineItemModelBuilder2 setSubtitle(String subtitle);
}
