package app.feed;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModelFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider sessionProvider;

  private HomeViewModelFactory(Provider repositoryProvider,
      Provider sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CommunityChallengeActions get() {
    // Neither provider's get() runs here. Both go through DoubleCheck.lazy and reach the new
    // CommunityChallengeActions as lazyRepository and lazySession, one instance per call.
    return newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(sessionProvider));
  }

  public static HomeViewModelFactory create(Provider repositoryProvider,
      Provider sessionProvider) {
    return new HomeViewModelFactory(repositoryProvider, sessionProvider);
  }

  public static CommunityChallengeActions newInstance(Lazy lazyRepository, Lazy lazySession) {
    return new CommunityChallengeActions(lazyRepository, lazySession);
  }
}
