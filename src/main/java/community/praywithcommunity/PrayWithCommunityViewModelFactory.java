package community.praywithcommunity;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.community.praywithcommunity.PrayWithCommunityViewModel;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Providers are ordered: community repository, SessionStore, user repository, then fourthProvider.
 */
public final class PrayWithCommunityViewModelFactory {
  private final Provider repositoryProvider;

  private final Provider secondRepositoryProvider;

  private final Provider thirdRepositoryProvider;

  private final Provider fourthProvider;

  private PrayWithCommunityViewModelFactory(
      Provider repositoryProvider,
      Provider secondRepositoryProvider,
      Provider thirdRepositoryProvider,
      Provider fourthProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.thirdRepositoryProvider = thirdRepositoryProvider;
    this.fourthProvider = fourthProvider;
  }

  public static PrayWithCommunityViewModelFactory create(
      Provider repositoryProvider,
      Provider secondRepositoryProvider,
      Provider thirdRepositoryProvider,
      Provider fourthProvider) {
    return new PrayWithCommunityViewModelFactory(repositoryProvider, secondRepositoryProvider, thirdRepositoryProvider, fourthProvider);
  }

  /**
   * Static so callers holding the dependencies can build the view model without any providers.
   */
  public static PrayWithCommunityViewModel newInstance(
      CommunityRepository communityRepository, SessionStore sessionStore, UserRepository userRepository,
      Lazy lazyDependency, SavedStateHandle savedStateHandle) {
    return new PrayWithCommunityViewModel(communityRepository, sessionStore, userRepository, lazyDependency, savedStateHandle);
  }

  public PrayWithCommunityViewModel createViewModel(SavedStateHandle savedStateHandle) {
    // Unlike the other three, fourthProvider is not read here; it goes through d_2.b and that
    // result is the view model's fourth argument.
    return newInstance((CommunityRepository) repositoryProvider.get(), (SessionStore) secondRepositoryProvider.get(), (UserRepository) thirdRepositoryProvider.get(), DoubleCheck.lazy(fourthProvider), savedStateHandle);
  }
}
