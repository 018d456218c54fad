package app.search;

import app.hallow.android.deeplink.Router;
import app.hallow.android.repositories.BibleRepository;
import app.hallow.android.repositories.SearchRepository2;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds SearchViewModel2; the six providers must follow the parameter order of newInstance.
 */
public final class ScreenDependenciesFactory implements Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  private final Provider fifthProvider;

  private final Provider sixthProvider;

  private ScreenDependenciesFactory(
      Provider firstProvider,
      Provider secondProvider,
      Provider thirdProvider,
      Provider fourthProvider,
      Provider fifthProvider,
      Provider sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  public static ScreenDependenciesFactory create(
      Provider firstProvider,
      Provider secondProvider,
      Provider thirdProvider,
      Provider fourthProvider,
      Provider fifthProvider,
      Provider sixthProvider) {
    return new ScreenDependenciesFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * Order: SearchRepository2, BibleRepository, Router, EventTracker, SessionStore,
   * UserRepository; create takes providers in the same order.
   */
  public static SearchViewModel2 newInstance(SearchRepository2 searchRepository,
      BibleRepository bibleRepository, Router router, EventTracker eventTracker,
      SessionStore settingsRepository, UserRepository userRepository) {
    return new SearchViewModel2(searchRepository, bibleRepository, router, eventTracker, settingsRepository, userRepository);
  }

  @Override
  public SearchViewModel2 get() {
    // All six are resolved with get() on every call, so each view model is new; a misordered
    // provider fails with ClassCastException.
    return newInstance(
        (SearchRepository2) firstProvider.get(),
        (BibleRepository) secondProvider.get(),
        (Router) thirdProvider.get(),
        (EventTracker) fourthProvider.get(),
        (SessionStore) fifthProvider.get(),
        (UserRepository) sixthProvider.get());
  }
}
