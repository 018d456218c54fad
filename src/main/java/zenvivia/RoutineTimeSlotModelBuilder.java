package zenvivia;

/**
 * Each setter returns the builder so calls can be chained; withId takes a CharSequence key.
 */
public interface RoutineTimeSlotModelBuilder {
    RoutineTimeSlotModelBuilder setTitle(String title);

    RoutineTimeSlotModelBuilder setOnClick(c70.a_2 onClick);

    RoutineTimeSlotModelBuilder setOnMoreClick(c70.a_2 onMoreClick);

    RoutineTimeSlotModelBuilder withId(CharSequence charSequence);

    RoutineTimeSlotModelBuilder setTime(String time);

    RoutineTimeSlotModelBuilder setDescription(String description);
}
