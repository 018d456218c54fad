package app.settings;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.CancellationsFragment;

import v30.a_2;

public abstract class CancellationsFragmentInjector {
  /**
   * Writes the analyticsTracker field. Nothing is checked, so null is stored.
   */
  public static void injectNavigator(CancellationsFragment instance,
      a_2 analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectRepository(CancellationsFragment instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
