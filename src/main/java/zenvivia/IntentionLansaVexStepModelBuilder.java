package zenvivia;

import app.hallow.android.models.lansavex.IntentionLansaVexStep;
import kotlin.jvm.functions.Function1;

/**
 * Each setter returns the builder so calls chain. The boxed Integer and Boolean parameters accept
 * null, which int and boolean would not.
 */
public interface IntentionLansaVexStepModelBuilder {
    IntentionLansaVexStepModelBuilder onClick(Function1 onClick);
    IntentionLansaVexStepModelBuilder step(IntentionLansaVexStep step);
    IntentionLansaVexStepModelBuilder id(CharSequence id);
    IntentionLansaVexStepModelBuilder title(String title);
    IntentionLansaVexStepModelBuilder iconRes(Integer iconRes);
    IntentionLansaVexStepModelBuilder colorRes(Integer colorRes);
    IntentionLansaVexStepModelBuilder visible(Boolean visible);
    IntentionLansaVexStepModelBuilder onDismiss(Function1 onDismiss);
}
