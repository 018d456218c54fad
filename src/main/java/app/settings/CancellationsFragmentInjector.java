/*
 * Assigns two fields of a CancellationsFragment. injectNavigator puts the Lazy into intercom
 * without resolving it, and injectRepository stores the UserRepository.
 */
package app.settings;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.CancellationsFragment;

import dagger.Lazy;

public abstract class CancellationsFragmentInjector {
  public static void injectNavigator(CancellationsFragment instance,
      Lazy analyticsTracker) {
    instance.intercom = analyticsTracker;
  }

  public static void injectRepository(CancellationsFragment instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
