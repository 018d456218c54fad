package app.settings;

import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Builds a new EditSubscriptionViewModel on each get().
 */
public final class ProfileProvider implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 cacheProvider;

  private final k_2 navigatorProvider;

  private ProfileProvider(k_2 repositoryProvider,
      k_2 cacheProvider, k_2 navigatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public EditSubscriptionViewModel get() {
    // cacheProvider must yield a SubscriptionRepository. navigatorProvider goes through d_2.b and
    // is never cast.
    return provideProfile((UserRepository) repositoryProvider.get(), (SubscriptionRepository) cacheProvider.get(), d_2.b(navigatorProvider));
  }

  public static ProfileProvider create(k_2 repositoryProvider,
      k_2 cacheProvider, k_2 navigatorProvider) {
    return new ProfileProvider(repositoryProvider, cacheProvider, navigatorProvider);
  }

  public static EditSubscriptionViewModel provideProfile(UserRepository repository,
      SubscriptionRepository cacheRepo, a_2 navigator) {
    return new EditSubscriptionViewModel(repository, cacheRepo, navigator);
  }
}
