/*
 * Chainable builder contract for a step item: the DefaultLansaVexStep, an overlay flag, top and
 * bottom padding, a background image URL, an id, and a callback receiving the step.
 */
package zenvivia;

import app.hallow.android.models.lansavex.DefaultLansaVexStep;
import kotlin.jvm.functions.Function1;

public interface LansaVexStepBuilder {

    LansaVexStepBuilder step(DefaultLansaVexStep step);
    LansaVexStepBuilder showOverlay(Boolean value);
    LansaVexStepBuilder bottomPadding(Integer value);
    LansaVexStepBuilder topPadding(Integer value);
    LansaVexStepBuilder backgroundImageUrl(String value);
    LansaVexStepBuilder id(CharSequence charSequence);
    LansaVexStepBuilder onAction(Function1<? super DefaultLansaVexStep, kotlin.Unit> callback);
}
