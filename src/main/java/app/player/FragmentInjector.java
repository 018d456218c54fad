/*
 * Static setters that write two menu coordinators straight into an AudioPlayerFragment's fields,
 * one per call, with no checks; calling again overwrites the earlier value.
 */
package app.player;

import app.feed.PrayerOptionsHandler;
import app.feed.RadioMenuHelper;

public abstract class FragmentInjector {
   public static void injectPrayerOptionsMenuStateCoordinator(AudioPlayerFragment fragment, PrayerOptionsHandler prayerOptionsMenuStateCoordinator) {
      fragment.prayerOptionsMenuStateCoordinator = prayerOptionsMenuStateCoordinator;
   }

   public static void injectRadioSongOptionsMenuStateCoordinator(AudioPlayerFragment fragment, RadioMenuHelper radioSongOptionsMenuStateCoordinator) {
      fragment.radioSongOptionsMenuStateCoordinator = radioSongOptionsMenuStateCoordinator;
   }
}
