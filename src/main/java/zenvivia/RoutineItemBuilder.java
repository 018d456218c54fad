package zenvivia;

import app.hallow.android.models.routine.Routine;
import functions.BooleanAction;
import functions.Callback;

/**
 * Chained setters for a routine row. Edit, start and remove take a BooleanAction, while delete
 * takes a Callback.
 */
public interface RoutineItemBuilder {
    RoutineItemBuilder setCompleted(Boolean value);

    RoutineItemBuilder setOnDelete(Callback value);

    RoutineItemBuilder setExpanded(Boolean value);

    RoutineItemBuilder id(CharSequence value);

    RoutineItemBuilder setRoutine(Routine value);

    RoutineItemBuilder setOnEdit(BooleanAction value);

    RoutineItemBuilder text(String value);

    RoutineItemBuilder setOnStart(BooleanAction value);

    RoutineItemBuilder setOnRemove(BooleanAction value);
}
