/*
 * Builds SectionsViewModel instances that need a SavedStateHandle supplied at creation time.
 * create keeps six providers. createModel gets a value from each on every call, casts it by
 * position, inserts the handle as the sixth argument and passes all seven to newInstance.
 * ScreenViewModelProvider reaches createModel through ViewModelCreator.
 */
package app.feed;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import dagger.internal.Provider;

public final class ScreenViewModelFactory {
  private final Provider repositoryProvider;

  private final Provider userProvider;

  private final Provider sessionProvider;

  private final Provider settingsProvider;

  private final Provider prayerProvider;

  private final Provider analyticsProvider;

  private ScreenViewModelFactory(Provider repositoryProvider,
      Provider userProvider, Provider sessionProvider,
      Provider settingsProvider,
      Provider prayerProvider,
      Provider analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.prayerProvider = prayerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public SectionsViewModel createModel(SavedStateHandle owner) {
    // Field names do not match the types. repositoryProvider yields the SessionStore, userProvider
    // the ContentRepository and sessionProvider the PrayerRepository. settingsProvider and
    // prayerProvider both yield ThrottledRefresher values, which become refresher and
    // otherRefresher in that order. analyticsProvider yields the CommunityScreenStateHolder. A
    // provider of the wrong type throws ClassCastException here.
    return newInstance((SessionStore) repositoryProvider.get(), (ContentRepository) userProvider.get(), (PrayerRepository) sessionProvider.get(), (ThrottledRefresher) settingsProvider.get(), (ThrottledRefresher) prayerProvider.get(), owner, (CommunityScreenStateHolder) analyticsProvider.get());
  }

  public static ScreenViewModelFactory create(Provider repositoryProvider,
      Provider userProvider, Provider sessionProvider,
      Provider settingsProvider,
      Provider prayerProvider,
      Provider analyticsProvider) {
    return new ScreenViewModelFactory(repositoryProvider, userProvider, sessionProvider, settingsProvider, prayerProvider, analyticsProvider);
  }

  public static SectionsViewModel newInstance(SessionStore settingsRepository,
      ContentRepository contentRepository, PrayerRepository prayerRepository,
      ThrottledRefresher refresher, ThrottledRefresher otherRefresher, SavedStateHandle owner,
      CommunityScreenStateHolder screenStateHolder) {
    return new SectionsViewModel(settingsRepository, contentRepository, prayerRepository, refresher, otherRefresher, owner, screenStateHolder);
  }
}
