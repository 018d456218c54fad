package app.feed;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

public final class PrayerViewModelFactory implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 userProvider;

  private final k_2 sessionProvider;

  private PrayerViewModelFactory(k_2 repositoryProvider,
      k_2 userProvider, k_2 sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CampaignActions get() {
    // The three providers are not called here. Each goes through d_2.b in the same order as the
    // newInstance parameters, and every call returns a new CampaignActions.
    return newInstance(d_2.b(repositoryProvider), d_2.b(userProvider), d_2.b(sessionProvider));
  }

  public static PrayerViewModelFactory create(k_2 repositoryProvider,
      k_2 userProvider, k_2 sessionProvider) {
    return new PrayerViewModelFactory(repositoryProvider, userProvider, sessionProvider);
  }

  public static CampaignActions newInstance(a_2 lazyRepository, a_2 lazyUser,
      a_2 lazySession) {
    return new CampaignActions(lazyRepository, lazyUser, lazySession);
  }
}
