/*
 * Creates a MixpanelProvider on each get from a UserRepository and an AnalyticsTraits, both read
 * fresh from their providers and cast. create wraps the providers, and newInstance calls the
 * constructor with the repository first and the traits second.
 */
package app.hallow.android.utilities;

import app.hallow.android.repositories.UserRepository;

import dagger.internal.Provider;

public final class LinkResolverFactory implements dagger.internal.Factory {
  private final Provider settingsRepositoryProvider;

  /**
   * Must yield AnalyticsTraits; get casts it, so a wrong binding throws ClassCastException.
   */
  private final Provider apiClientProvider;

  private LinkResolverFactory(Provider settingsRepositoryProvider,
      Provider apiClientProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public MixpanelProvider get() {
    return newInstance((UserRepository) settingsRepositoryProvider.get(), (AnalyticsTraits) apiClientProvider.get());
  }

  public static LinkResolverFactory create(Provider settingsRepositoryProvider,
      Provider apiClientProvider) {
    return new LinkResolverFactory(settingsRepositoryProvider, apiClientProvider);
  }

  public static MixpanelProvider newInstance(UserRepository userRepository,
      AnalyticsTraits apiTraits) {
    return new MixpanelProvider(userRepository, apiTraits);
  }
}
