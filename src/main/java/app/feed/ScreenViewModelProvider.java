package app.feed;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

public final class ScreenViewModelProvider implements ViewModelCreator {
  private final ScreenViewModelFactory screenViewModelFactory;

  /**
   * Package-private; code outside this package gets one only through provide.
   */
  ScreenViewModelProvider(ScreenViewModelFactory screenViewModelFactory) {
    this.screenViewModelFactory = screenViewModelFactory;
  }

  @Override
  public SectionsViewModel createViewModel(a1_2 owner) {
    // Delegates to the factory, so each call yields a new SectionsViewModel.
    return screenViewModelFactory.createModel(owner);
  }

  public static k_2 provide(ScreenViewModelFactory screenViewModelFactory) {
    return f_2.a(new ScreenViewModelProvider(screenViewModelFactory));
  }
}
