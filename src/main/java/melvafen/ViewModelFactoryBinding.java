package melvafen;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.k_2;

public final class ViewModelFactoryBinding implements ViewModelCreator {
  private final ViewModelFactory viewModelFactory;

  ViewModelFactoryBinding(ViewModelFactory viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Callers receive the binding wrapped by y30.f_2.a as a k_2, not the binding itself.
   */
  public static k_2 create(ViewModelFactory viewModelFactory) {
    return y30.f_2.a(new ViewModelFactoryBinding(viewModelFactory));
  }

  @Override
  public MelvaFenViewModel createViewModel(a1_2 savedStateHandle) {
    return viewModelFactory.createViewModel(savedStateHandle);
  }
}
