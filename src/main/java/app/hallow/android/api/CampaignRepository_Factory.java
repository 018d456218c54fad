/*
 * Builds CampaignRepository objects from two stored providers, pulling a MainApi and a
 * SessionStore each time get runs.
 */
package app.hallow.android.api;

import app.hallow.android.repositories.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignRepository_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider settingsRepositoryProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private CampaignRepository_Factory(Provider apiProvider, Provider settingsRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static CampaignRepository_Factory create(Provider apiProvider,
      Provider settingsRepositoryProvider) {
    return new CampaignRepository_Factory(apiProvider, settingsRepositoryProvider);
  }

  public static CampaignRepository newInstance(MainApi mainApi,
      SessionStore settingsRepository) {
    return new CampaignRepository(mainApi, settingsRepository);
  }

  @Override
  public CampaignRepository get() {
    // Each call asks both providers again and builds a new repository. A provider that yields the
    // wrong type makes its cast throw ClassCastException.
    return newInstance((MainApi) apiProvider.get(), (SessionStore) settingsRepositoryProvider.get());
  }
}
