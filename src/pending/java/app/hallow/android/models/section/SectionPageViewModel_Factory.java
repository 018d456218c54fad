/*
 * Builds SectionPageViewModel objects for dependency injection: the three providers passed to the
 * constructor are queried on every get() call, and their results are cast to the repository and
 * logger types and handed to newInstance.
 */
package app.hallow.android.models.section;

import dagger.internal.Provider;

import dagger.internal.Factory;

import app.hallow.android.repositories.SectionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.EventLogger;

public final class SectionPageViewModel_Factory implements Factory {
  private final Provider userRepositoryProvider;

  private final Provider sectionRepositoryProvider;

  private final Provider trackerProvider;

  public SectionPageViewModel_Factory(Provider userRepositoryProvider,
      Provider sectionRepositoryProvider,
      Provider trackerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SectionPageViewModel get() {
    // Each call asks all three providers again and constructs a new view model, so nothing is
    // cached here; if a provider yields another type, the cast throws ClassCastException.
    return newInstance((UserRepository) userRepositoryProvider.get(),
        (SectionRepository) sectionRepositoryProvider.get(), (EventLogger) trackerProvider.get());
  }

  public static SectionPageViewModel_Factory create(Provider userRepositoryProvider,
      Provider sectionRepositoryProvider,
      Provider trackerProvider) {
    return new SectionPageViewModel_Factory(userRepositoryProvider, sectionRepositoryProvider, trackerProvider);
  }

  /**
   * Skips the providers, so callers already holding the dependencies get the same construction
   * that get() uses.
   */
  public static SectionPageViewModel newInstance(UserRepository userRepository,
      SectionRepository sectionRepository, EventLogger tracker) {
    return new SectionPageViewModel(userRepository, sectionRepository, tracker);
  }
}
