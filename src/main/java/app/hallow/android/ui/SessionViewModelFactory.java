/*
 * Dagger factory for IntentionSearchViewModel; create is the only way to build one, since the
 * constructor is private. Each get() asks both providers for a value, casts the first to
 * UserRepository and the second to IntentionRepository, and passes them to newInstance.
 */
package app.hallow.android.ui;

import app.hallow.android.repositories.IntentionRepository;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionViewModelFactory implements Factory {
  private final Provider routineRepositoryProvider;

  private final Provider userRepositoryProvider;

  private SessionViewModelFactory(Provider routineRepositoryProvider,
      Provider userRepositoryProvider) {
    this.routineRepositoryProvider = routineRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IntentionSearchViewModel get() {
    // If a provider yields another type, the cast throws ClassCastException here, on get(), not
    // when the factory is created.
    return newInstance((UserRepository) routineRepositoryProvider.get(),
        (IntentionRepository) userRepositoryProvider.get());
  }

  public static SessionViewModelFactory create(
      Provider routineRepositoryProvider,
      Provider userRepositoryProvider) {
    return new SessionViewModelFactory(routineRepositoryProvider, userRepositoryProvider);
  }

  public static IntentionSearchViewModel newInstance(UserRepository routineRepository,
      IntentionRepository userRepository) {
    return new IntentionSearchViewModel(routineRepository, userRepository);
  }
}
