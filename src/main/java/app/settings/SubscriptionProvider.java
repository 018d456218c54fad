package app.settings;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.utilities.EventLogger;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import y30.e_2;
import y30.k_2;

/**
 * Builds a new CancellationSuggestionViewModel on each get().
 */
public final class SubscriptionProvider implements e_2 {
  private final k_2 sessionProvider;

  private final k_2 cacheProvider;

  private final k_2 navigatorProvider;

  private final k_2 clockProvider;

  private SubscriptionProvider(k_2 sessionProvider,
      k_2 cacheProvider, k_2 navigatorProvider,
      k_2 clockProvider) {
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.navigatorProvider = navigatorProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CancellationSuggestionViewModel get() {
    // Field names do not follow the types. sessionProvider must yield a CollectionRepository,
    // cacheProvider a ThrottledRefresher, navigatorProvider an EventLogger and clockProvider a
    // CommunityScreenStateHolder.
    return provideSubscription((CollectionRepository) sessionProvider.get(), (ThrottledRefresher) cacheProvider.get(), (EventLogger) navigatorProvider.get(), (CommunityScreenStateHolder) clockProvider.get());
  }

  public static SubscriptionProvider create(k_2 sessionProvider,
      k_2 cacheProvider, k_2 navigatorProvider,
      k_2 clockProvider) {
    return new SubscriptionProvider(sessionProvider, cacheProvider, navigatorProvider, clockProvider);
  }

  public static CancellationSuggestionViewModel provideSubscription(CollectionRepository storage,
      ThrottledRefresher settingsRepo, EventLogger repository, CommunityScreenStateHolder stateHandler) {
    return new CancellationSuggestionViewModel(storage, settingsRepo, repository, stateHandler);
  }
}
