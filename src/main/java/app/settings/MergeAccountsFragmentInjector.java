package app.settings;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.MergeAccountsFragment;

import v30.a_2;

public abstract class MergeAccountsFragmentInjector {
  /**
   * Writes the intercom field with no checks. A later call overwrites it.
   */
  public static void injectNavigator(MergeAccountsFragment instance,
      a_2 intercom) {
    instance.intercom = intercom;
  }

  public static void injectRepository(MergeAccountsFragment instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
