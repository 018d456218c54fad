package app.feed;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import y30.k_2;

public final class ScreenViewModelFactory {
  private final k_2 repositoryProvider;

  private final k_2 userProvider;

  private final k_2 sessionProvider;

  private final k_2 settingsProvider;

  private final k_2 prayerProvider;

  private final k_2 analyticsProvider;

  private ScreenViewModelFactory(k_2 repositoryProvider,
      k_2 userProvider, k_2 sessionProvider,
      k_2 settingsProvider,
      k_2 prayerProvider,
      k_2 analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.prayerProvider = prayerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * owner comes from the caller rather than from a provider, so each call builds a new
   * SectionsViewModel bound to that owner.
   */
  public SectionsViewModel createModel(a1_2 owner) {
    // settingsProvider feeds refresher and prayerProvider feeds otherRefresher. Both are cast to
    // ThrottledRefresher, so swapping them compiles and runs without any error but wires the two
    // refreshers the other way round.
    return newInstance((SettingsRepository) repositoryProvider.get(), (ContentRepository) userProvider.get(), (PrayerRepository) sessionProvider.get(), (ThrottledRefresher) settingsProvider.get(), (ThrottledRefresher) prayerProvider.get(), owner, (CommunityScreenStateHolder) analyticsProvider.get());
  }

  public static ScreenViewModelFactory create(k_2 repositoryProvider,
      k_2 userProvider, k_2 sessionProvider,
      k_2 settingsProvider,
      k_2 prayerProvider,
      k_2 analyticsProvider) {
    return new ScreenViewModelFactory(repositoryProvider, userProvider, sessionProvider, settingsProvider, prayerProvider, analyticsProvider);
  }

  public static SectionsViewModel newInstance(SettingsRepository settingsRepository,
      ContentRepository contentRepository, PrayerRepository prayerRepository,
      ThrottledRefresher refresher, ThrottledRefresher otherRefresher, a1_2 owner,
      CommunityScreenStateHolder screenStateHolder) {
    return new SectionsViewModel(settingsRepository, contentRepository, prayerRepository, refresher, otherRefresher, owner, screenStateHolder);
  }
}
