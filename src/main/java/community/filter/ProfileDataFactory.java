package community.filter;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.ModerationRepository;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

public final class ProfileDataFactory implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 userProvider;

  private final k_2 contextProvider;

  private ProfileDataFactory(k_2 repositoryProvider,
      k_2 userProvider, k_2 contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PostRemover get() {
    // repositoryProvider must yield a ModerationRepository and userProvider a CommunityRepository.
    // contextProvider is not called here; it is passed through d_2.b as lazyContext. Every call
    // builds a new PostRemover.
    return newInstance((ModerationRepository) repositoryProvider.get(), (CommunityRepository) userProvider.get(), d_2.b(contextProvider));
  }

  public static ProfileDataFactory create(k_2 repositoryProvider,
      k_2 userProvider, k_2 contextProvider) {
    return new ProfileDataFactory(repositoryProvider, userProvider, contextProvider);
  }

  public static PostRemover newInstance(ModerationRepository moderationRepository,
      CommunityRepository communityRepository, a_2 lazyContext) {
    return new PostRemover(moderationRepository, communityRepository, lazyContext);
  }
}
