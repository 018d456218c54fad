package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Chainable setters for a settings row. The title takes a CharSequence, while the subtitle,
 * detail, hint and trailing text take String.
 */
public interface SettingsRowModelBuilder {

    SettingsRowModelBuilder setVisible(Boolean visible);

    SettingsRowModelBuilder setOnTap(Function0<Unit> onTap);

    SettingsRowModelBuilder setSubtitle(String subtitle);

    SettingsRowModelBuilder setDetail(String detail);

    SettingsRowModelBuilder setHint(String hint);

    SettingsRowModelBuilder setIconUrl(String iconUrl);

    SettingsRowModelBuilder setTitle(CharSequence title);

    SettingsRowModelBuilder setTrailingText(String trailingText);

    SettingsRowModelBuilder setChecked(Boolean checked);

    SettingsRowModelBuilder setIconRes(Integer iconRes);

    SettingsRowModelBuilder setTintColor(Integer tintColor);

    SettingsRowModelBuilder setDivider(Boolean divider);
}
