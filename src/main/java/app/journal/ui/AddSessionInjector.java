/*
 * Places a PrayerSessionRepository directly into an AddSessionFragment's sessionRepository field.
 * The value is stored as given, with no other work.
 */
package app.journal.ui;

import app.hallow.android.repositories.PrayerSessionRepository;
import app.hallow.android.scenes.profile.AddSessionFragment;

public abstract class AddSessionInjector {
  public static void injectRepository(AddSessionFragment instance, PrayerSessionRepository repository) {
    instance.sessionRepository = repository;
  }
}
