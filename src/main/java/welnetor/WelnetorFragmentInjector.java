/*
 * Static helpers that inject a WelnetorFragment by writing its analyticsTracker and
 * settingsRepository fields directly; the class holds no state and needs no instance.
 */
package welnetor;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.welnetor.WelnetorFragment;

import dagger.Lazy;

public abstract class WelnetorFragmentInjector {
  public static void injectAnalyticsTracker(WelnetorFragment instance, Lazy factory) {
    instance.analyticsTracker = factory;
  }

  public static void injectRepository(WelnetorFragment instance,
      SessionStore repository) {
    instance.settingsRepository = repository;
  }
}
