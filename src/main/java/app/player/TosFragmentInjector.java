/*
 * Static setters that assign three repositories directly into a TosFragment's fields, one per
 * call, with no checks. The setter named for the settings API takes a SettingsStore while the
 * other settings setter takes a SessionStore, so the types, not the names, keep them apart.
 */
package app.player;

import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SettingsStore;

import app.hallow.android.scenes.player.TosFragment;

public abstract class TosFragmentInjector {
   public static void injectPrayerRepository(TosFragment fragment, PrayerRepository prayerRepository) {
      fragment.prayerRepository = prayerRepository;
   }

   public static void injectSettingsApiRepository(TosFragment fragment, SettingsStore settingsApiRepository) {
      fragment.settingsApiRepository = settingsApiRepository;
   }

   public static void injectSettingsRepository(TosFragment fragment, SessionStore settingsRepository) {
      fragment.settingsRepository = settingsRepository;
   }
}
