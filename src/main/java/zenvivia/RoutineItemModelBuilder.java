/*
 * Declares chainable setters for an item model: a RoutineItem, its long routine id, and click and
 * touch listeners for its view.
 */
package zenvivia;

import android.view.View;

import app.hallow.android.models.routine.RoutineItem;

public interface RoutineItemModelBuilder {
    RoutineItemModelBuilder setOnClick(View.OnClickListener onClick);

    RoutineItemModelBuilder setRoutine(RoutineItem routine);

    RoutineItemModelBuilder setOnTouch(View.OnTouchListener onTouch);

    RoutineItemModelBuilder setRoutineId(long routineId);
}
