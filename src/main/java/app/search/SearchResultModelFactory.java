/*
 * Dagger factory for SearchViewModel. create keeps three raw providers, and each get() resolves
 * all three and casts them to ContentRepository, ThrottledRefresher and
 * CommunityScreenStateHolder. It hands them to newInstance, which builds a new view model per
 * call.
 */
package app.search;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchResultModelFactory implements Factory {
  private final Provider contentRepositoryProvider;

  private final Provider throttledRefresherProvider;

  private final Provider communityScreenStateHolderProvider;

  /**
   * Private; instances come only from create, which takes the providers in constructor order.
   */
  private SearchResultModelFactory(
      Provider contentRepositoryProvider,
      Provider throttledRefresherProvider,
      Provider communityScreenStateHolderProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.throttledRefresherProvider = throttledRefresherProvider;
    this.communityScreenStateHolderProvider = communityScreenStateHolderProvider;
  }

  public static SearchResultModelFactory create(
      Provider contentRepositoryProvider,
      Provider throttledRefresherProvider,
      Provider communityScreenStateHolderProvider) {
    return new SearchResultModelFactory(contentRepositoryProvider, throttledRefresherProvider, communityScreenStateHolderProvider);
  }

  public static SearchViewModel newInstance(ContentRepository contentRepository,
      ThrottledRefresher throttledRefresher, CommunityScreenStateHolder communityScreenStateHolder) {
    return new SearchViewModel(contentRepository, throttledRefresher, communityScreenStateHolder);
  }

  @Override
  public SearchViewModel get() {
    // A provider of the wrong type is caught only at this cast, as ClassCastException; the
    // arguments resolve left to right.
    return newInstance(
        (ContentRepository) contentRepositoryProvider.get(),
        (ThrottledRefresher) throttledRefresherProvider.get(),
        (CommunityScreenStateHolder) communityScreenStateHolderProvider.get());
  }
}
