/*
 * Sets an EmailUpdateFragment's userRepository field to the given UserRepository. A second call
 * replaces the first value.
 */
package app.settings;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.EmailUpdateFragment;

public abstract class EmailUpdateFragmentInjector {
  public static void injectRepository(EmailUpdateFragment instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
