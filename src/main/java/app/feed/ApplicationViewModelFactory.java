/*
 * Builds a PrayerGoalViewModel for Dagger from three providers. create only stores the providers.
 * Each get() call asks every provider for a value, casts the results by position to
 * UserRepository, CollectionRepository and Application, and passes them to newInstance, so each
 * call yields a new view model.
 */
package app.feed;

import android.app.Application;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApplicationViewModelFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider storageProvider;

  private final Provider applicationProvider;

  private ApplicationViewModelFactory(Provider repositoryProvider,
      Provider storageProvider, Provider applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PrayerGoalViewModel get() {
    // The casts run at call time. If a provider yields the wrong type, get() throws
    // ClassCastException before any view model is built. storageProvider is the one that supplies
    // the CollectionRepository.
    return newInstance((UserRepository) repositoryProvider.get(), (CollectionRepository) storageProvider.get(), (Application) applicationProvider.get());
  }

  public static ApplicationViewModelFactory create(Provider repositoryProvider,
      Provider storageProvider, Provider applicationProvider) {
    return new ApplicationViewModelFactory(repositoryProvider, storageProvider, applicationProvider);
  }

  public static PrayerGoalViewModel newInstance(UserRepository userRepository,
      CollectionRepository collectionRepository, Application application) {
    return new PrayerGoalViewModel(userRepository, collectionRepository, application);
  }
}
