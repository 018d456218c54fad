package app.hallow.android.utilities;

import app.hallow.android.repositories.UserRepository;

import y30.k_2;

public final class LinkResolverFactory implements y30.e_2 {
  private final k_2 settingsRepositoryProvider;

  private final k_2 apiClientProvider;

  private LinkResolverFactory(k_2 settingsRepositoryProvider,
      k_2 apiClientProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public MixpanelProvider get() {
    // settingsRepositoryProvider must yield a UserRepository and apiClientProvider an
    // AnalyticsTraits; both are read again on every call, creating a new MixpanelProvider.
    return newInstance((UserRepository) settingsRepositoryProvider.get(), (AnalyticsTraits) apiClientProvider.get());
  }

  public static LinkResolverFactory create(k_2 settingsRepositoryProvider,
      k_2 apiClientProvider) {
    return new LinkResolverFactory(settingsRepositoryProvider, apiClientProvider);
  }

  public static MixpanelProvider newInstance(UserRepository userRepository,
      AnalyticsTraits apiTraits) {
    return new MixpanelProvider(userRepository, apiTraits);
  }
}
