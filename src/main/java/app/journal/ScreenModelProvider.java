package app.journal;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

public final class ScreenModelProvider implements ViewModelCreator {
  private final ScreenModelFactory modelFactory;

  /**
   * Package-private; other packages obtain one only through provide.
   */
  ScreenModelProvider(ScreenModelFactory modelFactory) {
    this.modelFactory = modelFactory;
  }

  @Override
  public JournalEditorViewModel createViewModel(a1_2 owner) {
    // Forwards owner unchanged; the factory creates a new model every time.
    return modelFactory.createModel(owner);
  }

  public static k_2 provide(ScreenModelFactory modelFactory) {
    return f_2.a(new ScreenModelProvider(modelFactory));
  }
}
