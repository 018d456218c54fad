package app.hallow.android.utilities;

import app.hallow.android.api.BaseApiUrlOverrideProvider;
import app.hallow.android.repositories.SettingsRepository;

import y30.k_2;

public final class ApiClientFactory implements y30.e_2 {
  private final k_2 userRepositoryProvider;

  private final k_2 baseUrlProvider;

  private ApiClientFactory(k_2 userRepositoryProvider,
      k_2 baseUrlProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public AnalyticsTraits get() {
    // Both providers are read on every call, so each get() builds a separate AnalyticsTraits;
    // userRepositoryProvider must yield a SettingsRepository and baseUrlProvider a
    // BaseApiUrlOverrideProvider, or the cast throws.
    return newInstance((SettingsRepository) userRepositoryProvider.get(), (BaseApiUrlOverrideProvider) baseUrlProvider.get());
  }

  public static ApiClientFactory create(k_2 userRepositoryProvider,
      k_2 baseUrlProvider) {
    return new ApiClientFactory(userRepositoryProvider, baseUrlProvider);
  }

  public static AnalyticsTraits newInstance(SettingsRepository settingsRepository,
      BaseApiUrlOverrideProvider baseApiUrlOverrideProvider) {
    return new AnalyticsTraits(settingsRepository, baseApiUrlOverrideProvider);
  }
}
