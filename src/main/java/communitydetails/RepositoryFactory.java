package communitydetails;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.UserPolicyStateHolder;

import app.community.home.CommunityScreenStateHolder;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Holds the seven dependency sources for the community detail view model. Only the handle is
 * supplied per call.
 */
public final class RepositoryFactory {
  private final k_2 create;

  private final k_2 ownerProvider;

  private final k_2 sessionProvider;

  private final k_2 cacheProvider;

  private final k_2 configProvider;

  private final k_2 tokenProvider;

  private final k_2 utilsProvider;

  private RepositoryFactory(k_2 create, k_2 ownerProvider,
      k_2 sessionProvider, k_2 cacheProvider, k_2 configProvider,
      k_2 tokenProvider, k_2 utilsProvider) {
    this.create = create;
    this.ownerProvider = ownerProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.tokenProvider = tokenProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Each call builds a new CommunityDetailViewModel. Java evaluates arguments left to right, so
   * the sources are read in field order. A source bound to the wrong type throws
   * ClassCastException here.
   */
  public CommunityDetailViewModel createRepository(a1_2 savedStateHandle) {
    // ownerProvider is passed through d_2.b and is never cast; the other six are resolved with
    // get() and cast.
    return provideRepository((CommunityRepository) create.get(), savedStateHandle, d_2.b(ownerProvider), (SettingsStore) sessionProvider.get(), (UserRepository) cacheProvider.get(), (CollectionRepository) configProvider.get(), (CommunityScreenStateHolder) tokenProvider.get(), (UserPolicyStateHolder) utilsProvider.get());
  }

  /**
   * All seven parameters share one type, so swapping two still compiles and shows up only when
   * createRepository runs.
   */
  public static RepositoryFactory create(k_2 create,
      k_2 ownerProvider, k_2 sessionProvider,
      k_2 cacheProvider, k_2 configProvider,
      k_2 tokenProvider, k_2 utilsProvider) {
    return new RepositoryFactory(create, ownerProvider, sessionProvider, cacheProvider, configProvider, tokenProvider, utilsProvider);
  }

  public static CommunityDetailViewModel provideRepository(CommunityRepository communityRepo,
      a1_2 savedStateHandle, a_2 navigatorTracker,
      SettingsStore sessionStore, UserRepository cacheRepo, CollectionRepository configRepo,
      CommunityScreenStateHolder tokenHandler, UserPolicyStateHolder utilsHandler) {
    return new CommunityDetailViewModel(communityRepo, savedStateHandle, navigatorTracker, sessionStore, cacheRepo, configRepo, tokenHandler, utilsHandler);
  }
}
