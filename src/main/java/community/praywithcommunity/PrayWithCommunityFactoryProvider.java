/*
 * Adapts a PrayWithCommunityViewModelFactory to the ViewModelCreator interface, forwarding each
 * SavedStateHandle unchanged so the factory builds the view model.
 */
package community.praywithcommunity;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.scenes.community.praywithcommunity.PrayWithCommunityViewModel;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PrayWithCommunityFactoryProvider implements ViewModelCreator {
  private final PrayWithCommunityViewModelFactory factory;

  PrayWithCommunityFactoryProvider(PrayWithCommunityViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * Wraps a new adapter in InstanceFactory, which returns that same adapter from every get.
   */
  public static Provider create(PrayWithCommunityViewModelFactory factory) {
    return InstanceFactory.create(new PrayWithCommunityFactoryProvider(factory));
  }

  @Override
  public PrayWithCommunityViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return factory.createViewModel(savedStateHandle);
  }
}
