package app.feed;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

public final class JournalViewModelProvider implements ViewModelCreator {
  private final JournalViewModelFactory journalProvider;

  /**
   * Package-private; outside code gets one only through provide.
   */
  JournalViewModelProvider(JournalViewModelFactory journalProvider) {
    this.journalProvider = journalProvider;
  }

  @Override
  public SectionDetailsViewModel createViewModel(a1_2 owner) {
    // Each call builds a new SectionDetailsViewModel for the given owner.
    return journalProvider.createModel(owner);
  }

  public static k_2 provide(JournalViewModelFactory journalProvider) {
    return f_2.a(new JournalViewModelProvider(journalProvider));
  }
}
