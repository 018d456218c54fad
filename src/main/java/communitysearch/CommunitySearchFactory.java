package communitysearch;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.SearchRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.community.search.SearchViewModel;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Builds a SearchViewModel from repositories held in providers and a saved state that is given per
 * call.
 */
public final class CommunitySearchFactory {
  private final k_2<SearchRepository> searchRepositoryProvider;

  private final k_2<UserRepository> userRepositoryProvider;

  private final k_2 dispatcherProvider;

  private CommunitySearchFactory(k_2<SearchRepository> searchRepositoryProvider,
      k_2<UserRepository> userRepositoryProvider,
      k_2 dispatcherProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static CommunitySearchFactory create(k_2<SearchRepository> searchRepositoryProvider,
      k_2<UserRepository> userRepositoryProvider,
      k_2 dispatcherProvider) {
    // The constructor is private, so instances come only from this method.
    return new CommunitySearchFactory(searchRepositoryProvider, userRepositoryProvider, dispatcherProvider);
  }

  public static SearchViewModel newInstance(a1_2 savedState,
      SearchRepository searchRepository, UserRepository userRepository,
      a_2 dispatcher) {
    return new SearchViewModel(savedState, searchRepository, userRepository, dispatcher);
  }

  public SearchViewModel createViewModel(a1_2 savedState) {
    // Each call reads the providers again, so how long the repositories live depends on how those
    // providers were built.
    return newInstance(savedState, searchRepositoryProvider.get(), userRepositoryProvider.get(), d_2.b(dispatcherProvider));
  }
}
