package app.hallow.android.api;

import app.hallow.android.repositories.SettingsRepository;

import streaks.Provider;
import streaks.Provider2;

/**
 * Has a single dependency; each get() returns a new ProductionBaseApiUrlOverrideProvider built
 * from the current settings repository.
 */
public final class ProductionBaseApiUrlOverrideProvider_Factory implements Provider {
  private final Provider2 settingsRepositoryProvider;

  private ProductionBaseApiUrlOverrideProvider_Factory(Provider2 settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static ProductionBaseApiUrlOverrideProvider_Factory create(
      Provider2 settingsRepositoryProvider) {
    return new ProductionBaseApiUrlOverrideProvider_Factory(settingsRepositoryProvider);
  }

  /**
   * Allows direct construction when a SettingsRepository is already available.
   */
  public static ProductionBaseApiUrlOverrideProvider newInstance(
      SettingsRepository settingsRepository) {
    return new ProductionBaseApiUrlOverrideProvider(settingsRepository);
  }

  @Override
  public ProductionBaseApiUrlOverrideProvider get() {
    return newInstance((SettingsRepository) settingsRepositoryProvider.get());
  }
}
