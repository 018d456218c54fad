/*
 * Adapts CommunitySearchFactory to the ViewModelCreator interface. createProvider wraps one
 * adapter in an InstanceFactory, so that provider hands back the same adapter on every get().
 * createViewModel forwards the caller's SavedStateHandle to the factory.
 */
package communitysearch;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.scenes.community.search.SearchViewModel;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CommunitySearchProvider implements ViewModelCreator {
  private final CommunitySearchFactory factory;

  CommunitySearchProvider(CommunitySearchFactory factory) {
    this.factory = factory;
  }

  public static Provider createProvider(CommunitySearchFactory factory) {
    return InstanceFactory.create(new CommunitySearchProvider(factory));
  }

  @Override
  public SearchViewModel createViewModel(SavedStateHandle savedState) {
    return factory.createViewModel(savedState);
  }
}
