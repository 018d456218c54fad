/*
 * Fills a PhoneCodeInputDialog's two repository fields. injectPhoneRepository sets authRepository
 * from an AuthRepository, and injectRepository sets userRepository. The two are independent plain
 * assignments.
 */
package app.settings;

import app.hallow.android.repositories.AuthRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.PhoneCodeInputDialog;

public abstract class PhoneCodeInputDialogInjector {
  public static void injectPhoneRepository(PhoneCodeInputDialog instance,
      AuthRepository phoneRepository) {
    instance.authRepository = phoneRepository;
  }

  public static void injectRepository(PhoneCodeInputDialog instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
