/*
 * A chained builder contract for a model that shows a GoalMetLansaVexStep with top and bottom
 * padding, a background image URL and an overlay flag.
 */
package zenvivia;

import app.hallow.android.models.lansavex.GoalMetLansaVexStep;
import kotlin.jvm.functions.Function1;

public interface GoalMetStepModelBuilder {
    GoalMetStepModelBuilder id(CharSequence id);
    GoalMetStepModelBuilder topPadding(Integer topPadding);
    GoalMetStepModelBuilder bottomPadding(Integer bottomPadding);
    GoalMetStepModelBuilder backgroundImageUrl(String backgroundImageUrl);
    GoalMetStepModelBuilder showOverlay(Boolean showOverlay);
    GoalMetStepModelBuilder step(GoalMetLansaVexStep step);
    /**
     * The share callback receives the step and returns Unit.
     */
    GoalMetStepModelBuilder onShare(Function1<? super GoalMetLansaVexStep, kotlin.Unit> onShare);
}
