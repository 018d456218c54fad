package app.settings;

import app.hallow.android.repositories.SearchRepository2;
import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.repositories.UserRepository;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Produces a new LanguageSettingsViewModel on each get().
 */
public final class SettingsNavigatorProvider implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 sessionProvider;

  private final k_2 navigatorProvider;

  private final k_2 analyticsProvider;

  private final k_2 utilsProvider;

  private final k_2 configProvider;

  private SettingsNavigatorProvider(k_2 repositoryProvider,
      k_2 sessionProvider, k_2 navigatorProvider,
      k_2 analyticsProvider, k_2 utilsProvider,
      k_2 configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.utilsProvider = utilsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LanguageSettingsViewModel get() {
    // Three sources go through d_2.b uncast, so swapping the navigator, analytics and utils
    // sources compiles and never fails. The other three are cast and throw if mis-bound.
    return provideNavigator((UserRepository) repositoryProvider.get(), (SearchRepository2) sessionProvider.get(), d_2.b(navigatorProvider), d_2.b(analyticsProvider), d_2.b(utilsProvider), (SettingsRepository) configProvider.get());
  }

  /**
   * All six parameters share one type, so the order must match the constructor exactly.
   */
  public static SettingsNavigatorProvider create(k_2 repositoryProvider,
      k_2 sessionProvider, k_2 navigatorProvider,
      k_2 analyticsProvider, k_2 utilsProvider,
      k_2 configProvider) {
    return new SettingsNavigatorProvider(repositoryProvider, sessionProvider, navigatorProvider, analyticsProvider, utilsProvider, configProvider);
  }

  public static LanguageSettingsViewModel provideNavigator(UserRepository repository,
      SearchRepository2 session, a_2 navigator, a_2 analyticsTracker,
      a_2 utilsTracker, SettingsRepository configRepo) {
    return new LanguageSettingsViewModel(repository, session, navigator, analyticsTracker, utilsTracker, configRepo);
  }
}
