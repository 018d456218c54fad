/*
 * Declares a chainable builder for a routine time slot row with a title, a time, a description, a
 * CharSequence id and two no-argument callbacks, where each setter returns the builder.
 */
package zenvivia;

public interface RoutineTimeSlotModelBuilder {
    RoutineTimeSlotModelBuilder setTitle(String title);

    RoutineTimeSlotModelBuilder setOnClick(kotlin.jvm.functions.Function0 onClick);

    RoutineTimeSlotModelBuilder setOnMoreClick(kotlin.jvm.functions.Function0 onMoreClick);

    RoutineTimeSlotModelBuilder withId(CharSequence charSequence);

    RoutineTimeSlotModelBuilder setTime(String time);

    RoutineTimeSlotModelBuilder setDescription(String description);
}
