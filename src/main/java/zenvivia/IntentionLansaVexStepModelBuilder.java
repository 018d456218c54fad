/*
 * Setter contract for a model with two paddings, a background image URL, an overlay flag, an
 * IntentionLansaVexStep and two callbacks. Each setter returns the builder for chaining.
 */
package zenvivia;

import app.hallow.android.models.lansavex.IntentionLansaVexStep;
import kotlin.jvm.functions.Function1;

public interface IntentionLansaVexStepModelBuilder {
    IntentionLansaVexStepModelBuilder id(CharSequence id);
    IntentionLansaVexStepModelBuilder topPadding(Integer topPadding);
    IntentionLansaVexStepModelBuilder bottomPadding(Integer bottomPadding);
    IntentionLansaVexStepModelBuilder backgroundImageUrl(String backgroundImageUrl);
    IntentionLansaVexStepModelBuilder showOverlay(Boolean showOverlay);
    IntentionLansaVexStepModelBuilder step(IntentionLansaVexStep step);
    /**
     * moreLinkCallback and onShare take raw Function1, so their argument and result types are not
     * checked at compile time.
     */
    IntentionLansaVexStepModelBuilder moreLinkCallback(Function1 moreLinkCallback);
    IntentionLansaVexStepModelBuilder onShare(Function1 onShare);
}
