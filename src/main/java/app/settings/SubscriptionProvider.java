/*
 * Builds a CancellationSuggestionViewModel from four sources. get() resolves a
 * CollectionRepository, a ThrottledRefresher, an EventLogger and a CommunityScreenStateHolder in
 * that order, casting each one. provideSubscription passes them to the constructor, so each get()
 * makes a new view model.
 */
package app.settings;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.utilities.EventLogger;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionProvider implements Factory {
  /**
   * Must supply a CollectionRepository. The next three fields, in order, supply the
   * ThrottledRefresher, the EventLogger and the CommunityScreenStateHolder.
   */
  private final Provider sessionProvider;

  private final Provider cacheProvider;

  private final Provider navigatorProvider;

  private final Provider clockProvider;

  private SubscriptionProvider(Provider sessionProvider,
      Provider cacheProvider, Provider navigatorProvider,
      Provider clockProvider) {
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.navigatorProvider = navigatorProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CancellationSuggestionViewModel get() {
    // None of the sources is wrapped lazily, so all four are built before the view model. If a
    // source is bound to the wrong type, its cast throws ClassCastException after the earlier
    // sources have already been resolved.
    return provideSubscription((CollectionRepository) sessionProvider.get(), (ThrottledRefresher) cacheProvider.get(), (EventLogger) navigatorProvider.get(), (CommunityScreenStateHolder) clockProvider.get());
  }

  public static SubscriptionProvider create(Provider sessionProvider,
      Provider cacheProvider, Provider navigatorProvider,
      Provider clockProvider) {
    return new SubscriptionProvider(sessionProvider, cacheProvider, navigatorProvider, clockProvider);
  }

  public static CancellationSuggestionViewModel provideSubscription(CollectionRepository storage,
      ThrottledRefresher settingsRepo, EventLogger repository, CommunityScreenStateHolder stateHandler) {
    return new CancellationSuggestionViewModel(storage, settingsRepo, repository, stateHandler);
  }
}
