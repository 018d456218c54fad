/*
 * Produces ProductionBaseApiUrlOverrideProvider instances, each built from a SessionStore fetched
 * from the stored provider when get runs.
 */
package app.hallow.android.api;

import app.hallow.android.repositories.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductionBaseApiUrlOverrideProvider_Factory implements Factory {
  /**
   * create never touches this provider, so a SessionStore is requested only when get runs.
   */
  private final Provider settingsRepositoryProvider;

  private ProductionBaseApiUrlOverrideProvider_Factory(Provider settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static ProductionBaseApiUrlOverrideProvider_Factory create(
      Provider settingsRepositoryProvider) {
    return new ProductionBaseApiUrlOverrideProvider_Factory(settingsRepositoryProvider);
  }

  /**
   * Allows direct construction when a SessionStore is already available.
   */
  public static ProductionBaseApiUrlOverrideProvider newInstance(
      SessionStore settingsRepository) {
    return new ProductionBaseApiUrlOverrideProvider(settingsRepository);
  }

  @Override
  public ProductionBaseApiUrlOverrideProvider get() {
    // Every call builds a new override provider from whatever SessionStore the provider returns.
    return newInstance((SessionStore) settingsRepositoryProvider.get());
  }
}
