package app.hallow.android.api;

import app.hallow.android.repositories.SettingsRepository;

import streaks.Provider;
import streaks.Provider2;
import streaks.Providers;

import analytics.AnalyticsTracker;

/**
 * Builds a new TokenAuthenticator on each get() from two providers.
 */
public final class DefaultOkHttpConfigurator_TokenAuthenticator_Factory implements Provider {
  private final Provider2 authRepositoryProvider;

  private final Provider2 settingsRepositoryProvider;

  private DefaultOkHttpConfigurator_TokenAuthenticator_Factory(
      Provider2 authRepositoryProvider, Provider2 settingsRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static DefaultOkHttpConfigurator_TokenAuthenticator_Factory create(
      Provider2 authRepositoryProvider, Provider2 settingsRepositoryProvider) {
    return new DefaultOkHttpConfigurator_TokenAuthenticator_Factory(authRepositoryProvider, settingsRepositoryProvider);
  }

  public static DefaultOkHttpConfigurator.TokenAuthenticator newInstance(
      AnalyticsTracker analyticsTracker, SettingsRepository settingsRepository) {
    return new DefaultOkHttpConfigurator.TokenAuthenticator(analyticsTracker, settingsRepository);
  }

  @Override
  public DefaultOkHttpConfigurator.TokenAuthenticator get() {
    // authRepositoryProvider is not resolved here. It is wrapped with Providers.lazy and passed as
    // the first argument, while the settings repository is fetched right away.
    return newInstance(Providers.lazy(authRepositoryProvider), (SettingsRepository) settingsRepositoryProvider.get());
  }
}
