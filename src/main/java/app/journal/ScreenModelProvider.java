/*
 * Adapts ScreenModelFactory to ViewModelCreator, passing each SavedStateHandle to createModel for
 * a new JournalEditorViewModel. provide wraps one adapter in an InstanceFactory, so that same
 * adapter is returned on every get().
 */
package app.journal;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ScreenModelProvider implements ViewModelCreator {
  private final ScreenModelFactory modelFactory;

  ScreenModelProvider(ScreenModelFactory modelFactory) {
    this.modelFactory = modelFactory;
  }

  @Override
  public JournalEditorViewModel createViewModel(SavedStateHandle owner) {
    return modelFactory.createModel(owner);
  }

  public static Provider provide(ScreenModelFactory modelFactory) {
    return InstanceFactory.create(new ScreenModelProvider(modelFactory));
  }
}
