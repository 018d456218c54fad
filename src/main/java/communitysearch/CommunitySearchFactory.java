/*
 * Builds SearchViewModel instances from three stored providers plus a SavedStateHandle supplied
 * per call. create keeps the providers; createViewModel calls get() on the search and user
 * repository providers on each call and hands everything to newInstance. The dispatcher is never
 * resolved here: it is wrapped in a DoubleCheck lazy, so the view model resolves it at most once,
 * on first use.
 */
package communitysearch;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.SearchRepository2;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.community.search.SearchViewModel;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CommunitySearchFactory {
  private final Provider<SearchRepository2> searchRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Raw, untyped provider; its value reaches the view model only through the Lazy built in
   * createViewModel.
   */
  private final Provider dispatcherProvider;

  private CommunitySearchFactory(Provider<SearchRepository2> searchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider dispatcherProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static CommunitySearchFactory create(Provider<SearchRepository2> searchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider dispatcherProvider) {
    return new CommunitySearchFactory(searchRepositoryProvider, userRepositoryProvider, dispatcherProvider);
  }

  /**
   * Takes dependencies that are already resolved, in the same order the SearchViewModel
   * constructor expects.
   */
  public static SearchViewModel newInstance(SavedStateHandle savedState,
      SearchRepository2 searchRepository, UserRepository userRepository,
      Lazy dispatcher) {
    return new SearchViewModel(savedState, searchRepository, userRepository, dispatcher);
  }

  public SearchViewModel createViewModel(SavedStateHandle savedState) {
    // A new Lazy is made per call, so each view model resolves the dispatcher on its own.
    return newInstance(savedState, searchRepositoryProvider.get(), userRepositoryProvider.get(), DoubleCheck.lazy(dispatcherProvider));
  }
}
