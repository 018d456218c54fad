/*
 * Builds SectionDetailsViewModel instances that need a SavedStateHandle known only when the view
 * model is created, so this class does not implement Factory. createModel takes that handle, pulls
 * the five other dependencies fresh from their providers on every call, and passes all six to
 * newInstance. JournalViewModelProvider reaches createModel through the ViewModelCreator
 * interface.
 */
package app.feed;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.utilities.EventLogger;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import dagger.internal.Provider;

public final class JournalViewModelFactory {
  private final Provider repositoryProvider;

  private final Provider userProvider;

  private final Provider sessionProvider;

  private final Provider settingsProvider;

  private final Provider analyticsProvider;

  /**
   * The constructor's parameters are not in field order. analyticsProvider comes first, matching
   * create and the EventLogger argument that leads newInstance.
   */
  private JournalViewModelFactory(Provider analyticsProvider, Provider repositoryProvider,
      Provider userProvider, Provider sessionProvider,
      Provider settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public SectionDetailsViewModel createModel(SavedStateHandle owner) {
    // Argument order follows newInstance, not the field names. repositoryProvider supplies the
    // ContentRepository, userProvider the PrayerRepository, sessionProvider the ThrottledRefresher
    // and settingsProvider the CommunityScreenStateHolder, and owner goes fifth. A provider of the
    // wrong type throws ClassCastException here.
    return newInstance((EventLogger) analyticsProvider.get(), (ContentRepository) repositoryProvider.get(), (PrayerRepository) userProvider.get(), (ThrottledRefresher) sessionProvider.get(), owner, (CommunityScreenStateHolder) settingsProvider.get());
  }

  public static JournalViewModelFactory create(Provider analyticsProvider, Provider repositoryProvider,
      Provider userProvider, Provider sessionProvider,
      Provider settingsProvider) {
    return new JournalViewModelFactory(analyticsProvider, repositoryProvider, userProvider, sessionProvider, settingsProvider);
  }

  public static SectionDetailsViewModel newInstance(EventLogger eventLogger,
      ContentRepository contentRepository, PrayerRepository prayerRepository,
      ThrottledRefresher refresher, SavedStateHandle owner, CommunityScreenStateHolder screenStateHolder) {
    return new SectionDetailsViewModel(eventLogger, contentRepository, prayerRepository, refresher, owner, screenStateHolder);
  }
}
