/*
 * Static helpers that set a RoutineSessionOptionsDialog's fields directly. The PrayerRepository
 * goes into prayerRepository, and the UserRepository into the field named viewModelFactory.
 */
package app.hallow.android.ui;

import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.UserRepository;

public abstract class RoutineSessionOptionsDialogMembersInjector {
  public static void injectOptionsRepository(RoutineSessionOptionsDialog instance,
      PrayerRepository optionsRepository) {
    instance.prayerRepository = optionsRepository;
  }

  public static void injectRoutineRepository(RoutineSessionOptionsDialog instance,
      UserRepository routineRepository) {
    instance.viewModelFactory = routineRepository;
  }
}
