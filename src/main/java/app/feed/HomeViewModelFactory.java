package app.feed;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

public final class HomeViewModelFactory implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 sessionProvider;

  private HomeViewModelFactory(k_2 repositoryProvider,
      k_2 sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CommunityChallengeActions get() {
    // Neither provider's get() runs here. Both go through d_2.b and reach the new
    // CommunityChallengeActions as lazyRepository and lazySession, one instance per call.
    return newInstance(d_2.b(repositoryProvider), d_2.b(sessionProvider));
  }

  public static HomeViewModelFactory create(k_2 repositoryProvider,
      k_2 sessionProvider) {
    return new HomeViewModelFactory(repositoryProvider, sessionProvider);
  }

  public static CommunityChallengeActions newInstance(a_2 lazyRepository, a_2 lazySession) {
    return new CommunityChallengeActions(lazyRepository, lazySession);
  }
}
