package app.hallow.android.api;

import app.hallow.android.repositories.SettingsRepository;

import streaks.Provider;
import streaks.Provider2;

/**
 * Builds a new CampaignRepository on every get() and asks both providers again each time, with
 * nothing cached.
 */
public final class CampaignRepository_Factory implements Provider {
  private final Provider2 apiProvider;

  private final Provider2 settingsRepositoryProvider;

  private CampaignRepository_Factory(Provider2 apiProvider, Provider2 settingsRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static CampaignRepository_Factory create(Provider2 apiProvider,
      Provider2 settingsRepositoryProvider) {
    return new CampaignRepository_Factory(apiProvider, settingsRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers.
   */
  public static CampaignRepository newInstance(MainApi mainApi,
      SettingsRepository settingsRepository) {
    return new CampaignRepository(mainApi, settingsRepository);
  }

  @Override
  public CampaignRepository get() {
    return newInstance((MainApi) apiProvider.get(), (SettingsRepository) settingsRepositoryProvider.get());
  }
}
