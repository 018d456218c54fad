/*
 * Assigns two fields of a MergeAccountsFragment. The Lazy is stored in intercom without calling
 * get(), and the UserRepository is stored in userRepository.
 */
package app.settings;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.MergeAccountsFragment;

import dagger.Lazy;

public abstract class MergeAccountsFragmentInjector {
  public static void injectNavigator(MergeAccountsFragment instance,
      Lazy intercom) {
    instance.intercom = intercom;
  }

  public static void injectRepository(MergeAccountsFragment instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
