/*
 * Gives a ReflectionsListViewFragment its PrayerOptionsHandler by writing it into the fragment's
 * prayerOptionsMenuStateCoordinator field.
 */
package app.journal.ui;

import app.feed.PrayerOptionsHandler;
import app.hallow.android.scenes.profile.ReflectionsListViewFragment;

public abstract class FragmentInjector {
  public static void injectManager(ReflectionsListViewFragment instance, PrayerOptionsHandler manager) {
    instance.prayerOptionsMenuStateCoordinator = manager;
  }
}
