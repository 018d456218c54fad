package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * The setters of FeatureFlagModel that callers chain, as Epoxy's generated builder interface has them.
 */
public interface FeatureFlagModelBuilder {
    FeatureFlagModelBuilder setSelected(Boolean isChecked);
    FeatureFlagModelBuilder setTitle(String titleText);
    FeatureFlagModelBuilder setDescription(String descriptionText);
    FeatureFlagModelBuilder setOnSelect(Function0<Unit> onToggle);
    FeatureFlagModelBuilder key(CharSequence key);
}
