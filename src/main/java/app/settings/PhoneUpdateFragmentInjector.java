/*
 * Fills a PhoneUpdateFragment's two repository fields. injectPhoneRepository stores the
 * AuthRepository in authRepository, and injectRepository stores the UserRepository in
 * userRepository, in either order.
 */
package app.settings;

import app.hallow.android.repositories.AuthRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.PhoneUpdateFragment;

public abstract class PhoneUpdateFragmentInjector {
  public static void injectPhoneRepository(PhoneUpdateFragment instance,
      AuthRepository phoneRepository) {
    instance.authRepository = phoneRepository;
  }

  public static void injectRepository(PhoneUpdateFragment instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
