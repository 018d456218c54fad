package app.hallow.android.utilities;

import app.hallow.android.api.BaseApiUrlOverrideProvider;
import app.hallow.android.repositories.SessionStore;

import dagger.internal.Provider;

public final class ApiClientFactory implements dagger.internal.Factory {
  private final Provider userRepositoryProvider;

  private final Provider baseUrlProvider;

  private ApiClientFactory(Provider userRepositoryProvider,
      Provider baseUrlProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public AnalyticsTraits get() {
    // Both providers are read on every call, so each get() builds a separate AnalyticsTraits;
    // userRepositoryProvider must yield a SessionStore and baseUrlProvider a
    // BaseApiUrlOverrideProvider, or the cast throws.
    return newInstance((SessionStore) userRepositoryProvider.get(), (BaseApiUrlOverrideProvider) baseUrlProvider.get());
  }

  public static ApiClientFactory create(Provider userRepositoryProvider,
      Provider baseUrlProvider) {
    return new ApiClientFactory(userRepositoryProvider, baseUrlProvider);
  }

  public static AnalyticsTraits newInstance(SessionStore settingsRepository,
      BaseApiUrlOverrideProvider baseApiUrlOverrideProvider) {
    return new AnalyticsTraits(settingsRepository, baseApiUrlOverrideProvider);
  }
}
