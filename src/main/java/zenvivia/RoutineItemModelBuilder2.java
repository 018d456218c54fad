package zenvivia;

import app.hallow.android.models.routine.RoutineItem;
import callbacks.BooleanAction;

/**
 * Builder for routine item models. Every setter returns the builder so calls chain.
 */
public interface RoutineItemModelBuilder2 {
   RoutineItemModelBuilder2 setCompleted(Boolean completed);

   RoutineItemModelBuilder2 setRoutineItem(RoutineItem routineItem);

   RoutineItemModelBuilder2 setStableId(CharSequence id);

   RoutineItemModelBuilder2 setOnClick(BooleanAction onClick);

   RoutineItemModelBuilder2 setChecked(Boolean checked);

   RoutineItemModelBuilder2 setOnLongClick(BooleanAction onLongClick);

   RoutineItemModelBuilder2 setSubtitle(String subtitle);
}
