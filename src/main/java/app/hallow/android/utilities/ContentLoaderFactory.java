package app.hallow.android.utilities;

import app.hallow.android.repositories.SettingsRepository;

import y30.k_2;

public final class ContentLoaderFactory implements y30.e_2 {
  private final k_2 linkResolverProvider;

  private final k_2 contextProvider;

  private final k_2 userRepositoryProvider;

  private ContentLoaderFactory(k_2 linkResolverProvider,
      k_2 contextProvider,
      k_2 userRepositoryProvider) {
    this.linkResolverProvider = linkResolverProvider;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FeatureFlagProvider get() {
    // MixpanelProvider and SettingsRepository are fetched and cast now, while contextProvider is
    // passed through y30.d_2.b. Each call builds a new FeatureFlagProvider.
    return newInstance((MixpanelProvider) linkResolverProvider.get(), y30.d_2.b(contextProvider), (SettingsRepository) userRepositoryProvider.get());
  }

  public static ContentLoaderFactory create(k_2 linkResolverProvider,
      k_2 contextProvider,
      k_2 userRepositoryProvider) {
    return new ContentLoaderFactory(linkResolverProvider, contextProvider, userRepositoryProvider);
  }

  /**
   * Order is mixpanelProvider, context, settingsRepository.
   */
  public static FeatureFlagProvider newInstance(MixpanelProvider mixpanelProvider,
      v30.a_2 context, SettingsRepository settingsRepository) {
    return new FeatureFlagProvider(mixpanelProvider, context, settingsRepository);
  }
}
