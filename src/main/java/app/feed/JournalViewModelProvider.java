/*
 * Adapts JournalViewModelFactory to ViewModelCreator so a SectionDetailsViewModel can be built
 * from a SavedStateHandle. provide wraps one adapter in an InstanceFactory, which hands back that
 * same adapter on every get().
 */
package app.feed;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class JournalViewModelProvider implements ViewModelCreator {
  private final JournalViewModelFactory journalProvider;

  JournalViewModelProvider(JournalViewModelFactory journalProvider) {
    this.journalProvider = journalProvider;
  }

  @Override
  public SectionDetailsViewModel createViewModel(SavedStateHandle owner) {
    return journalProvider.createModel(owner);
  }

  public static Provider provide(JournalViewModelFactory journalProvider) {
    return InstanceFactory.create(new JournalViewModelProvider(journalProvider));
  }
}
