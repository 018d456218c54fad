/*
 * Makes CommunityDetailViewModel instances that need a SavedStateHandle, which is known only at
 * creation time. create stores seven sources. createRepository resolves six of them, wraps one
 * lazily, and puts the caller's handle second in the arguments to provideRepository, which calls
 * the constructor. RepositoryProvider wraps this class so a caller can get a view model by passing
 * only the handle.
 */
package communitydetails;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.UserPolicyStateHolder;

import app.community.home.CommunityScreenStateHolder;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class RepositoryFactory {
  /**
   * Must supply a CommunityRepository. This field shares its name with the static create method
   * but is separate from it.
   */
  private final Provider create;

  private final Provider ownerProvider;

  private final Provider sessionProvider;

  private final Provider cacheProvider;

  private final Provider configProvider;

  private final Provider tokenProvider;

  private final Provider utilsProvider;

  private RepositoryFactory(Provider create, Provider ownerProvider,
      Provider sessionProvider, Provider cacheProvider, Provider configProvider,
      Provider tokenProvider, Provider utilsProvider) {
    this.create = create;
    this.ownerProvider = ownerProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.tokenProvider = tokenProvider;
    this.utilsProvider = utilsProvider;
  }

  public CommunityDetailViewModel createRepository(SavedStateHandle savedStateHandle) {
    // ownerProvider is passed through DoubleCheck.lazy and is never cast; the other six are resolved with
    // get() and cast.
    return provideRepository((CommunityRepository) create.get(), savedStateHandle, DoubleCheck.lazy(ownerProvider), (SettingsStore) sessionProvider.get(), (UserRepository) cacheProvider.get(), (CollectionRepository) configProvider.get(), (CommunityScreenStateHolder) tokenProvider.get(), (UserPolicyStateHolder) utilsProvider.get());
  }

  /**
   * All seven parameters share the raw Provider type, so swapped arguments compile and fail only
   * at a cast in createRepository.
   */
  public static RepositoryFactory create(Provider create,
      Provider ownerProvider, Provider sessionProvider,
      Provider cacheProvider, Provider configProvider,
      Provider tokenProvider, Provider utilsProvider) {
    return new RepositoryFactory(create, ownerProvider, sessionProvider, cacheProvider, configProvider, tokenProvider, utilsProvider);
  }

  /**
   * The handle comes second and the Lazy third. The constructor receives CommunityRepository,
   * handle, Lazy, SettingsStore, UserRepository, CollectionRepository, CommunityScreenStateHolder
   * and UserPolicyStateHolder, in that order.
   */
  public static CommunityDetailViewModel provideRepository(CommunityRepository communityRepo,
      SavedStateHandle savedStateHandle, Lazy navigatorTracker,
      SettingsStore sessionStore, UserRepository cacheRepo, CollectionRepository configRepo,
      CommunityScreenStateHolder tokenHandler, UserPolicyStateHolder utilsHandler) {
    return new CommunityDetailViewModel(communityRepo, savedStateHandle, navigatorTracker, sessionStore, cacheRepo, configRepo, tokenHandler, utilsHandler);
  }
}
