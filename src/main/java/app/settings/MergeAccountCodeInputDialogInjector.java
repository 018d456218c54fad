/*
 * Assigns two fields of a MergeAccountCodeInputDialog. The Lazy goes into intercom unresolved, so
 * nothing behind it is built here, and the UserRepository goes into userRepository.
 */
package app.settings;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.MergeAccountCodeInputDialog;

import dagger.Lazy;

public abstract class MergeAccountCodeInputDialogInjector {
  public static void injectNavigator(MergeAccountCodeInputDialog instance,
      Lazy intercom) {
    instance.intercom = intercom;
  }

  public static void injectRepository(MergeAccountCodeInputDialog instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
