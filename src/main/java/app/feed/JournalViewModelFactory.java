package app.feed;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.utilities.EventLogger;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import y30.k_2;

public final class JournalViewModelFactory {
  private final k_2 repositoryProvider;

  private final k_2 userProvider;

  private final k_2 sessionProvider;

  private final k_2 settingsProvider;

  private final k_2 analyticsProvider;

  /**
   * analyticsProvider is first here and in create, unlike the field order; callers must pass it
   * first.
   */
  private JournalViewModelFactory(k_2 analyticsProvider, k_2 repositoryProvider,
      k_2 userProvider, k_2 sessionProvider,
      k_2 settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public SectionDetailsViewModel createModel(a1_2 owner) {
    // Casts follow argument position: analyticsProvider yields the EventLogger, repositoryProvider
    // the ContentRepository, userProvider the PrayerRepository, sessionProvider the
    // ThrottledRefresher and settingsProvider the CommunityScreenStateHolder. A mismatch throws
    // ClassCastException on this call.
    return newInstance((EventLogger) analyticsProvider.get(), (ContentRepository) repositoryProvider.get(), (PrayerRepository) userProvider.get(), (ThrottledRefresher) sessionProvider.get(), owner, (CommunityScreenStateHolder) settingsProvider.get());
  }

  public static JournalViewModelFactory create(k_2 analyticsProvider, k_2 repositoryProvider,
      k_2 userProvider, k_2 sessionProvider,
      k_2 settingsProvider) {
    return new JournalViewModelFactory(analyticsProvider, repositoryProvider, userProvider, sessionProvider, settingsProvider);
  }

  public static SectionDetailsViewModel newInstance(EventLogger eventLogger,
      ContentRepository contentRepository, PrayerRepository prayerRepository,
      ThrottledRefresher refresher, a1_2 owner, CommunityScreenStateHolder screenStateHolder) {
    return new SectionDetailsViewModel(eventLogger, contentRepository, prayerRepository, refresher, owner, screenStateHolder);
  }
}
