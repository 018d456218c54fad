package app.feed;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrayerViewModelFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider userProvider;

  private final Provider sessionProvider;

  private PrayerViewModelFactory(Provider repositoryProvider,
      Provider userProvider, Provider sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CampaignActions get() {
    // The three providers are not called here. Each goes through DoubleCheck.lazy in the same order as the
    // newInstance parameters, and every call returns a new CampaignActions.
    return newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(userProvider), DoubleCheck.lazy(sessionProvider));
  }

  public static PrayerViewModelFactory create(Provider repositoryProvider,
      Provider userProvider, Provider sessionProvider) {
    return new PrayerViewModelFactory(repositoryProvider, userProvider, sessionProvider);
  }

  public static CampaignActions newInstance(Lazy lazyRepository, Lazy lazyUser,
      Lazy lazySession) {
    return new CampaignActions(lazyRepository, lazyUser, lazySession);
  }
}
