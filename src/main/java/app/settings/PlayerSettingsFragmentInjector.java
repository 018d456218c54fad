/*
 * Stores the given SessionStore in a PlayerSettingsFragment's settingsRepository field, replacing
 * any earlier value.
 */
package app.settings;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.settings.PlayerSettingsFragment;

public abstract class PlayerSettingsFragmentInjector {
  public static void injectRepository(PlayerSettingsFragment instance,
      SessionStore repository) {
    instance.settingsRepository = repository;
  }
}
