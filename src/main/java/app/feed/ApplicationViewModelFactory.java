package app.feed;

import android.app.Application;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.UserRepository;

import y30.e_2;
import y30.k_2;

public final class ApplicationViewModelFactory implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 storageProvider;

  private final k_2 applicationProvider;

  private ApplicationViewModelFactory(k_2 repositoryProvider,
      k_2 storageProvider, k_2 applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PrayerGoalViewModel get() {
    // storageProvider must yield a CollectionRepository and applicationProvider the Application.
    // The casts follow argument position and throw ClassCastException on a mismatch. Each call
    // builds a new PrayerGoalViewModel.
    return newInstance((UserRepository) repositoryProvider.get(), (CollectionRepository) storageProvider.get(), (Application) applicationProvider.get());
  }

  public static ApplicationViewModelFactory create(k_2 repositoryProvider,
      k_2 storageProvider, k_2 applicationProvider) {
    return new ApplicationViewModelFactory(repositoryProvider, storageProvider, applicationProvider);
  }

  public static PrayerGoalViewModel newInstance(UserRepository userRepository,
      CollectionRepository collectionRepository, Application application) {
    return new PrayerGoalViewModel(userRepository, collectionRepository, application);
  }
}
