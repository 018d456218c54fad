package app.settings;

import app.hallow.android.api.BaseApiUrlOverrideProvider;
import app.hallow.android.repositories.AuthRepository;
import app.hallow.android.repositories.JournalRepository;
import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.UserPolicyStateHolder;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Builds a new SettingsViewModel from eight sources on each get().
 */
public final class SettingsViewModelProvider implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 phoneProvider;

  private final k_2 cacheProvider;

  private final k_2 networkProvider;

  private final k_2 analyticsProvider;

  private final k_2 sessionProvider;

  private final k_2 apiUrlProvider;

  private final k_2 utilsProvider;

  private SettingsViewModelProvider(k_2 repositoryProvider,
      k_2 phoneProvider, k_2 cacheProvider,
      k_2 networkProvider, k_2 analyticsProvider,
      k_2 sessionProvider, k_2 apiUrlProvider,
      k_2 utilsProvider) {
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
    // Sources are read left to right. Only analyticsProvider goes through d_2.b, and it fills the
    // constructor's navigator slot. The other seven are cast, so a mis-bound source throws
    // ClassCastException here.
    return provideViewModel((UserRepository) repositoryProvider.get(), (AuthRepository) phoneProvider.get(), (SubscriptionRepository) cacheProvider.get(), (JournalRepository) networkProvider.get(), d_2.b(analyticsProvider), (SettingsRepository) sessionProvider.get(), (BaseApiUrlOverrideProvider) apiUrlProvider.get(), (UserPolicyStateHolder) utilsProvider.get());
  }

  /**
   * All eight parameters share one type. The compiler cannot tell them apart, so the order must
   * match the constructor exactly.
   */
  public static SettingsViewModelProvider create(k_2 repositoryProvider,
      k_2 phoneProvider, k_2 cacheProvider,
      k_2 networkProvider, k_2 analyticsProvider,
      k_2 sessionProvider, k_2 apiUrlProvider,
      k_2 utilsProvider) {
    return new SettingsViewModelProvider(repositoryProvider, phoneProvider, cacheProvider, networkProvider, analyticsProvider, sessionProvider, apiUrlProvider, utilsProvider);
  }

  public static SettingsViewModel provideViewModel(UserRepository repository,
      AuthRepository phoneRepository, SubscriptionRepository cacheRepo,
      JournalRepository networkRepo, a_2 navigator, SettingsRepository configRepo,
      BaseApiUrlOverrideProvider apiUrlProvider, UserPolicyStateHolder utilsHandler) {
    return new SettingsViewModel(repository, phoneRepository, cacheRepo, networkRepo, navigator, configRepo, apiUrlProvider, utilsHandler);
  }
}
