package app.settings;

import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.scenes.settings.PlayerSettingsFragment;

public abstract class PlayerSettingsFragmentInjector {
  /**
   * Writes settingsRepository with no checks. A later call overwrites it.
   */
  public static void injectRepository(PlayerSettingsFragment instance,
      SettingsRepository repository) {
    instance.settingsRepository = repository;
  }
}
