package app.journal.ui;

import app.feed.PrayerOptionsHandler;

public abstract class FragmentInjector {
  public static void injectManager(ReflectionsListFragment instance, PrayerOptionsHandler manager) {
    // A plain field write that replaces any handler already stored there.
    instance.prayerOptionsMenuStateCoordinator = manager;
  }
}
