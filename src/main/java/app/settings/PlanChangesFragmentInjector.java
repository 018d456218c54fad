/*
 * Stores the given SessionStore in a PlanChangesFragment's settingsRepository field, replacing
 * whatever it held.
 */
package app.settings;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.settings.PlanChangesFragment;

public abstract class PlanChangesFragmentInjector {
  public static void injectRepository(PlanChangesFragment instance,
      SessionStore repository) {
    instance.settingsRepository = repository;
  }
}
