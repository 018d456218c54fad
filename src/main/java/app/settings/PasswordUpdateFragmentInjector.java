/*
 * Sets a PasswordUpdateFragment's userRepository field to the given UserRepository, overwriting
 * any earlier value.
 */
package app.settings;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.PasswordUpdateFragment;

public abstract class PasswordUpdateFragmentInjector {
  public static void injectRepository(PasswordUpdateFragment instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
