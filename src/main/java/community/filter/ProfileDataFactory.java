/*
 * Builds PostRemover objects for Dagger from three providers stored by create. Each get() call
 * resolves the moderation and community repositories at once. The third dependency is deferred
 * through a Lazy, so it is resolved only if and when the PostRemover calls get() on it.
 */
package community.filter;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.ModerationRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileDataFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider userProvider;

  private final Provider contextProvider;

  private ProfileDataFactory(Provider repositoryProvider,
      Provider userProvider, Provider contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PostRemover get() {
    // repositoryProvider must yield a ModerationRepository and userProvider a CommunityRepository.
    // contextProvider is not called here; it is passed through DoubleCheck.lazy as lazyContext. Every call
    // builds a new PostRemover.
    return newInstance((ModerationRepository) repositoryProvider.get(), (CommunityRepository) userProvider.get(), DoubleCheck.lazy(contextProvider));
  }

  /**
   * create only stores the providers, and none of them is called until get().
   */
  public static ProfileDataFactory create(Provider repositoryProvider,
      Provider userProvider, Provider contextProvider) {
    return new ProfileDataFactory(repositoryProvider, userProvider, contextProvider);
  }

  /**
   * Because DoubleCheck.lazy memoizes, lazyContext calls contextProvider at most once per
   * PostRemover, on its first get(). After that it returns the cached value.
   */
  public static PostRemover newInstance(ModerationRepository moderationRepository,
      CommunityRepository communityRepository, Lazy lazyContext) {
    return new PostRemover(moderationRepository, communityRepository, lazyContext);
  }
}
