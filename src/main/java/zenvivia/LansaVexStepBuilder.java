package zenvivia;

import app.hallow.android.models.lansavex.DefaultLansaVexStep;
import kotlin.jvm.functions.Function1;

/**
 * Chaining builder for post-prayer step items. Each setter returns the builder so calls can be
 * strung together.
 */
public interface LansaVexStepBuilder {

    LansaVexStepBuilder setStep(DefaultLansaVexStep step);
    LansaVexStepBuilder setEnabled(Boolean value);
    LansaVexStepBuilder setIconRes(Integer value);
    LansaVexStepBuilder setColorRes(Integer value);
    LansaVexStepBuilder setTitle(String value);
    LansaVexStepBuilder setId(CharSequence charSequence);
    LansaVexStepBuilder setListener(Function1 callback);
}
