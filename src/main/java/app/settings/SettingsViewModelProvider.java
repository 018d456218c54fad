/*
 * Builds a SettingsViewModel from eight sources. create stores them. Each get() resolves seven of
 * them at once, in parameter order, and wraps the fifth in a lazy handle. provideViewModel then
 * passes all eight to the constructor in the same order. No state is kept between calls, so each
 * get() re-reads every source and makes a new view model.
 */
package app.settings;

import app.hallow.android.api.BaseApiUrlOverrideProvider;
import app.hallow.android.repositories.AuthRepository;
import app.hallow.android.repositories.JournalRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.UserPolicyStateHolder;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModelProvider implements Factory {
  /**
   * Must supply a UserRepository. In order, the others must give an AuthRepository, a
   * SubscriptionRepository, a JournalRepository, the lazily wrapped value, a SessionStore, a
   * BaseApiUrlOverrideProvider and a UserPolicyStateHolder.
   */
  private final Provider repositoryProvider;

  private final Provider phoneProvider;

  private final Provider cacheProvider;

  private final Provider networkProvider;

  private final Provider analyticsProvider;

  private final Provider sessionProvider;

  private final Provider apiUrlProvider;

  private final Provider utilsProvider;

  private SettingsViewModelProvider(Provider repositoryProvider,
      Provider phoneProvider, Provider cacheProvider,
      Provider networkProvider, Provider analyticsProvider,
      Provider sessionProvider, Provider apiUrlProvider,
      Provider utilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.phoneProvider = phoneProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.apiUrlProvider = apiUrlProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Sources are read left to right. Only analyticsProvider goes through DoubleCheck.lazy, and it fills the
    // constructor's navigator slot. The other seven are cast, so a mis-bound source throws
    // ClassCastException here.
    return provideViewModel((UserRepository) repositoryProvider.get(), (AuthRepository) phoneProvider.get(), (SubscriptionRepository) cacheProvider.get(), (JournalRepository) networkProvider.get(), DoubleCheck.lazy(analyticsProvider), (SessionStore) sessionProvider.get(), (BaseApiUrlOverrideProvider) apiUrlProvider.get(), (UserPolicyStateHolder) utilsProvider.get());
  }

  /**
   * The argument order must match the field order. All eight parameters share the raw Provider
   * type, so swapping two still compiles and fails only at a cast inside get().
   */
  public static SettingsViewModelProvider create(Provider repositoryProvider,
      Provider phoneProvider, Provider cacheProvider,
      Provider networkProvider, Provider analyticsProvider,
      Provider sessionProvider, Provider apiUrlProvider,
      Provider utilsProvider) {
    return new SettingsViewModelProvider(repositoryProvider, phoneProvider, cacheProvider, networkProvider, analyticsProvider, sessionProvider, apiUrlProvider, utilsProvider);
  }

  /**
   * The Lazy goes fifth, between the JournalRepository and the SessionStore. DoubleCheck.lazy
   * resolves it on its first get() and returns the same value after that.
   */
  public static SettingsViewModel provideViewModel(UserRepository repository,
      AuthRepository phoneRepository, SubscriptionRepository cacheRepo,
      JournalRepository networkRepo, Lazy navigator, SessionStore configRepo,
      BaseApiUrlOverrideProvider apiUrlProvider, UserPolicyStateHolder utilsHandler) {
    return new SettingsViewModel(repository, phoneRepository, cacheRepo, networkRepo, navigator, configRepo, apiUrlProvider, utilsHandler);
  }
}
