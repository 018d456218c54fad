package app.search;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import y30.e_2;
import y30.k_2;

/**
 * Builds SearchViewModel from three providers, in the order ContentRepository, ThrottledRefresher,
 * CommunityScreenStateHolder.
 */
public final class SearchResultModelFactory implements e_2 {
  private final k_2 firstProvider;

  private final k_2 secondProvider;

  private final k_2 thirdProvider;

  private SearchResultModelFactory(
      k_2 firstProvider,
      k_2 secondProvider,
      k_2 thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static SearchResultModelFactory create(
      k_2 firstProvider,
      k_2 secondProvider,
      k_2 thirdProvider) {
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
