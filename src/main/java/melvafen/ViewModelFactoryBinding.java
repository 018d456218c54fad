/*
 * Adapts ViewModelFactory to the ViewModelCreator interface by forwarding createViewModel with the
 * same handle.
 */
package melvafen;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.Provider;

public final class ViewModelFactoryBinding implements ViewModelCreator {
  private final ViewModelFactory viewModelFactory;

  /**
   * Package-private: outside code gets the binding only through create.
   */
  ViewModelFactoryBinding(ViewModelFactory viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Callers receive the binding wrapped by InstanceFactory.create as a Provider, not the binding itself.
   */
  public static Provider create(ViewModelFactory viewModelFactory) {
    return dagger.internal.InstanceFactory.create(new ViewModelFactoryBinding(viewModelFactory));
  }

  @Override
  public MelvaFenViewModel createViewModel(SavedStateHandle savedStateHandle) {
    // Holds no state of its own; each call delegates and returns a newly constructed view model.
    return viewModelFactory.createViewModel(savedStateHandle);
  }
}
