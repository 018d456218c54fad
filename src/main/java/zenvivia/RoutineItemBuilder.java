/*
 * Declares chained setters for a routine row: completed and expanded flags, the routine itself,
 * display text, an id, and four callbacks. Delete takes no argument, while edit, start and remove
 * each receive the Routine.
 */
package zenvivia;

import app.hallow.android.models.routine.Routine;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface RoutineItemBuilder {
    RoutineItemBuilder setCompleted(Boolean value);

    RoutineItemBuilder setOnDelete(Function0<Unit> value);

    RoutineItemBuilder setExpanded(Boolean value);

    RoutineItemBuilder id(CharSequence value);

    RoutineItemBuilder setRoutine(Routine value);

    RoutineItemBuilder setOnEdit(Function1<Routine, Unit> value);

    RoutineItemBuilder text(String value);

    RoutineItemBuilder setOnStart(Function1<Routine, Unit> value);

    RoutineItemBuilder setOnRemove(Function1<Routine, Unit> value);
}
