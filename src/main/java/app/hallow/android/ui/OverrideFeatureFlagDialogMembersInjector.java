/*
 * Static helpers that write dependencies straight into an OverrideFeatureFlagDialog's fields.
 * injectOverrides stores the Set in mixPanelActiveTests, and injectFeatureFlagRepository stores
 * the SessionStore in settingsRepository.
 */
package app.hallow.android.ui;

import app.hallow.android.repositories.SessionStore;

import java.util.Set;

public abstract class OverrideFeatureFlagDialogMembersInjector {
  public static void injectOverrides(OverrideFeatureFlagDialog instance,
      Set overrides) {
    instance.mixPanelActiveTests = overrides;
  }

  public static void injectFeatureFlagRepository(OverrideFeatureFlagDialog instance,
      SessionStore featureFlagRepository) {
    instance.settingsRepository = featureFlagRepository;
  }
}
