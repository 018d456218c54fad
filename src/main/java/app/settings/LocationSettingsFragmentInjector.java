/*
 * Sets a LocationSettingsFragment's userRepository field to the given UserRepository, overwriting
 * any earlier value.
 */
package app.settings;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.LocationSettingsFragment;

public abstract class LocationSettingsFragmentInjector {
  public static void injectRepository(LocationSettingsFragment instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
