package zenvivia;

import app.hallow.android.models.lansavex.ReflectionLansaVexStep;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Every setter returns the builder for chaining. minValue and maxValue are boxed Integers and the
 * flags are boxed Booleans, so each of them accepts null.
 */
public interface ReflectionLansaVexStepModelBuilder {

    ReflectionLansaVexStepModelBuilder setOnNext(Function0<Unit> onNext);

    ReflectionLansaVexStepModelBuilder setBody(String body);

    ReflectionLansaVexStepModelBuilder id(CharSequence key);

    ReflectionLansaVexStepModelBuilder setButtonText(String buttonText);

    ReflectionLansaVexStepModelBuilder setShowSkip(Boolean showSkip);

    ReflectionLansaVexStepModelBuilder setSelected(Boolean selected);

    ReflectionLansaVexStepModelBuilder setMinValue(Integer minValue);

    ReflectionLansaVexStepModelBuilder setMaxValue(Integer maxValue);

    ReflectionLansaVexStepModelBuilder setRequired(Boolean required);

    ReflectionLansaVexStepModelBuilder setStep(ReflectionLansaVexStep step);
}
