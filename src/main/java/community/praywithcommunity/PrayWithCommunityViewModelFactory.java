package community.praywithcommunity;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.community.praywithcommunity.PrayWithCommunityViewModel;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Providers are ordered: community repository, SessionStore, user repository, then fourthProvider.
 */
public final class PrayWithCommunityViewModelFactory {
  private final k_2 repositoryProvider;

  private final k_2 secondRepositoryProvider;

  private final k_2 thirdRepositoryProvider;

  private final k_2 fourthProvider;

  private PrayWithCommunityViewModelFactory(
      k_2 repositoryProvider,
      k_2 secondRepositoryProvider,
      k_2 thirdRepositoryProvider,
      k_2 fourthProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.thirdRepositoryProvider = thirdRepositoryProvider;
    this.fourthProvider = fourthProvider;
  }

  public static PrayWithCommunityViewModelFactory create(
      k_2 repositoryProvider,
      k_2 secondRepositoryProvider,
      k_2 thirdRepositoryProvider,
      k_2 fourthProvider) {
    return new PrayWithCommunityViewModelFactory(repositoryProvider, secondRepositoryProvider, thirdRepositoryProvider, fourthProvider);
  }

  /**
   * Static so callers holding the dependencies can build the view model without any providers.
   */
  public static PrayWithCommunityViewModel newInstance(
      CommunityRepository communityRepository, SessionStore sessionStore, UserRepository userRepository,
      a_2 lazyDependency, a1_2 savedStateHandle) {
    return new PrayWithCommunityViewModel(communityRepository, sessionStore, userRepository, lazyDependency, savedStateHandle);
  }

  public PrayWithCommunityViewModel createViewModel(a1_2 savedStateHandle) {
    // Unlike the other three, fourthProvider is not read here; it goes through d_2.b and that
    // result is the view model's fourth argument.
    return newInstance((CommunityRepository) repositoryProvider.get(), (SessionStore) secondRepositoryProvider.get(), (UserRepository) thirdRepositoryProvider.get(), d_2.b(fourthProvider), savedStateHandle);
  }
}
