package app.search;

import app.hallow.android.deeplink.Router;
import app.hallow.android.repositories.BibleRepository;
import app.hallow.android.repositories.SearchRepository2;
import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.EventTracker;

import y30.e_2;
import y30.k_2;

/**
 * Builds SearchViewModel2; the six providers must follow the parameter order of newInstance.
 */
public final class ScreenDependenciesFactory implements e_2 {
  private final k_2 firstProvider;

  private final k_2 secondProvider;

  private final k_2 thirdProvider;

  private final k_2 fourthProvider;

  private final k_2 fifthProvider;

  private final k_2 sixthProvider;

  private ScreenDependenciesFactory(
      k_2 firstProvider,
      k_2 secondProvider,
      k_2 thirdProvider,
      k_2 fourthProvider,
      k_2 fifthProvider,
      k_2 sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  public static ScreenDependenciesFactory create(
      k_2 firstProvider,
      k_2 secondProvider,
      k_2 thirdProvider,
      k_2 fourthProvider,
      k_2 fifthProvider,
      k_2 sixthProvider) {
    return new ScreenDependenciesFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * Order: SearchRepository2, BibleRepository, Router, EventTracker, SettingsRepository,
   * UserRepository; create takes providers in the same order.
   */
  public static SearchViewModel2 newInstance(SearchRepository2 searchRepository,
      BibleRepository bibleRepository, Router router, EventTracker eventTracker,
      SettingsRepository settingsRepository, UserRepository userRepository) {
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
        (SettingsRepository) fifthProvider.get(),
        (UserRepository) sixthProvider.get());
  }
}
