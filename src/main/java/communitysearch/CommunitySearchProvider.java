package communitysearch;

import androidx.lifecycle.a1_2;

import app.hallow.android.scenes.community.search.SearchViewModel;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Lets callers that expect a ViewModelCreator build SearchViewModel through the factory.
 */
public final class CommunitySearchProvider implements ViewModelCreator {
  private final CommunitySearchFactory factory;

  CommunitySearchProvider(CommunitySearchFactory factory) {
    this.factory = factory;
  }

  public static k_2 createProvider(CommunitySearchFactory factory) {
    // Each call wraps a new creator around the given factory.
    return f_2.a(new CommunitySearchProvider(factory));
  }

  @Override
  public SearchViewModel createViewModel(a1_2 savedState) {
    return factory.createViewModel(savedState);
  }
}
