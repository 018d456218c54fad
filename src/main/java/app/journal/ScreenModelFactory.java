/*
 * Builds JournalEditorViewModel instances that take a SavedStateHandle given at creation.
 * createModel pulls a fresh value from each of four providers, casts them by position to
 * JournalRepository, UserRepository, PrayerRepository and EventTracker, appends the handle and
 * calls newInstance. ScreenModelProvider calls createModel through ViewModelCreator.
 */
package app.journal;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.JournalRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.EventTracker;

import dagger.internal.Provider;

public final class ScreenModelFactory {
  private final Provider repositoryProvider;

  private final Provider userProvider;

  private final Provider sessionProvider;

  private final Provider analyticsProvider;

  private ScreenModelFactory(Provider repositoryProvider,
      Provider userProvider, Provider sessionProvider,
      Provider analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public JournalEditorViewModel createModel(SavedStateHandle owner) {
    // The provider names do not match what they supply: sessionProvider yields the
    // PrayerRepository and analyticsProvider the EventTracker. A provider of the wrong type makes
    // this line throw ClassCastException. Every call creates a new view model.
    return newInstance((JournalRepository) repositoryProvider.get(), (UserRepository) userProvider.get(), (PrayerRepository) sessionProvider.get(), (EventTracker) analyticsProvider.get(), owner);
  }

  public static ScreenModelFactory create(Provider repositoryProvider,
      Provider userProvider, Provider sessionProvider,
      Provider analyticsProvider) {
    return new ScreenModelFactory(repositoryProvider, userProvider, sessionProvider, analyticsProvider);
  }

  public static JournalEditorViewModel newInstance(JournalRepository journalRepository,
      UserRepository userRepository, PrayerRepository prayerRepository,
      EventTracker eventTracker, SavedStateHandle owner) {
    return new JournalEditorViewModel(journalRepository, userRepository, prayerRepository, eventTracker, owner);
  }
}
