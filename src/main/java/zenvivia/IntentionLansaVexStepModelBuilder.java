package zenvivia;

import app.hallow.android.models.lansavex.IntentionLansaVexStep;
import callbacks.BooleanAction;

/**
 * Each setter returns the builder so calls chain. The boxed Integer and Boolean parameters accept
 * null, which int and boolean would not.
 */
public interface IntentionLansaVexStepModelBuilder {
    IntentionLansaVexStepModelBuilder onClick(BooleanAction onClick);
    IntentionLansaVexStepModelBuilder step(IntentionLansaVexStep step);
    IntentionLansaVexStepModelBuilder id(CharSequence id);
    IntentionLansaVexStepModelBuilder title(String title);
    IntentionLansaVexStepModelBuilder iconRes(Integer iconRes);
    IntentionLansaVexStepModelBuilder colorRes(Integer colorRes);
    IntentionLansaVexStepModelBuilder visible(Boolean visible);
    IntentionLansaVexStepModelBuilder onDismiss(BooleanAction onDismiss);
}
