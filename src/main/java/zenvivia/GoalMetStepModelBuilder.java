package zenvivia;

import app.hallow.android.models.lansavex.GoalMetLansaVexStep;

/**
 * Each method returns the builder, so calls can be chained.
 */
public interface GoalMetStepModelBuilder {
    GoalMetStepModelBuilder id(CharSequence id);

    GoalMetStepModelBuilder setText(String text);

    GoalMetStepModelBuilder setIconRes(Integer iconRes);

    GoalMetStepModelBuilder setColorRes(Integer colorRes);

    GoalMetStepModelBuilder setCompleted(Boolean completed);

    GoalMetStepModelBuilder setOnDismiss(final kotlin.jvm.functions.Function1 onDismiss);

    GoalMetStepModelBuilder setGoalMetStep(GoalMetLansaVexStep step);
}
