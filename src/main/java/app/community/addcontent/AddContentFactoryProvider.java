/*
 * Adapts an AddContentViewModelFactory to the ViewModelCreator interface, forwarding each
 * SavedStateHandle unchanged to build the view model.
 */
package app.community.addcontent;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.scenes.community.addcontent.CommunityAddContentViewModel;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AddContentFactoryProvider implements ViewModelCreator {
  private final AddContentViewModelFactory factory;

  AddContentFactoryProvider(AddContentViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * InstanceFactory returns this one adapter from every get.
   */
  public static Provider create(AddContentViewModelFactory factory) {
    return InstanceFactory.create(new AddContentFactoryProvider(factory));
  }

  @Override
  public CommunityAddContentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return factory.createViewModel(savedStateHandle);
  }
}
