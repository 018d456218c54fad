/*
 * Dagger factory that builds a SearchViewModel2 from six injected dependencies. create stores the
 * providers. Each get() call resolves every provider, casts its result to the expected type and
 * passes them all to newInstance, so every call yields a new view model. newInstance can also be
 * called directly with dependencies that are already built.
 */
package app.search;

import app.hallow.android.deeplink.Router;
import app.hallow.android.repositories.BibleRepository;
import app.hallow.android.repositories.SearchRepository2;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenDependenciesFactory implements Factory {
  private final Provider searchRepositoryProvider;

  private final Provider bibleRepositoryProvider;

  private final Provider routerProvider;

  private final Provider trackerProvider;

  /**
   * Its value is cast to SessionStore and passed as the settingsRepository argument.
   */
  private final Provider settingsRepositoryProvider;

  private final Provider userRepositoryProvider;

  /**
   * Private; create is the only way to build the factory.
   */
  private ScreenDependenciesFactory(
      Provider searchRepositoryProvider,
      Provider bibleRepositoryProvider,
      Provider routerProvider,
      Provider trackerProvider,
      Provider settingsRepositoryProvider,
      Provider userRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.bibleRepositoryProvider = bibleRepositoryProvider;
    this.routerProvider = routerProvider;
    this.trackerProvider = trackerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static ScreenDependenciesFactory create(
      Provider searchRepositoryProvider,
      Provider bibleRepositoryProvider,
      Provider routerProvider,
      Provider trackerProvider,
      Provider settingsRepositoryProvider,
      Provider userRepositoryProvider) {
    return new ScreenDependenciesFactory(searchRepositoryProvider, bibleRepositoryProvider, routerProvider, trackerProvider, settingsRepositoryProvider, userRepositoryProvider);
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
    // The providers are raw, so a provider that returns a different type fails only here, with
    // ClassCastException. The arguments are resolved left to right on every call.
    return newInstance(
        (SearchRepository2) searchRepositoryProvider.get(),
        (BibleRepository) bibleRepositoryProvider.get(),
        (Router) routerProvider.get(),
        (EventTracker) trackerProvider.get(),
        (SessionStore) settingsRepositoryProvider.get(),
        (UserRepository) userRepositoryProvider.get());
  }
}
