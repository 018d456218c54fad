/*
 * Stores the given SessionStore in a ThemeFragment's settingsRepository field, overwriting any
 * earlier value.
 */
package app.settings;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.settings.ThemeFragment;

public abstract class ThemeFragmentInjector {
  public static void injectRepository(ThemeFragment instance,
      SessionStore repository) {
    instance.settingsRepository = repository;
  }
}
