package app.journal;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.JournalRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.EventTracker;

import y30.k_2;

public final class ScreenModelFactory {
  private final k_2 repositoryProvider;

  private final k_2 userProvider;

  private final k_2 sessionProvider;

  private final k_2 analyticsProvider;

  private ScreenModelFactory(k_2 repositoryProvider,
      k_2 userProvider, k_2 sessionProvider,
      k_2 analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each call builds a new JournalEditorViewModel. owner comes from the caller; the other four are
   * cast by position: repositoryProvider to JournalRepository, userProvider to UserRepository,
   * sessionProvider to PrayerRepository, analyticsProvider to EventTracker. A mismatch throws
   * ClassCastException here.
   */
  public JournalEditorViewModel createModel(a1_2 owner) {
    return newInstance((JournalRepository) repositoryProvider.get(), (UserRepository) userProvider.get(), (PrayerRepository) sessionProvider.get(), (EventTracker) analyticsProvider.get(), owner);
  }

  public static ScreenModelFactory create(k_2 repositoryProvider,
      k_2 userProvider, k_2 sessionProvider,
      k_2 analyticsProvider) {
    return new ScreenModelFactory(repositoryProvider, userProvider, sessionProvider, analyticsProvider);
  }

  public static JournalEditorViewModel newInstance(JournalRepository journalRepository,
      UserRepository userRepository, PrayerRepository prayerRepository,
      EventTracker eventTracker, a1_2 owner) {
    return new JournalEditorViewModel(journalRepository, userRepository, prayerRepository, eventTracker, owner);
  }
}
