/*
 * Declares chainable setters for an item model: a feedback option, a checked flag, a callback that
 * receives the option, and a long id.
 */
package zenvivia;

import app.hallow.android.api.requests.FeedbackOptions;

public interface FeedbackOptionModelBuilder {
    FeedbackOptionModelBuilder setOption(FeedbackOptions.FeedbackOption option);

    FeedbackOptionModelBuilder setOnSelected(kotlin.jvm.functions.Function1<FeedbackOptions.FeedbackOption, kotlin.Unit> onSelected);

    FeedbackOptionModelBuilder setChecked(Boolean checked);

    FeedbackOptionModelBuilder setItemId(long prayerId);
}
