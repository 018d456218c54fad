/*
 * Builds a LanguageSettingsViewModel from six sources. get() resolves and casts three of them: a
 * UserRepository, a SearchRepository2 and a SessionStore. The other three go to the view model as
 * provider objects, still unresolved, so the view model decides when, and how many times, to call
 * get() on them. create only stores the sources, and each get() builds a new view model.
 */
package app.settings;

import app.hallow.android.repositories.SearchRepository2;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsNavigatorProvider implements Factory {
  /**
   * Each source is held as is; none is resolved until get() runs.
   */
  private final Provider repositoryProvider;

  private final Provider sessionProvider;

  private final Provider navigatorProvider;

  private final Provider analyticsProvider;

  private final Provider utilsProvider;

  private final Provider configProvider;

  private SettingsNavigatorProvider(Provider repositoryProvider,
      Provider sessionProvider, Provider navigatorProvider,
      Provider analyticsProvider, Provider utilsProvider,
      Provider configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.utilsProvider = utilsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LanguageSettingsViewModel get() {
    // Three sources go through DoubleCheck.lazy uncast, so swapping the navigator, analytics and utils
    // sources compiles and never fails. The other three are cast and throw if mis-bound.
    return provideNavigator((UserRepository) repositoryProvider.get(), (SearchRepository2) sessionProvider.get(), navigatorProvider, analyticsProvider, utilsProvider, (SessionStore) configProvider.get());
  }

  public static SettingsNavigatorProvider create(Provider repositoryProvider,
      Provider sessionProvider, Provider navigatorProvider,
      Provider analyticsProvider, Provider utilsProvider,
      Provider configProvider) {
    return new SettingsNavigatorProvider(repositoryProvider, sessionProvider, navigatorProvider, analyticsProvider, utilsProvider, configProvider);
  }

  /**
   * Three parameters are javax.inject.Provider. get() passes its stored dagger.internal.Provider
   * fields straight in, which compiles because that type is a javax.inject.Provider. Unlike a
   * DoubleCheck Lazy, these do not cache, so each get() on them may return a new instance,
   * depending on the binding.
   */
  public static LanguageSettingsViewModel provideNavigator(UserRepository repository,
      SearchRepository2 session, javax.inject.Provider navigator, javax.inject.Provider analyticsTracker,
      javax.inject.Provider utilsTracker, SessionStore configRepo) {
    return new LanguageSettingsViewModel(repository, session, navigator, analyticsTracker, utilsTracker, configRepo);
  }
}
