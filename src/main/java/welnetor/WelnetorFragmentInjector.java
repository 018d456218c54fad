package welnetor;

import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.scenes.welnetor.WelnetorFragment;

import v30.a_2;

public abstract class WelnetorFragmentInjector {
  /**
   * The tracker is stored as given in analyticsTracker, with no null check.
   */
  public static void injectFactory(WelnetorFragment instance, a_2 factory) {
    instance.analyticsTracker = factory;
  }

  public static void injectRepository(WelnetorFragment instance,
      SettingsRepository repository) {
    instance.settingsRepository = repository;
  }
}
