/*
 * Declares chainable setters for a padded card: background image URL, overlay flag, title,
 * description, button and price texts, trial and loading flags, and a Kotlin no-argument action
 * callback. Each setter returns the builder so calls can chain. Integer and Boolean parameters are
 * boxed, so null can be passed.
 */
package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Chainable setters of the post-prayer subscription card (LansaVexSubscriptionBindingModel), one per
 * layout variable.
 */
public interface SettingsRowModelBuilder {
    SettingsRowModelBuilder id(CharSequence id);
    SettingsRowModelBuilder topPadding(Integer topPadding);
    SettingsRowModelBuilder bottomPadding(Integer bottomPadding);
    SettingsRowModelBuilder backgroundImageUrl(String backgroundImageUrl);
    SettingsRowModelBuilder showOverlay(Boolean showOverlay);
    SettingsRowModelBuilder titleText(String titleText);
    SettingsRowModelBuilder descText(String descText);
    SettingsRowModelBuilder hasTrialAvailable(Boolean hasTrialAvailable);
    SettingsRowModelBuilder buttonText(String buttonText);
    SettingsRowModelBuilder priceText(String priceText);
    SettingsRowModelBuilder loading(Boolean loading);
    SettingsRowModelBuilder onAction(Function0<Unit> onAction);
}
