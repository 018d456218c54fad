package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * The setters of OnboardingSelectTextItemModel that callers chain, as Epoxy's generated builder interface has them.
 */
public interface OnboardingSelectTextItemModelBuilder {
    OnboardingSelectTextItemModelBuilder setOnTap(Function0<Unit> callback);
    OnboardingSelectTextItemModelBuilder setEnabled(Boolean bool);
    OnboardingSelectTextItemModelBuilder text(String str);
}
