/*
 * Sets a SettingsFragment's userRepository field to the given UserRepository, overwriting any
 * earlier value.
 */
package app.settings;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.SettingsFragment;

public abstract class SettingsFragmentInjector {
  public static void injectRepository(SettingsFragment instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
