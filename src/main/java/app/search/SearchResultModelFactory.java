package app.search;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds SearchViewModel from three providers, in the order ContentRepository, ThrottledRefresher,
 * CommunityScreenStateHolder.
 */
public final class SearchResultModelFactory implements Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private SearchResultModelFactory(
      Provider firstProvider,
      Provider secondProvider,
      Provider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static SearchResultModelFactory create(
      Provider firstProvider,
      Provider secondProvider,
      Provider thirdProvider) {
    return new SearchResultModelFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static SearchViewModel newInstance(ContentRepository contentRepository,
      ThrottledRefresher throttledRefresher, CommunityScreenStateHolder communityScreenStateHolder) {
    return new SearchViewModel(contentRepository, throttledRefresher, communityScreenStateHolder);
  }

  @Override
  public SearchViewModel get() {
    // Each call makes a new view model; a provider of the wrong type throws ClassCastException at
    // its cast.
    return newInstance(
        (ContentRepository) firstProvider.get(),
        (ThrottledRefresher) secondProvider.get(),
        (CommunityScreenStateHolder) thirdProvider.get());
  }
}
